/*
 * Shows the stored user's profile and lets the user re-pick identity and skills. onCreate binds
 * the views, registers with the default EventBus and fills the screen through loadData. When the
 * identity chain ends, handleEvent receives the chosen skills and passes them to saveSkills, which
 * posts them. On a status-1 reply the returned user replaces the stored one, and loadData runs
 * again to redraw. The EventBus registration made in onCreate is undone in onDestroy, so events
 * reach this screen only while it exists.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.SkillBean;
import com.lanrolix.li.easy.bean.UserBean;
import com.lanrolix.li.easy.utils.GlideUtils;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.SPUtils;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 个人资料：the stored user's name, avatar, identity and skills. rl_identity starts the chain
 * IdentityActivity → WorkActivity → SkillActivity, which ends in event "18" for a user who
 * already has skills; the chosen skills are saved here.
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_skill)
    TextView tvSkill;

    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // Registered before any later screen can post "18"; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        loadData();
    }

    private void loadData() {
        // Runs before any userinfo read. After a save, loadData is called again, so this runs
        // after SPUtils.saveObject has stored the new user.
        refreshUserInfo();
        tvName.setText(userinfo.getName());
        GlideUtils.loadRoundsImage(this, userinfo.getUser_photo(), ivAvatar,
                R.drawable.login_btn_woker, R.drawable.login_btn_woker);
        // user_type "1" boss, "2" worker, as IdentityActivity sends it.
        if ("1".equals(userinfo.getUser_type())) {
            tvIdentity.setText("老板");
        } else if ("2".equals(userinfo.getUser_type())) {
            tvIdentity.setText("工人");
        } else {
            // Any other value, including null, clears the label instead of leaving an older one on
            // screen.
            tvIdentity.setText("");
        }
        tvSkill.setText(userinfo.getSkill_childs_name());
    }

    @OnClick({R.id.btn_back, R.id.rl_identity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_identity:
                startActivity(new Intent(this, IdentityActivity.class));
                break;
        }
    }

    /**
     * "18" carries the List<SkillBean> chosen in SkillActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // Other event types posted on the default bus are ignored here.
        if ("18".equals(carrier.getEventType())) {
            // Unchecked cast: the object must be a List of SkillBean, or the loop in saveSkills
            // fails with ClassCastException.
            saveSkills((List<SkillBean>) carrier.getObject());
        }
    }

    /**
     * Saves the skills with EditUsrInfoURL as SkillActivity does, with the user_type SkillActivity
     * stored.
     */
    private void saveSkills(List<SkillBean> skills) {
        // Called again so that the uid, token and user_type put below are read after whatever the
        // identity screens stored.
        refreshUserInfo();
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "提交中");
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Both lists are filled in one pass, so entry n of ids and entry n of names always
        // describe the same skill. For skills (a, x) and (b, y), ids is [a, b] and names is [x,
        // y].
        for (SkillBean skillBean : skills) {
            ids.add(skillBean.id);
            names.add(skillBean.title);
        }
        Map<String, String> params = new HashMap<>(9);
        params.put("user_id", userinfo.getUid());
        params.put("token", userinfo.getToken());
        params.put("user_type", userinfo.getUser_type());
        // The parent id comes from the first skill only, so an empty list throws
        // IndexOutOfBoundsException here; every chosen skill is taken to share that parent.
        params.put("skill_parent_id", skills.get(0).parent_id);
        params.put("skill_childs_id", StringUtils.listToString(ids));
        params.put("skill_childs_name", StringUtils.listToString(names));
        // work_experience, introduce and picture are always sent as fixed values: empty, a default
        // introduction, and empty.
        params.put("work_experience", "");
        params.put("introduce", "这个人很懒，什么也没留下~");
        params.put("picture", "");

        HttpHelper.postRequest(this, RequestUrl.EditUsrInfoURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {
                // The dialog is closed first, whatever the status, and the fail callback closes it
                // too.
                LoadingDialogUtils.closeDialog(mLoadingDialog);
                // Only status 1 counts as success. Any other status shows nothing and leaves the
                // stored user unchanged, and so does a reply that fails to parse.
                if (1 == status) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        UserBean userBean = JsonUtils.jsonToObject(jo.getString("list"), UserBean.class);
                        // Marked logged in before it overwrites the stored user under
                        // "user_bean"/"UserBean", the same place ZfbBindActivity writes, so later
                        // reads still see a logged-in user.
                        userBean.setLogin(true);
                        SPUtils.saveObject(UserInfoActivity.this, "user_bean", "UserBean", userBean);
                        NToast.shortToast(UserInfoActivity.this, "保存成功");
                        loadData();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                LoadingDialogUtils.closeDialog(mLoadingDialog);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
