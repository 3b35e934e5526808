/*
 * Shows one recruitment posting, identified by the "id" intent extra, and lets the user share,
 * collect, report, navigate to or contact it. onCreate binds views and starts getRecruitDetail,
 * whose reply fills detailsBean and drives loadData to set the texts and decide which contact
 * controls are visible. Clicks that read detailsBean only show a loading toast until that first
 * load has succeeded. Contacting either opens the dialer directly once applied, or goes through
 * checkPermission and DataPermissionHelper, whose outcomes may require a share before
 * requestCheckOrder posts the check and reloads the details. The collection, report and check
 * requests share one loading dialog managed by showLoading and dismissLoading.
 */
package com.lanrolix.li.easy.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.coder.zzq.smartshow.dialog.LoadingDialog;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.DetailsBean;
import com.lanrolix.li.easy.permission.DataPermissionHelper;
import com.lanrolix.li.easy.utils.GlideUtils;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.OpenThirdMapUtils;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;
import com.lanrolix.li.easy.view.OneKeyShareDialog;
import com.lanrolix.li.easy.view.ShareDetailDialog;
import com.lanrolix.li.easy.view.TipAlertDialog;
import com.yanzhenjie.permission.AndPermission;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class DetailActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.expand_text_view)
    TextView tvRemark;
    @BindView(R.id.btn_collect)
    ImageButton btnCollect;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_des)
    TextView desTv;
    @BindView(R.id.ll_contact_content)
    LinearLayout llContactContent;
    @BindView(R.id.tv_contact_boss)
    TextView tvContactBoss;
    /**
     * Posting id read from the launching intent in initViews; sent as id or recruit_id in every
     * request here, and null if the extra is absent.
     */
    String id;
    /**
     * Null until getRecruitDetail parses a successful reply and replaced on each reload, so click
     * handlers that read it check for null first.
     */
    DetailsBean detailsBean;
    /**
     * Created lazily by showLoading and reused for every later request.
     */
    LoadingDialog mDialog;
    /**
     * Kept in a field so the completion callbacks in checkPermission can dismiss their dialog;
     * each new share prompt overwrites it.
     */
    private OneKeyShareDialog oneKeyShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        // initViews must run first because it sets id, which getRecruitDetail sends. No loading
        // dialog is shown for this first request, and dismissLoading's null check covers its later
        // call.
        initViews();
        getRecruitDetail();
    }

    private void initViews() {
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        id = getIntent().getStringExtra("id");
    }

    /**
     * tv_report has no bound field; it is wired only through this annotation.
     */
    @OnClick({R.id.tv_contact_boss, R.id.btn_back, R.id.btn_collect, R.id.tv_address, R.id.tv_report, R.id.ll_share, R.id.ll_contact_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                // Share, contact and map need the loaded details; collect and report only send id,
                // so they skip this check.
                if (detailsBean == null) {
                    NToast.shortToast(DetailActivity.this, "加载中...");
                    return;
                }
                // Both share outcomes are ignored here; the dialog only takes the loaded posting
                // and closes when touched outside.
                new ShareDetailDialog().setParams(detailsBean)
                        .setShareTip("点击下方分享到工友群，获得更多机会！").setDismissOutCancel(true).setOnShareListener(new ShareDetailDialog.OnShareListener() {
                    @Override
                    public void completion() {

                    }

                    @Override
                    public void fail() {

                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.btn_collect:
                setMyCollection();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_contact_boss:
            case R.id.ll_contact_content:
                if (detailsBean == null) {
                    NToast.shortToast(DetailActivity.this, "加载中...");
                    return;
                }
                // With is_apply equal to 1 the dialer opens directly. Any other value goes through
                // checkPermission, and a successful check there reloads the details, so the
                // server's new is_apply decides the next tap.
                if (detailsBean.getIs_apply() == 1) {
                    callTel();
                } else {
                    checkPermission();
                }
                break;
            case R.id.tv_address:
                if (detailsBean == null) {
                    NToast.shortToast(DetailActivity.this, "加载中...");
                    return;
                }
                goToMap();
                break;
            case R.id.tv_report:
                submitReport();
                break;
        }
    }

    /**
     * 跳转地图
     */
    private void goToMap() {
        // Only installed map apps are offered; with none, a toast asks the user to install one and
        // no picker opens.
        List<String> mapNames = OpenThirdMapUtils.canOpenMapNames();
        if (mapNames == null || mapNames.isEmpty()) {
            NToast.shortToast(this, "请先下载百度地图或其他地图后查看");
            return;
        }
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the picked row, an index into the same mapNames list passed
                        // to setPicker, so the order matches. A name other than the three compared
                        // here does nothing. Latitude goes before longitude in each call, and the
                        // application context is passed instead of this activity.
                        String mapName = mapNames.get(options1);
                        if (mapName.equals("高德地图")) {
                            OpenThirdMapUtils.goToGMap(MyApplication.getInstance(), detailsBean.getLat(), detailsBean.getLng());
                        } else if (mapName.equals("百度地图")) {
                            OpenThirdMapUtils.goToBMap(MyApplication.getInstance(), detailsBean.getLat(), detailsBean.getLng());
                        } else if (mapName.equals("腾讯地图")) {
                            OpenThirdMapUtils.goToTMap(MyApplication.getInstance(), detailsBean.getLat(), detailsBean.getLng());
                        }
                    }
                }).setSubCalSize(15)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(getResources().getColor(R.color.color3))
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setDividerColor(getResources().getColor(R.color.color3))
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .build();

        pvNoLinkOptions.setPicker(mapNames);
        pvNoLinkOptions.show();
    }

    private void callTel() {
        // The CALL_PHONE runtime permission is requested first. Granting opens the dialer
        // prefilled with user_mobile through a tel: URI; ACTION_DIAL only shows the number, and
        // the user still presses call. Denial only shows an error toast.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(permissions -> {
                    //拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + detailsBean.getUser_mobile());
                    intent.setData(data);
                    startActivity(intent);
                })
                .onDenied(permissions ->
                        Toasty.error(DetailActivity.this, "请同意权限后拨打电话", Toast.LENGTH_SHORT).show()
                )
                .start();
    }

    /**
     * Expects detailsBean to be non-null and is called only from getRecruitDetail after parsing.
     * String fields are compared with equals and status/is_virtual are parsed with
     * Integer.parseInt, so a null or non-numeric value throws into getRecruitDetail's catch and
     * leaves the views as set up to that point.
     */
    private void loadData() {
        tvName.setText(detailsBean.getTitle());
        // Example: a wage_day of "0" or "0.00" shows 面议; "150" shows 150/天. A value like "0.0" is
        // not matched and prints as 0.0/天.
        if (detailsBean.getWage_day().equals("0") || detailsBean.getWage_day().equals("0.00")) {
            tvMoney.setText("面议");
        } else {
            tvMoney.setText(detailsBean.getWage_day() + "/天");

        }
        tvTime.setText("发布时间：" + detailsBean.getTime_ago());
        tvNum.setText("招工人数：" + detailsBean.getWorker_num() + "人");
        tvPhone.setText("联系电话：" + detailsBean.getUser_mobile());
        tvDay.setText("预估工期：" + detailsBean.getDuration() + "天");
        tvAddr.setText(detailsBean.getAddress());
        tvRemark.setText(detailsBean.getRemark());
        GlideUtils.loadRoundImage(this, detailsBean.getIcon1(), ivHome);
        // Only the exact string "1" counts as lodging provided; anything else, including "0" or
        // "", shows not provided.
        if (detailsBean.getIs_put_up().equals("1")) {
            tvTj.setText("住宿条件：提供");
        } else {
            tvTj.setText("住宿条件：不提供");
        }
        // Only sets the collected icon; an is_collect other than 1 leaves the current icon, so a
        // reload never clears it.
        if (1 == detailsBean.getIs_collect()) {
            btnCollect.setImageDrawable(getResources().getDrawable(R.drawable.nav_collection_pre));
        }

        // Decides the contact row, boss button and description. The posting's own publisher sees
        // none of them, a non-VIP sees all three, and for a VIP the result depends on status and
        // is_apply below.
        if (userinfo.getUid().equals(detailsBean.getUser_id())) {
            llContactContent.setVisibility(View.GONE);
            tvContactBoss.setVisibility(View.GONE);
            desTv.setVisibility(View.GONE);
        }else {
            if (!isVip()) {//普通工人
                llContactContent.setVisibility(View.VISIBLE);
                tvContactBoss.setVisibility(View.VISIBLE);
                desTv.setVisibility(View.VISIBLE);
                tvContact.setText("接单上工：" + detailsBean.getUser_mobile());
            } else {//vip工人
                // Status 3 hides everything, status 2 shows the number only to users who applied,
                // and any other status is treated as open. Each branch parses status again with
                // Integer.parseInt.
                if (3 == Integer.parseInt(detailsBean.getStatus())) { //状态已下架
                    llContactContent.setVisibility(View.GONE);
                    tvContactBoss.setVisibility(View.GONE);
                    desTv.setVisibility(View.GONE);
                } else if (2 == Integer.parseInt(detailsBean.getStatus())) {//状态已完成
                    if (1 == detailsBean.getIs_apply()) {//是否已报名
                        llContactContent.setVisibility(View.VISIBLE);
                        tvContact.setText("接单上工：" + detailsBean.getUser_mobile());
                        tvContactBoss.setVisibility(View.VISIBLE);
                        desTv.setVisibility(View.GONE);
                    } else {//未报名不能查看
                        llContactContent.setVisibility(View.GONE);
                        tvContactBoss.setVisibility(View.GONE);
                        desTv.setVisibility(View.GONE);
                        // The tip reports allowapplycount viewers and its confirm callback does
                        // nothing. It appears each time loadData reaches this branch, including
                        // after reloads.
                        TipAlertDialog.showDialog(DetailActivity.this, "温馨提示", "该单被" + detailsBean.getAllowapplycount() + "人查看已完成，请等待新单发布！", "", new TipAlertDialog.OnSelectItemListenes() {
                            @Override
                            public void confirmClick() {

                            }
                        });
                    }
                } else {//正常状态
                    // An applied user on a posting with is_virtual 1 is blocked just like an
                    // unapplied user on a completed one. Because && short-circuits, is_virtual is
                    // parsed only when is_apply is 1.
                    if (1 == detailsBean.getIs_apply() && Integer.parseInt(detailsBean.getIs_virtual()) == 1) {//是假单，不能查看
                        llContactContent.setVisibility(View.GONE);
                        tvContactBoss.setVisibility(View.GONE);
                        desTv.setVisibility(View.GONE);
                        TipAlertDialog.showDialog(DetailActivity.this, "温馨提示", "该单被" + detailsBean.getAllowapplycount() + "人查看已完成，请等待新单发布！", "", new TipAlertDialog.OnSelectItemListenes() {
                            @Override
                            public void confirmClick() {

                            }
                        });
                    } else if (1 == detailsBean.getIs_apply()) {//已报名且不是假单
                        // Applied and not virtual: the row shows 联系他 with the number and the boss
                        // button is hidden, since tapping the row now dials directly.
                        tvContact.setText("联系他：" + detailsBean.getUser_mobile());
                        llContactContent.setVisibility(View.VISIBLE);
                        tvContactBoss.setVisibility(View.GONE);
                        desTv.setVisibility(View.VISIBLE);
                    } else {
                        llContactContent.setVisibility(View.VISIBLE);
                        tvContactBoss.setVisibility(View.VISIBLE);
                        desTv.setVisibility(View.VISIBLE);
                        tvContact.setText("接单上工：" + detailsBean.getUser_mobile());
                    }
                }
            }
        }
    }

    private void showLoading() {
        // The first call builds the dialog and shows it; later calls show the same dialog again,
        // and only while it is not already showing.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.showInActivity(this);
        } else if (mDialog == null) {
            mDialog = new LoadingDialog().middle().withMsg(false);
            mDialog.showInActivity(this);
        }
    }

    /**
     * Null-safe, so request callbacks can call it even when showLoading never ran, as with the
     * first getRecruitDetail.
     */
    private void dismissLoading() {
        if (mDialog != null&&mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Asks DataPermissionHelper whether this user may see the posting's phone number, with type 2
     * and cate_type 1 as fixed values. The answer arrives through the listener callbacks below;
     * permissionDenied does nothing here.
     */
    private void checkPermission() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", "2");
        params.put("cate_type", "1");
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        DataPermissionHelper helper = new DataPermissionHelper();
        helper.checkDataPer(DetailActivity.this, params, new DataPermissionHelper.CheckPerResultListener() {
            @Override
            public void permissionThrough(int actionType, Map<String, String> params) {//有权限直接执行查看电话
                // The params handed back by the helper are merged into the check request.
                requestCheckOrder(params);
            }

            @Override
            public void permissionDenied(int actionType, Map<String, String> params) {

            }
            @Override
            public void virtualSingle() {//不能查看，假单
                // Runs when the helper reports a virtual posting; it reads detailsBean, which the
                // click handler has already checked for null.
                TipAlertDialog.showDialog(DetailActivity.this, "温馨提示", "该单被" + detailsBean.getAllowapplycount() + "人查看已完成，请等待新单发布！", "", new TipAlertDialog.OnSelectItemListenes() {
                    @Override
                    public void confirmClick() {

                    }
                });
            }

            @Override
            public void shareNext(int actionType, Map<String, String> params) {//需要分享之后才能进入下一步
                oneKeyShareDialog = new OneKeyShareDialog();
                oneKeyShareDialog.setOnShareListener(new OneKeyShareDialog.OnShareListener() {
                    @Override
                    public void completion() {
                        // Posting through runOnUiThread keeps the check request and the dialog
                        // dismissal on the UI thread, whatever thread reports completion. After
                        // the share, requestCheckOrder runs with the helper's params.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //分享回来再次校验数据
                                requestCheckOrder(params);
                                if (oneKeyShareDialog != null) {
                                    oneKeyShareDialog.dismiss();
                                }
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
                // Uses the same dialog as shareNext, but a completed share only closes it and no
                // check follows. fail is ignored in both.
                oneKeyShareDialog = new OneKeyShareDialog();
                oneKeyShareDialog.setOnShareListener(new OneKeyShareDialog.OnShareListener() {
                    @Override
                    public void completion() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (oneKeyShareDialog != null) {
                                    oneKeyShareDialog.dismiss();
                                }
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
     * Posts the phone-number check for one worker with payment 0. putAll runs last, so any key in
     * checkMap, such as type or token, replaces the value set above.
     */
    private void requestCheckOrder(Map<String, String> checkMap) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("recruit_id", id);
        params.put("worker_num", "1");
        params.put("payment", "0");
        params.put("type", "1");
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        params.putAll(checkMap);
        HttpHelper.postRequest(this, RequestUrl.checkTelByNumber, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                dismissLoading();
                // The callback's id parameter shadows the field, and only status is used. On
                // status 1 the details are fetched again, so loadData redraws the contact controls
                // from the new is_apply.
                if (1==status) {
                    getRecruitDetail();
                }
            }
            @Override
            public void fail(Call call, Exception e, int id) {
                dismissLoading();

            }
        });
    }

    /**
     * Fetches the posting with id, token and user_id. The reply's list field holds JSON for
     * DetailsBean, which becomes detailsBean before loadData runs.
     */
    private void getRecruitDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        HttpHelper.getRequest(this, RequestUrl.getRecruitDetail, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                dismissLoading();
                if (1==status) {
                    // A JSON error or a parsing exception inside loadData ends this block
                    // silently. detailsBean is assigned before loadData, so it may hold the new
                    // data even if the views stop updating partway.
                    try {
                        final JSONObject obj = new JSONObject(result);
                        String list = obj.getString("list");
                        detailsBean = JsonUtils.jsonToObject(list, DetailsBean.class);
                        loadData();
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

    /**
     * The same request is sent whether collecting or uncollecting; the server's list.status
     * decides the new state, which then sets the icon.
     */
    private void setMyCollection() {
        showLoading();
        // The initial capacity of 3 matches the three keys put below. Each value falls back to ""
        // when StringUtils.isEmpty reports it empty.
        Map<String, String> params = new HashMap<>(3);
        params.put("recruit_id", StringUtils.isEmpty(id) ? "" : id);
        params.put("token", StringUtils.isEmpty(userinfo.getToken()) ? "" : userinfo.getToken());
        params.put("user_id", StringUtils.isEmpty(userinfo.getUid()) ? "" : userinfo.getUid());
        HttpHelper.postRequest(this, RequestUrl.setMyCollection, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                dismissLoading();
                //0:取消收藏；1：收藏
                if (1==status) {
                    try {
                        JSONObject res = new JSONObject(result);
                        String collectStatus = res.getJSONObject("list").getString("status");
                        // An empty status counts as 0. Only 1 shows the success toast and the
                        // filled icon, and any other number shows the plain icon. A non-numeric
                        // status throws into the empty catch and leaves the icon unchanged.
                        int ischeck = Integer.parseInt(StringUtils.isEmpty(collectStatus) ? "0" : collectStatus);
                        if (ischeck == 1) {
                            NToast.showToast(DetailActivity.this, "收藏成功", Toast.LENGTH_SHORT);
                            btnCollect.setImageDrawable(getResources().getDrawable(R.drawable.nav_collection_pre));
                        } else {
                            btnCollect.setImageDrawable(getResources().getDrawable(R.drawable.nav_collection));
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

    /**
     * Sends a report for this posting with the same three fallback-to-empty params as
     * setMyCollection. A toast confirms only status 1; on failure the loading dialog is just
     * hidden.
     */
    private void submitReport() {
        showLoading();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("recruit_id", StringUtils.isEmpty(id) ? "" : id);
            params.put("token", StringUtils.isEmpty(userinfo.getToken()) ? "" : userinfo.getToken());
            params.put("user_id", StringUtils.isEmpty(userinfo.getUid()) ? "" : userinfo.getUid());
            HttpHelper.postRequest(this, RequestUrl.reportUrl, params, new HttpHelper.SetOnRequestResultListenes() {
                @Override
                public void success(String result, int id, int status) {
                    dismissLoading();
                    if (1==status) {
                        NToast.shortToast(DetailActivity.this, "提交成功");
                    }
                }
                @Override
                public void fail(Call call, Exception e, int id) {
                    dismissLoading();
                }
            });
        } catch (Exception e) {
            // Exceptions while building or sending the request are only logged.
            Log.i("异常", e.toString());
        }
    }
}
