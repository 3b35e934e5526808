/*
 * Shows the signed-in user's profile summary and sends taps on its rows to other screens.
 * onCreateView binds the views, registers for bus events and starts a user-info request. The
 * response is parsed, stored through setUserBean and SPUtils, and then loadData fills the views
 * from the userBean field. The same request runs again when the fragment is shown and when a bus
 * event of type "4" or "16" arrives. Click handling, like loadData, reads userBean, so both rely
 * on a record being set beforehand.
 */
package com.lanrolix.li.easy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.activity.InviteActivity;
import com.lanrolix.li.easy.activity.MyCollectActivity;
import com.lanrolix.li.easy.activity.MyOrderActivity;
import com.lanrolix.li.easy.activity.SettingActivity;
import com.lanrolix.li.easy.activity.ShareActivity;
import com.lanrolix.li.easy.activity.UserAuthActivity;
import com.lanrolix.li.easy.activity.UserAuthFinishActivity;
import com.lanrolix.li.easy.activity.UserInfoActivity;
import com.lanrolix.li.easy.activity.VipNewActivity;
import com.lanrolix.li.easy.activity.ZfbBindActivity;
import com.lanrolix.li.easy.activity.ZfbBindSuccessActivity;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.UserBean;
import com.lanrolix.li.easy.fragment.lazy.BaseFragment;
import com.lanrolix.li.easy.utils.FormatDateUtils;
import com.lanrolix.li.easy.utils.GlideUtils;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.SPUtils;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {
     @BindView(R.id.tv_money)
    TextView totalMoneyTv;
     @BindView(R.id.tv_invite_num)
    TextView inviteNoAuthNumTv;
    @BindView(R.id.tv_invite_auth_num)
    TextView inviteAuthNumTv;
    @BindView(R.id.tv_auth_state)
    TextView tvAuthState;

    private View rootView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    @BindView(R.id.rl_share)
    CardView rlShare;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getContext(), rlTitle);
        // Paired with unregister in onDestroyView, so each created view registers exactly once.
        // EventBus rejects registering a subscriber that is already registered.
        EventBus.getDefault().register(this);
        initViews();
        // The request is asynchronous, so the views keep their layout defaults until the response
        // arrives and loadData runs.
        getUserInfo();
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is false when the fragment is shown again, so switching back to it fetches the
        // profile again.
        if (!hidden) {
            getUserInfo();
        }
    }

    /**
     * Fills the views from userBean. Status fields arrive as strings and go through
     * Integer.parseInt, so a non-numeric value throws. When called from the request callback, that
     * exception is caught there, and only the views set before the throw are updated.
     */
    private void loadData() {
        refreshUserInfo();
        // VIP codes 1 and 2 both get a plain-text expiry line, with background and padding
        // removed. Any other code turns the view back into the styled apply button. Each branch
        // resets every property the other changes, so repeated refreshes can switch states either
        // way.
        if (1 == Integer.parseInt(userBean.getIs_vip()) ||
                2 == Integer.parseInt(userBean.getIs_vip())) {
            tvOpenVip.setText(FormatDateUtils.getStrTime(userBean.getEnd_vip_time(),
                    "yyyy-MM-dd") + "到期");
            tvOpenVip.setTextColor(getActivity().getResources().
                    getColor(R.color.text4));
            tvOpenVip.setBackground(null);
            tvOpenVip.setPadding(0, 0, 0, 0);
        } else {
            tvOpenVip.setText("申请VIP");
            tvOpenVip.setTextColor(getActivity().getResources().
                    getColor(R.color.colorWhite));
            tvOpenVip.setBackground(getActivity().getResources().
                    getDrawable(R.drawable.shape_corner_vip));
            // setPadding takes pixels, so this is 20 px and is not scaled for density.
            tvOpenVip.setPadding(20, 0, 20, 0);
        }
        inviteAuthNumTv.setText(userBean.getInvited_auth_yes()+"人");
        inviteNoAuthNumTv.setText(userBean.getInvited_auth_no()+"人");
       // When StringUtils.isEmpty reports the total as empty, 0.00元 is shown. Otherwise the server
       // string is shown as is, with no unit appended.
       String sum = StringUtils.isEmpty(userBean.getSumaccount())?"0.00元":userBean.getSumaccount();
        totalMoneyTv.setText(sum);
        // Codes 1 and 2 get their own labels, and any other value, including 0, falls to the
        // third. All three use the same colour.
        if (1 == Integer.parseInt(userBean.getIs_auth())) {
            tvAuthState.setText("已认证");
            tvAuthState.setTextColor(getActivity().getResources().
                    getColor(R.color.text8));
        } else if (2 == Integer.parseInt(userBean.getIs_auth())) {
            tvAuthState.setText("审核中");
            tvAuthState.setTextColor(getActivity().getResources().
                    getColor(R.color.text8));
        } else {
            tvAuthState.setText("未认证");
            tvAuthState.setTextColor(getActivity().getResources().
                    getColor(R.color.text8));
        }
        tvName.setText(userBean.getName());
        GlideUtils.loadRoundsImage(getContext(), userBean.getUser_photo(),
                ivAvatar, R.drawable.login_btn_woker, R.drawable.login_btn_woker);
    }


    /**
     * Taps on the ids listed here reach this method through the generated binding, and the switch
     * chooses the target screen by view id.
     */
    @OnClick({R.id.iv_avatar, R.id.ll_money,R.id.ll_auth_num,R.id.ll__no_auth_num,
            R.id.rl_order, R.id.tv_setting, R.id.rl_auth, R.id.rl_vip,R.id.rl_collect,
            R.id.rl_zfb, R.id.rl_share, R.id.rl_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both invite-count rows open the same screen and differ only in the type extra: 2 for
            // the not-authenticated count, 1 for the authenticated count. The money row opens it
            // with no extra.
            case R.id.ll__no_auth_num:
                Intent inviteIntent1 = new Intent(getContext(), InviteActivity.class);
                inviteIntent1.putExtra("type","2");
                startActivity(inviteIntent1);
                break;
            case R.id.ll_auth_num:
                Intent inviteIntent = new Intent(getContext(), InviteActivity.class);
                inviteIntent.putExtra("type","1");
                startActivity(inviteIntent);
                break;
            case R.id.ll_money:
                startActivity(new Intent(getContext(), InviteActivity.class));
                break;
            case R.id.rl_collect:
                startActivity(new Intent(getContext(), MyCollectActivity.class));
                break;
            case R.id.rl_order:
                startActivity(new Intent(getContext(), MyOrderActivity.class));
                break;
            case R.id.iv_avatar:
                startActivity(new Intent(getContext(), UserInfoActivity.class));
                break;
            case R.id.rl_zfb:
                // An is_alipay value of 1 opens the already-bound screen; any other value opens
                // the binding screen.
                if(1 == Integer.parseInt(userBean.getIs_alipay())){
                    startActivity(new Intent(getContext(), ZfbBindSuccessActivity.class));
                }else{
                    startActivity(new Intent(getContext(), ZfbBindActivity.class));
                }
                break;
            case R.id.rl_share:
                startActivity(new Intent(getContext(), ShareActivity.class));
                break;
            case R.id.rl_auth:
                // Maps the auth code to a different authState extra: 1 becomes 2, 2 becomes 0, and
                // any other non-zero code becomes 1. A code of 0 opens the authentication form
                // instead. For example, is_auth "2" opens UserAuthFinishActivity with authState 0.
                int state = Integer.parseInt(userBean.getIs_auth());
                if (state == 0) {
                    startActivity(new Intent(getActivity(), UserAuthActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), UserAuthFinishActivity.class);
                    if (1 == state) {
                        intent.putExtra("authState", 2);
                    } else if (2 == state) {
                        intent.putExtra("authState", 0);
                    } else {
                        intent.putExtra("authState", 1);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.rl_vip:
                startActivity(new Intent(getContext(), VipNewActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
        }
    }

    private void initViews() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // Event types "4" and "16" both trigger a refetch, and any other type is ignored. A null
        // type would throw on equals.
        String eventType = carrier.getEventType();
        if (eventType.equals("4")) {
            getUserInfo();
        }else if (eventType.equals("16")) {
            getUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound fields are null. Unregistering stops bus events from starting new
        // requests for this view.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the request from the uid and token of the record returned by getUserBean, so a record
     * must already exist. The map is sized for its two entries.
     */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", getUserBean().getUid());
        map.put("token", getUserBean().getToken());
        HttpHelper.getRequest(getActivity(), RequestUrl.GetUserInfoURL, map,
                new HttpHelper.SetOnRequestResultListenes() {
                    @Override
                    public void success(String response, int id, int status) {
                        // Only status 1 is treated as success. Any other status leaves the
                        // stored record and the views unchanged.
                        if (1 == status) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // The profile is read as text from the list key and mapped to
                                // UserBean. A missing key or a bad body throws into the empty
                                // catch, and nothing is stored or shown.
                                UserBean bean = JsonUtils.jsonToObject(object.getString("list"), UserBean.class);
                                // Flagged as logged in before it replaces the current record and
                                // is saved through SPUtils under user_bean and UserBean, so later
                                // reads from either see this profile.
                                bean.setLogin(true);
                                setUserBean(bean);
                                SPUtils.saveObject(getActivity(), "user_bean", "UserBean", bean);
                                loadData();
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void fail(Call call, Exception e, int id) {

                    }
                });
    }


}
