/*
 * Lets the user pick up to MAX_COUNT skill tags under one parent skill passed in by the starting
 * screen, then submit them. initData must run before initAdapter, because the upper TagAdapter
 * wraps the beanList taken from the WorkBean extra. selectTagList is the single record of the
 * choice. Taps in the upper layout add or remove beans, taps in the lower layout remove by
 * position and re-derive the upper highlights, and both paths refresh the counter. On next, a user
 * without stored skill ids is saved to the server, while one who has them gets an event carrying
 * the list.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.SkillBean;
import com.lanrolix.li.easy.bean.UserBean;
import com.lanrolix.li.easy.bean.WorkBean;
import com.lanrolix.li.easy.utils.AppManager;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.SPUtils;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 技能标签
 */
public class SkillActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_skill_parent_name)
    TextView skillParentNameTv;
    @BindView(R.id.tv_select_num)
    TextView selectNumTv;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.fl_flow_layout)
    TagFlowLayout skillFlowLayout;
    @BindView(R.id.fl_select_flow_layout)
    TagFlowLayout selectFlowLayout;

    /**
     * Id of the parent skill from the WorkBean; sent as skill_parent_id.
     */
    private String skillParentId;
    /**
     * Joined ids and titles of the chosen skills, set only inside saveInfo.
     */
    private String skillIds;
    private String skillNames;
    private String identity;
    private TagAdapter flowLaoutAdapter;
    private TagAdapter selectFlowLaoutAdapter;
    /**
     * Selection cap. TagFlowLayout and the tap listener both use it, so the two stay in step, and
     * it is shown as the denominator of the counter.
     */
    private int MAX_COUNT = 5;
    private List<SkillBean> beanList = new ArrayList<>();
    /**
     * Beans the user has chosen, in tap order; backs the lower layout's adapter.
     */
    private List<SkillBean> selectTagList = new ArrayList<>();
    Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        //init data
        initData();
        // initialize view
        initViews();
        //init adapter
        initAdapter();
        //init listener
        initListenes();
    }

    private void initData() {
        identity = getIntent().getStringExtra("identity");
        // The starting intent must carry a WorkBean under "listobj". Its skill list replaces the
        // empty beanList and becomes the upper layout's data.
        WorkBean bean = (WorkBean) getIntent().getSerializableExtra("listobj");
        beanList = bean.getSkillBeanList();
        skillParentId = bean.getId();
        skillParentNameTv.setText(bean.getTitle());
    }

    private void initAdapter() {
        // Lower layout: every chosen bean is drawn in the selected style with a trailing " X",
        // showing that a tap removes it.
        selectFlowLayout.setAdapter(selectFlowLaoutAdapter = new TagAdapter<SkillBean>(selectTagList) {
            @Override
            public View getView(FlowLayout parent, int position, SkillBean skillBean) {
                TextView tv = (TextView) LayoutInflater.from(SkillActivity.this).inflate(R.layout.item_my_skill, skillFlowLayout, false);
                tv.setBackground(getResources().getDrawable(R.drawable.shape_corner_data));
                tv.setTextColor(getResources().getColor(R.color.text4));
                tv.setText(skillBean.title + " X");
                return tv;
            }
        });

        // Upper layout: all skills under the parent, restyled by onSelected and unSelected as
        // TagFlowLayout toggles them.
        skillFlowLayout.setAdapter(flowLaoutAdapter = new TagAdapter<SkillBean>(beanList) {
            @Override
            public View getView(FlowLayout parent, int position, SkillBean skillBean) {
                TextView tv = (TextView) LayoutInflater.from(SkillActivity.this).inflate(R.layout.item_my_skill, skillFlowLayout, false);
                tv.setText(skillBean.title);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv = ((TextView) view);
                tv.setBackground(getResources().getDrawable(R.drawable.shape_corner_data));
                tv.setTextColor(getResources().getColor(R.color.text4));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = ((TextView) view);
                tv.setBackground(getResources().getDrawable(R.drawable.shape_corner_skill));
                tv.setTextColor(getResources().getColor(R.color.text6));
            }
        });
        // Lets TagFlowLayout itself refuse a sixth highlight, matching the size check in the tap
        // listener.
        skillFlowLayout.setMaxSelectCount(MAX_COUNT);
    }

    @OnClick({R.id.btn_back, R.id.btn_close, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_close:
                // Closes WorkActivity as well, so the user leaves the whole skill-choosing flow
                // rather than returning to it.
                AppManager.getAppManager().finishActivity(WorkActivity.class);
                finish();
                break;
            case R.id.btn_next:
                if (selectTagList.size() > 0) {
                    // A user with no stored parent or child skill ids is saved to the server
                    // first; one who already has both is only updated locally and notified through
                    // EventBus.
                    if (StringUtils.isEmpty(userinfo.getSkill_parent_id()) || StringUtils.isEmpty(userinfo.getSkill_childs_id())) {
                        saveInfo();
                    } else {
                        // The chosen identity goes with the stored user to the receiver of "18".
                        userinfo.setUser_type(identity);
                        SPUtils.saveObject(this, "user_bean", "UserBean", userinfo);
                        EventBusCarrier eventBusCarrier = new EventBusCarrier();
                        eventBusCarrier.setEventType("18");
                        eventBusCarrier.setObject(selectTagList);
                        EventBus.getDefault().post(eventBusCarrier);

                        AppManager.getAppManager().finishActivity(WorkActivity.class);
                        finish();
                    }
                } else {
                    NToast.shortToast(this, "请选择您的技能标签");
                }
                break;
        }
    }

    private void initListenes() {
        skillFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes beanList, since the upper adapter was built on that list.
                SkillBean skillBean = beanList.get(position);
                // 已选中的标签在达到上限时仍可取消
                if (selectTagList.size() < MAX_COUNT || selectTagList.contains(skillBean)) {
                    if (selectTagList.contains(skillBean)) {
                        selectTagList.remove(skillBean);
                    } else {
                        selectTagList.add(skillBean);
                    }
                    selectFlowLaoutAdapter.notifyDataChanged();
                    reloadSelecNum();
                    return true;
                } else {
                    NToast.shortToast(SkillActivity.this, "最多只能选择" + MAX_COUNT + "个技能");
                    return false;
                }
            }
        });
        selectFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position < selectTagList.size()) {
                    selectTagList.remove(position);
                }
                // Rebuilds the upper layout's highlight set from what is left, so the tag just
                // removed below is no longer highlighted above. For example, with selectTagList [A
                // at 2, B at 5], tapping index 0 removes A and the set becomes {5}.
                flowLaoutAdapter.setSelectedList(getSelectIndexs());
                selectFlowLaoutAdapter.notifyDataChanged();
                // Both adapters are notified after the selection is reset, so each layout redraws
                // with the new state.
                flowLaoutAdapter.notifyDataChanged();
                reloadSelecNum();
                return true;
            }
        });
    }

    private void reloadSelecNum() {
        // Shows the count over the cap; for example, 3 chosen gives "3/5".
        selectNumTv.setText(selectTagList.size() + "/" + MAX_COUNT);
    }

    /**
     * Maps each chosen bean to its index in beanList through equals. The LinkedHashSet keeps tap
     * order and drops repeats, and a bean absent from beanList gives -1.
     */
    private Set<Integer> getSelectIndexs() {
        Set<Integer> indexs = new LinkedHashSet<Integer>();
        for (SkillBean skillBean : selectTagList) {
            indexs.add(beanList.indexOf(skillBean));
        }
        return indexs;
    }

    private void initViews() {


    }

    private void saveInfo() {
        // Dismissed when the request answers or fails.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "提交中");
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (SkillBean skillBean : selectTagList) {
            ids.add(skillBean.id);
            names.add(skillBean.title);
        }
        // Ids and titles are gathered in the same loop, so both joined strings list the skills in
        // the same order.
        skillIds = StringUtils.listToString(ids);
        skillNames = StringUtils.listToString(names);
        // Nine fields are sent; work_experience and picture go empty, and the introduction gets a
        // fixed default text.
        Map<String, String> params = new HashMap<>(9);
        params.put("user_id", userinfo.getUid());
        params.put("token", userinfo.getToken());
        params.put("user_type", identity);
        params.put("skill_parent_id", skillParentId);
        params.put("skill_childs_id", skillIds);
        params.put("skill_childs_name", skillNames);
        params.put("work_experience", "");
        params.put("introduce", "这个人很懒，什么也没留下~");
        params.put("picture", "");

        HttpHelper.postRequest(this, RequestUrl.EditUsrInfoURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String responseString, int id, int status) {
                // Dismissed before the status check, so the dialog closes whatever the server
                // answered.
                mLoadingDialog.dismiss();
                // Only status 1 counts as success. The returned user is stored as logged in,
                // and the app moves to HomeActivity.
                if (1 == status) {
                    try {
                        JSONObject jo = new JSONObject(responseString);
                        // The user object is read from the response's "list" field; a missing
                        // field or bad JSON drops to the catch and shows the failure toast.
                        UserBean userBean = JsonUtils.jsonToObject(jo.getString("list"), UserBean.class);
                        userBean.setLogin(true);
                        SPUtils.saveObject(SkillActivity.this, "user_bean", "UserBean", userBean);
                        Intent it = new Intent(SkillActivity.this, HomeActivity.class);
                        startActivity(it);
                        AppManager.getAppManager().finishActivity();
                        finish();
                    } catch (Exception e) {
                        NToast.shortToast(SkillActivity.this, "提交失败");
                    }
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
                NToast.shortToast(SkillActivity.this, "提交失败");
            }
        });

    }
}
