/*
 * Shows the detail of one job-seeking post whose id comes from the "item_id" intent extra, and
 * lets the viewer share it or get the worker's phone number. onCreate binds the views, covers the
 * content with a skeleton placeholder and calls getDetail. getDetail parses the "list" object of
 * the response into lookJobBean, and loadData then fills the views from it. A contact click either
 * dials at once or runs DataPermissionHelper's check, which can lead to a share dialog,
 * requestCheckOrder and then a fresh getDetail. lookJobBean is the shared state: click handlers
 * read it, and each successful detail or phone response replaces it.
 */
package com.lanrolix.li.easy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.zzq.smartshow.dialog.LoadingDialog;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.LookJobBean;
import com.lanrolix.li.easy.permission.DataPermissionHelper;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;
import com.lanrolix.li.easy.view.OneKeyShareDialog;
import com.lanrolix.li.easy.view.ShareDetailDialog;
import com.lanrolix.li.easy.view.TipAlertDialog;
import com.yanzhenjie.permission.AndPermission;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class LookJobDetailActivity extends BaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_auth_state)
    TextView atuhStateTv;
    @BindView(R.id.tv_state)
    TextView stateTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_type_work)
    TextView typeWorkTv;
    @BindView(R.id.tv_city)
    TextView cityTv;
    @BindView(R.id.tv_job_state)
    TextView jobStateTv;
    @BindView(R.id.tv_experience)
    TextView experienceTv;
    @BindView(R.id.tv_intro)
    TextView intorTv;
    @BindView(R.id.tv_contact)
    TextView contactTv;
    @BindView(R.id.tv_contact_mast)
    TextView contactMasterTv;
    @BindView(R.id.ll_contact_content)
    LinearLayout contactLl;
    @BindView(R.id.ll_content)
    LinearLayout contentLayout;
    @BindView(R.id.bt_overdue)
    Button overdueBtn;

    /**
     * Post id read in initData; sent as "id" to the detail and permission calls and as
     * "recruit_id" to the order check.
     */
    String itemId = "";
    /**
     * Stays null until the first successful detail response, so the contact and share handlers
     * test it before use.
     */
    LookJobBean lookJobBean;
    /**
     * Created on first use in showLoading and then reused for every later request.
     */
    LoadingDialog mDialog;
    /**
     * Covers contentLayout from initViews until a success callback of getDetail hides it.
     */
    SkeletonScreen skeletonScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_job_detail);
        // Binding must happen before initViews, which reads rlTitle and contentLayout.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews() {
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);

        // Swaps contentLayout for the placeholder layout with a flat shimmer on a 1000 ms cycle
        // until skeletonScreen.hide() is called.
        skeletonScreen = Skeleton.bind(contentLayout)
                .load(R.layout.activity_look_job_detail_skeleton)
                .duration(1000)
                .color(R.color.shimmer_color)
                .angle(0)
                .show();
    }

    private void initData() {
        itemId = getIntent().getStringExtra("item_id");
        if (StringUtils.isEmpty(itemId)) {
            finish();
        }
        getDetail();
    }

    @OnClick({R.id.ll_contact_content, R.id.tv_contact_mast, R.id.btn_back, R.id.ll_share})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_contact_content:
            case R.id.tv_contact_mast:
                // With no post loaded yet, a tap only retries the fetch and does nothing else.
                if (lookJobBean == null) {
                    getDetail();
                    return;
                }
                // Status is parsed as an integer; any value other than 1 ends here with an error
                // toast.
                if (Integer.valueOf(lookJobBean.getStatus()).intValue() != 1) {
                    Toasty.error(this, "找活已结束", Toast.LENGTH_SHORT).show();
                    return;
                }
                // is_view 1 dials straight away; any other value goes through the permission
                // check, which may end in a new detail fetch.
                if (lookJobBean.getIs_view() == 1) {
                    callTel();
                } else {
                    checkPermission();
                }

                break;
            case R.id.ll_share:
                // The share dialog needs the loaded post, so before that only a loading toast is
                // shown.
                if (lookJobBean != null) {
                    new ShareDetailDialog()
                            .setParams(lookJobBean)
                            .setShareTip("点击下方分享到工友群，获得更多机会！")
                            .setDismissOutCancel(true)
                            .setOnShareListener(new ShareDetailDialog.OnShareListener() {
                                @Override
                                public void completion() {

                                }

                                @Override
                                public void fail() {

                                }
                            })
                            .show(getSupportFragmentManager());
                } else {
                    NToast.shortToast(this, "加载中...");
                }
                break;
        }
    }

    private void loadData() {
        // An empty real name falls back to a fixed default label.
        nameTv.setText(StringUtils.isEmpty(lookJobBean.getRealname()) ? "工人" : lookJobBean.getRealname());
        typeWorkTv.setText("工种类型：" + lookJobBean.getTitle());
        jobStateTv.setText("工作状态：正在找工作");
        timeTv.setText(lookJobBean.getTime_ago());
        stateTv.setText("");
        // An empty is_auth counts as "0"; 0 shows the unverified label and any other integer shows
        // the verified one.
        String isAuth = StringUtils.isEmpty(lookJobBean.getIs_auth()) ? "0" : lookJobBean.getIs_auth();
        atuhStateTv.setText(Integer.valueOf(isAuth).intValue() == 0 ? "未认证" : "已认证");

        cityTv.setText("期望工作城市：" + lookJobBean.getCity());
        experienceTv.setText("工作经验：" + lookJobBean.getExperience() + "年");
        intorTv.setText(lookJobBean.getRemark());
        contactTv.setText(lookJobBean.getUser_mobile());

        // On the viewer's own post the contact row and button are hidden, matched by comparing the
        // inherited user id string with the post's user_id.
        if (userinfo.getUid().equals(lookJobBean.getUser_id())) {
            contactLl.setVisibility(View.GONE);
            contactMasterTv.setVisibility(View.GONE);
        }
        // Only for VIP viewers, the contact views are hidden and overdueBtn shown in two cases:
        // is_view 1 with is_virtual 1, or otherwise a status_name equal to one of two fixed
        // strings. Nothing here sets the views visible again.
        if (isVip()) {
            if (1 == lookJobBean.getIs_view() && (Integer.parseInt(lookJobBean.getIs_virtual()) == 1)) {
                contactLl.setVisibility(View.GONE);
                contactMasterTv.setVisibility(View.GONE);
                overdueBtn.setVisibility(View.VISIBLE);
                TipAlertDialog.showDialog(this, "温馨提示", "该师傅已找到活，请随时留意求职信息!", "", new TipAlertDialog.OnSelectItemListenes() {
                    @Override
                    public void cancelClick() {

                    }

                    @Override
                    public void confirmClick() {

                    }
                });
            } else {
                // Exact string comparison, so any other status_name leaves the contact views as
                // they are.
                if (lookJobBean.getStatus_name().equals("已过期") || lookJobBean.getStatus_name().equals("已完成")) {
                    contactLl.setVisibility(View.GONE);
                    contactMasterTv.setVisibility(View.GONE);
                    overdueBtn.setVisibility(View.VISIBLE);
                    TipAlertDialog.showDialog(this, "温馨提示", "该师傅已找到活，请随时留意求职信息!", "", new TipAlertDialog.OnSelectItemListenes() {
                        @Override
                        public void cancelClick() {

                        }

                        @Override
                        public void confirmClick() {

                        }
                    });

                }
            }
        }
    }

    /**
     * 时间戳转化—>日期
     */
    private String timeStamp2Date(long seconds) {
        // Seconds are turned into milliseconds for Date and formatted in the default time zone;
        // for example 86400 becomes 86,400,000 ms, one day after the epoch.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date(seconds * 1000));
    }

    private void showLoading() {
        // The dialog is built once; the isShowing check keeps a second request from opening it
        // twice.
        if (mDialog == null) {
            mDialog = new LoadingDialog()
                    .middle()
                    .withMsg(false);
        }
        if (!mDialog.isShowing()) {
            mDialog.showInActivity(this);
        }
    }

    private void dismissLoading() {
        // Does nothing when the dialog was never created or is already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void callTel() {
        // The runtime CALL_PHONE request comes first; once it is granted, ACTION_DIAL opens the
        // dialer with the number filled in but does not place the call. The number is read from
        // lookJobBean at grant time, so the latest fetched post is used.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted(data -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + lookJobBean.getUser_mobile()));
                    startActivity(intent);
                })
                .onDenied(data -> {
                    Toasty.error(this, "请同意权限后拨打电话", Toast.LENGTH_SHORT).show();
                })
                .start();
    }

    private void checkPermission() {
        // Fixed type values go with the post id and the inherited token and user id.
        Map<String, String> params = new HashMap<>();
        params.put("id", itemId);
        params.put("type", "2");
        params.put("cate_type", "2");
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        // Each outcome picks a next step: permissionThrough requests the order at once, shareNext
        // requests it only after a completed share, virtualSingle shows a tip, and
        // permissionDenied and onlyShare request nothing.
        new DataPermissionHelper().checkDataPer(this, params, new DataPermissionHelper.CheckPerResultListener() {
            @Override
            public void permissionThrough(int jobType, Map<String, String> userInfos) {
                requestCheckOrder(userInfos);
            }

            @Override
            public void permissionDenied(int jobType, Map<String, String> userinfos) {
            }

            @Override
            public void virtualSingle() {
                // 虚拟单，弹框提示
                TipAlertDialog.showDialog(LookJobDetailActivity.this, "温馨提示", "该师傅已找到活，请随时留意求职信息!", "", new TipAlertDialog.OnSelectItemListenes() {
                    @Override
                    public void cancelClick() {

                    }

                    @Override
                    public void confirmClick() {

                    }
                });
            }

            @Override
            public void shareNext(int jobType, Map<String, String> userInfos) {
                // 分享成功后再请求查看电话
                oneKeyShareDialog = new OneKeyShareDialog();
                oneKeyShareDialog.setOnShareListener(new OneKeyShareDialog.OnShareListener() {
                    @Override
                    public void completion() {
                        // Work is posted to the UI thread before it starts the request and touches
                        // the dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                requestCheckOrder(userInfos);
                                if (oneKeyShareDialog != null)
                                    oneKeyShareDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void fail() {

                    }
                });
                oneKeyShareDialog.show(getSupportFragmentManager());
            }

            @Override
            public void onlyShare() {
                oneKeyShareDialog = new OneKeyShareDialog();
                oneKeyShareDialog.setOnShareListener(new OneKeyShareDialog.OnShareListener() {
                    @Override
                    public void completion() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (oneKeyShareDialog != null)
                                    oneKeyShareDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void fail() {

                    }
                });
                oneKeyShareDialog.show(getSupportFragmentManager());
            }
        });

    }

    /**
     * Holds the latest share dialog so its completion callback can dismiss it; each shareNext or
     * onlyShare replaces it.
     */
    private OneKeyShareDialog oneKeyShareDialog;

    /**
     * Posts the phone-order request. On callback status 1 the detail is fetched again, so loadData
     * redraws with the updated is_view and number.
     */
    private void requestCheckOrder(Map<String, String> userInfos) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("recruit_id", itemId);
        params.put("worker_num", "1");
        params.put("payment", "0");
        params.put("type", "5");
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        // Entries from the permission result are added last, so any key they share with the fixed
        // ones above overrides it.
        params.putAll(userInfos);
        HttpHelper.postRequest(this, RequestUrl.checkTelByNumber, params,
                new HttpHelper.SetOnRequestResultListenes() {
                    @Override
                    public void success(String rsp, int id, int status) {
                        dismissLoading();
                        if (1 == status) {
                            getDetail();
                        }
                    }

                    @Override
                    public void fail(Call call, Exception e, int id) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Loads the post and refreshes the views. It needs both the callback status and the JSON
     * "status" string to be 1; a parse error is swallowed and leaves the old bean.
     */
    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userinfo.getUid());
        params.put("token", userinfo.getToken());
        params.put("id", itemId);
        HttpHelper.getRequest(this, RequestUrl.getLookJobDetail, params,
                new HttpHelper.SetOnRequestResultListenes() {
                    @Override
                    public void success(String rsp, int id, int status) {
                        if (1 == status) {
                            try {
                                JSONObject obj = new JSONObject(rsp);
                                if (obj.getString("status").equals("1")) {
                                    String info = obj.getString("list");
                                    lookJobBean = JsonUtils.jsonToObject(info, LookJobBean.class);
                                    loadData();
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Any success callback hides the skeleton, even when the body was not
                        // status 1 or failed to parse; the fail callback leaves it showing.
                        skeletonScreen.hide();
                    }

                    @Override
                    public void fail(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Requests the phone number for an order id and dials it. lookJobBean.getId() is read first,
     * so a post must already be loaded.
     */
    private void getTel(String order) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userinfo.getUid());
        params.put("token", userinfo.getToken());
        params.put("orderid", order);
        params.put("id", lookJobBean.getId());
        HttpHelper.getRequest(this, RequestUrl.getLookJobTel, params,
                new HttpHelper.SetOnRequestResultListenes() {
                    @Override
                    public void success(String rsp, int id, int status) {
                        dismissLoading();
                        if (1 == status) {
                            try {
                                JSONObject obj = new JSONObject(rsp);
                                if (obj.getString("status").equals("1")) {
                                    String info = obj.getString("list");
                                    // The response replaces the whole bean, not only the number,
                                    // before the contact text is updated and the dialer opened.
                                    lookJobBean = JsonUtils.jsonToObject(info, LookJobBean.class);
                                    contactTv.setText(lookJobBean.getUser_mobile());
                                    callTel();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void fail(Call call, Exception e, int id) {
                        dismissLoading();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both requestCode and resultCode must be 1002; the "order_id" extra of the returned
        // intent is passed to getTel.
        if (1002 == requestCode) {
            if (1002 == resultCode) {
                getTel(data.getStringExtra("order_id"));
            }
        }
    }
}
