/*
 * Shows the screen for choosing which kind of issue to post. A tap on either of its two option
 * views opens IssueInfoActivity, but only after a login check and a server-side permission check.
 * onCreateView inflates the layout and binds it through ButterKnife, which sends both option
 * clicks to onClickView. onDestroyView releases that binding. The issue_type extra passed to
 * IssueInfoActivity depends on which option view was tapped.
 */
package com.lanrolix.li.easy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.activity.BaseActivity;
import com.lanrolix.li.easy.activity.IssueInfoActivity;
import com.lanrolix.li.easy.fragment.lazy.BaseFragment;
import com.lanrolix.li.easy.permission.DataPermissionHelper;

import java.util.HashMap;
import java.util.Map;

public class IssueOptionFragment extends BaseFragment{
    private View rootView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_issue_option,container,false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {


    }

    /**
     * Both option views share this handler. The tapped view is declared final so the asynchronous
     * permission callback can still read its id. When isNeedLogin returns true, the click is
     * dropped and no permission request is sent.
     */
    @OnClick({R.id.ll_issue_zhaogong,R.id.ll_issue_zhaohuo})
    public void onClickView(final View view){

        if (((BaseActivity) getActivity()).isNeedLogin()) {
            return;
        }

        //先验证用户权限
        Map<String,String> perMap = new HashMap<>();
        // The check sends an empty id, type 1 and enter_type 0, together with the token and uid of
        // the inherited userBean.
        perMap.put("id", "");
        perMap.put("type", "1");
        perMap.put("token", userBean.getToken());
        perMap.put("user_id", userBean.getUid());
        perMap.put("enter_type", "0");
        DataPermissionHelper permissionHelper = new DataPermissionHelper();
        permissionHelper.checkDataPer(getActivity(), perMap, new DataPermissionHelper.CheckPerResultListener() {
            @Override
            public void permissionThrough(int code, Map<String, String> resultMap) {
                Intent intent = new Intent(getContext(), IssueInfoActivity.class);
                // Only the two option ids are bound to this handler, so one of the two cases
                // always sets issue_type.
                switch (view.getId()) {
                    case R.id.ll_issue_zhaogong:
                        intent.putExtra("issue_type",IssueInfoActivity.ISSUE_TYPE_RECRUIT);
                        break;
                    case R.id.ll_issue_zhaohuo:
                        intent.putExtra("issue_type",IssueInfoActivity.ISSUE_TYPE_LOOK_JOB);
                        break;
                }
                startActivity(intent);
            }

            @Override
            public void permissionDenied(int code, Map<String, String> resultMap) {

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind removes the click listeners set by the generated binding. A second call throws
        // IllegalStateException, so this must run once per onCreateView.
        unbinder.unbind();

    }
}
