/*
 * Shows the user's membership status and lets them pick a membership package and go on to payment.
 * onCreate binds the views, builds a grid adapter over comboDatas and starts three loads:
 * refreshUserInfo, getVipInfo and getVipUsers. getVipInfo parses the server's info, vip and
 * hignvip objects into vipInfoBean, normalVipBean and seniorVipBean, and then loadVipInfo rebuilds
 * comboDatas for the membership level and fills the price and quota texts. selectComboIndex is
 * shared by the adapter, the item click handler and enterPay, which sends the selected package to
 * PaymentActivity with request code 1002. A matching result code of 1002 calls getVipInfo again to
 * refresh the screen.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.noober.background.drawable.DrawableCreator;
import com.sunfusheng.marqueeview.MarqueeView;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.VipComboBean;
import com.lanrolix.li.easy.bean.VipInfoBean;
import com.lanrolix.li.easy.utils.FormatDateUtils;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.view.MyGridView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipNewActivity extends BaseActivity {

    /**
     * Created anew by each getVipInfo call and dismissed in both its success and fail callbacks.
     */
    Dialog mLoadingDialog;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_user_name)
    TextView userNameTv;
    @BindView(R.id.tv_pay_price)
    TextView payPriceTv;
    @BindView(R.id.rv_combo_list)
    MyGridView comboListView;
    /**
     * Renders comboDatas, and must be notified after any change to the list or to selectComboIndex
     * so the highlight redraws.
     */
    CommonAdapter mComboAdapter;
    /**
     * Filled only by loadVipInfo. It holds one entry (the senior bean) when the user already has a
     * level, and two (normal, then senior) otherwise.
     */
    List<VipComboBean> comboDatas = new ArrayList<>();
    /**
     * Position of the highlighted package. Each reload resets it to 0 so it stays within
     * comboDatas after the list shrinks from two entries to one.
     */
    int selectComboIndex = 0;
    @BindView(R.id.bt_renewal)
    Button renewalBtn;
    @BindView(R.id.tv_enp_vip_time)
    TextView tvVipEndTime;
    @BindView(R.id.tv_vip_number)
    TextView vipNumberTv;
    @BindView(R.id.tv_vip_des_layout)
    LinearLayout vipDesLayout;
    @BindView(R.id.tv_vip_number_layout)
    LinearLayout vipNumberLayout;
    @BindView(R.id.number_progress_bar)
    ProgressBar numberProgressBar;
    @BindView(R.id.cb_agree_protocol)
    CheckBox cbAgreeProtocol;
    @BindView(R.id.tv_use_intro)
    TextView tvUseIntro;
    @BindView(R.id.tv_per_vip_title)
    TextView tvPerMemberTitle;
    @BindView(R.id.tv_per_vip_des)
    TextView tvPerMemberDes;
    @BindView(R.id.tv_open_vip)
    TextView openVipTv;
    @BindView(R.id.mv_marquee)
    MarqueeView mMarqueeView;

    /**
     * Null until the first successful getVipInfo. loadVipInfo reads this and both combo beans, so
     * getVipInfo sets all three before calling it.
     */
    VipInfoBean vipInfoBean;
    VipComboBean normalVipBean;
    VipComboBean seniorVipBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_new);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        userNameTv.setText(userinfo.getName());
        mComboAdapter = new CommonAdapter<VipComboBean>(VipNewActivity.this, R.layout.member_combo_item, comboDatas) {
            @Override
            protected void convert( ViewHolder holder, VipComboBean vipComboBean, int position) {
                LinearLayout llLayout = holder.getView(R.id.ll_layout);
                TextView tvPrice = holder.getView(R.id.tv_original_price);
                // Strikes through the original price so it reads as the pre-discount figure next
                // to tv_price.
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // The iv_xianshi badge shows only on the second cell, which in the two-package
                // list is the senior package.
                if (1 == position) {
                    holder.setVisible(R.id.iv_xianshi, true);
                } else {
                    holder.setVisible(R.id.iv_xianshi, false);
                }
                // The selected cell gets a blue outline, a pale blue fill and blue name text.
                // Every other cell gets a grey outline on white with dark text.
                if (position == selectComboIndex) {
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(5f)
                            .setStrokeWidth(1f)
                            .setStrokeColor(Color.parseColor("#1387E4"))
                            .setSolidColor(Color.parseColor("#F0F8FF"))
                            .build();
                    llLayout.setBackground(drawable);
                    holder.setTextColor(R.id.tv_name, Color.parseColor("#1387E4"));
                } else {
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(5f)
                            .setStrokeWidth(1f)
                            .setStrokeColor(Color.parseColor("#D1D1D1"))
                            .setSolidColor(Color.parseColor("#FFFFFF"))
                            .build();
                    llLayout.setBackground(drawable);
                    holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
                }

                holder.setText(R.id.tv_name, vipComboBean.getName());
                holder.setText(R.id.tv_price, vipComboBean.getVip_price());
                // The original price is shown per year, so a value of 398 renders as ￥398/年.
                holder.setText(R.id.tv_original_price, "￥" + vipComboBean.getVip_original_price() + "/年");
            }
        };
        comboListView.setAdapter(mComboAdapter);
        comboListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shared selection is updated before the redraw so convert highlights the
                // tapped cell. The texts below repeat what loadVipInfo writes for index 0, but for
                // the tapped package.
                selectComboIndex = position;
                mComboAdapter.notifyDataSetChanged();
                VipComboBean comboBean = comboDatas.get(position);
                payPriceTv.setText("￥" + comboBean.getVip_price() + "/年");
                tvPerMemberTitle.setText(comboBean.getName() + "权限");
                tvPerMemberDes.setText("每天免费查看/发布" + comboBean.getVip_daynumber() + "次，一年总计" + comboBean.getVip_number() + "次。");
            }
        });
        // All three requests are asynchronous, and only getVipInfo's callback fills the package
        // grid, so the grid starts empty.
        refreshUserInfo();
        getVipInfo();
        getVipUsers();
    }

    /**
     * tv_open_vip and bt_renewal lead to the same payment flow.
     */
    @OnClick({R.id.btn_back, R.id.tv_open_vip, R.id.bt_renewal, R.id.tv_pay_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_pay_protocol: {
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocol_type", ProtocolActivity.VIP_PROTOCOL);
                startActivity(intent);
            }
            break;
            case R.id.tv_open_vip:
            case R.id.bt_renewal:
                enterPay();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until loadVipInfo has filled comboDatas. Nothing starts until the agreement box
     * is checked.
     */
    private void enterPay() {
        if (comboDatas.isEmpty()) {
            return;
        }
        if (cbAgreeProtocol.isChecked()) {
            // The index is in range because loadVipInfo resets it to 0 and grid clicks only set
            // positions that exist in comboDatas.
            VipComboBean comboBean = comboDatas.get(selectComboIndex);
            ArrayList<String> payInfos = new ArrayList<>();
            payInfos.add("VIP费用：" + comboBean.getVip_price() + "元/年");
            Intent payIntent = new Intent(this, PaymentActivity.class);
            // The payment screen gets an empty recruit id, the selected price, one summary line
            // and the package type from the selected bean.
            payIntent.putExtra("recruit_id", "");
            payIntent.putExtra("pay_money", comboBean.getVip_price());
            payIntent.putExtra("pay_infos", payInfos);
            payIntent.putExtra("pay_type", comboBean.getType());
            // onActivityResult checks 1002 as both the request and the result code before it
            // reloads membership state.
            startActivityForResult(payIntent, 1002);
        } else {
            NToast.shortToast(this, "请同意《会员协议》后开通");
        }
    }

    private void loadVipInfo() {
        // reloads after payment rebuild the list from scratch
        comboDatas.clear();
        selectComboIndex = 0;
        // is_vip 1 and 2 both offer only the senior package and show the remaining quota, and
        // differ only in the button wording. Any other value is treated as no membership, and both
        // packages are offered.
        if (vipInfoBean.getIs_vip() == 1) {
            //开通了普通会员
            comboDatas.add(seniorVipBean);
            vipNumberLayout.setVisibility(View.VISIBLE);
            vipDesLayout.setVisibility(View.GONE);
            vipNumberTv.setText("剩余总次数：" + vipInfoBean.getUser_number() + " / 今日剩余：" + vipInfoBean.getUser_daynumber());
            // The maximum is the total count remaining and the progress is today's remaining
            // count, both parsed from strings. For example, 300 total and 3 today fills 3/300 of
            // the bar. A non-numeric value throws NumberFormatException, which getVipInfo's catch
            // absorbs, so the rest of this method does not run.
            numberProgressBar.setMax(Integer.parseInt(vipInfoBean.getUser_number()));
            numberProgressBar.setProgress(Integer.parseInt(vipInfoBean.getUser_daynumber()));
            // The end time is formatted with the yyyy-MM-dd pattern for the validity line.
            String strTime = FormatDateUtils.getStrTime(vipInfoBean.getEnd_vip_time(), "yyyy-MM-dd");
            tvVipEndTime.setText("有效期：" + strTime);
            openVipTv.setText("立即升级");
            renewalBtn.setText("立即升级");
        } else if (vipInfoBean.getIs_vip() == 2) {
            //开通了高级会员
            comboDatas.add(seniorVipBean);
            vipNumberLayout.setVisibility(View.VISIBLE);
            vipDesLayout.setVisibility(View.GONE);
            vipNumberTv.setText("剩余总次数：" + vipInfoBean.getUser_number() + " / 今日剩余：" + vipInfoBean.getUser_daynumber());
            numberProgressBar.setMax(Integer.parseInt(vipInfoBean.getUser_number()));
            numberProgressBar.setProgress(Integer.parseInt(vipInfoBean.getUser_daynumber()));
            String strTime = FormatDateUtils.getStrTime(vipInfoBean.getEnd_vip_time(), "yyyy-MM-dd");
            tvVipEndTime.setText("有效期：" + strTime);
            openVipTv.setText("立即续费");
            renewalBtn.setText("立即续费");
        } else {
            //没有开通会员
            comboDatas.add(normalVipBean);
            comboDatas.add(seniorVipBean);
            vipNumberLayout.setVisibility(View.GONE);
            vipDesLayout.setVisibility(View.VISIBLE);
            // Clears any expiry date left from an earlier load.
            tvVipEndTime.setText("");
            openVipTv.setText("立即开通");
        }
        tvUseIntro.setText(vipInfoBean.getVip_use_introduce());
        // Each branch above adds at least one bean, so index 0 exists here.
        VipComboBean comboBean = comboDatas.get(selectComboIndex);
        payPriceTv.setText("￥" + comboBean.getVip_price() + "/年");
        tvPerMemberTitle.setText(comboBean.getName() + "权限");
        tvPerMemberDes.setText("每天免费查看/发布" + comboBean.getVip_daynumber() + "次，一年总计" + comboBean.getVip_number() + "次。");
        // Redraws the grid with the rebuilt list and the reset selection.
        mComboAdapter.notifyDataSetChanged();
    }

    private void getVipInfo() {
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中");
        Map<String, String> params = new HashMap<>(3);
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        HttpHelper.getRequest(VipNewActivity.this, RequestUrl.getVipInfoURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int code) {
                mLoadingDialog.dismiss();
                // Only code 1 is parsed. Any other code just closes the dialog and leaves the
                // screen as it was.
                if (1 == code) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // The response is expected to hold a list object with info, vip and
                        // hignvip. A missing key throws, the catch below handles it, and
                        // loadVipInfo is skipped.
                        JSONObject jsonObject = object.getJSONObject("list");
                        vipInfoBean = JsonUtils.jsonToObject(jsonObject.getString("info"), VipInfoBean.class);
                        normalVipBean = JsonUtils.jsonToObject(jsonObject.getString("vip"), VipComboBean.class);
                        // The names are set here because the grid cells and the rights title both
                        // show getName.
                        normalVipBean.setName("普通会员");
                        seniorVipBean = JsonUtils.jsonToObject(jsonObject.getString("hignvip"), VipComboBean.class);
                        seniorVipBean.setName("高级会员");
                        loadVipInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
            }
        });
    }

    private void getVipUsers(){
        // The request is sent with no parameters.
        HashMap<String, String> params = new HashMap<>();
        HttpHelper.getRequest(this, RequestUrl.getVipUsers, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int code) {
                if(1 == code){
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONArray jsonArray = obj.getJSONArray("list");
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.getString(i));
                        }
                        // Each string in the list array becomes one scrolling line.
                        mMarqueeView.startWithList(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failure leaves the marquee without content. No dialog is open for this request, so
            // there is nothing to close.
            @Override
            public void fail(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the payment request with result 1002 reloads the data. Any other
        // return keeps the current state.
        if (1002 == requestCode && 1002 == resultCode) {
            //支付成功，请求刷新数据
            getVipInfo();
        }
    }
}
