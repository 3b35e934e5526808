/*
 * Shows invite earnings: balance, total earned, the withdrawal threshold and the list of invited
 * users. These are loaded from GetMyInviteURL on every onResume. A successful load fills
 * earningsBean and inviteBeanList, which loadData then writes to the views and adapter; goTiXian
 * reads earningsBean to decide whether a withdrawal may start. The activity is registered on
 * EventBus from onCreate to onDestroy and refreshes the inherited user info when a type "16" event
 * arrives.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.EarningsBean;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.InviteBean;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class InviteActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_balance_mony)
    TextView balanceMoney;
    @BindView(R.id.btn_tx)
    Button btnTx;
    @BindView(R.id.btn_txjl)
    Button btnTxjl;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_money_max)
    TextView moneyMaxTv;
    @BindView(R.id.tv_total_money)
    TextView totalMoney;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled in place, never
     * replaced.
     */
    List<InviteBean> inviteBeanList = new ArrayList<>();
    CommonAdapter adapter;
    /**
     * Taken from the "type" intent extra and sent unchanged as the request's type parameter.
     */
    String type = "";
    /**
     * Stays null until the first successful load. goTiXian checks for that, and loadData runs only
     * after it is set.
     */
    EarningsBean earningsBean;
    Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        initViews();
        initAdapter();
    }

    private void initViews() {

        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
    }

    private void initAdapter() {
        listview.setAdapter(adapter = new CommonAdapter<InviteBean>(this, R.layout.item_earning, inviteBeanList) {
            @Override
            protected void convert(ViewHolder viewHolder, InviteBean item, int i) {
                // Clearing the row background keeps the layout's own background off every row.
                viewHolder.getConvertView().setBackground(null);
                viewHolder.setText(R.id.tv_title,item.getMobile());
                viewHolder.setText(R.id.tv_time,item.getAddtime());
                viewHolder.setText(R.id.tv_detail,"+￥"+item.getMoney());
                // An is_auth of 1 or 2 counts as certified, and any other number as not. Each
                // branch sets both colours and the status text, so a recycled row never keeps the
                // previous row's look.
                if (1==Integer.parseInt(item.getIs_auth())||2==Integer.parseInt(item.getIs_auth())){
                    viewHolder.setTextColor(R.id.tv_detail,getResources().getColor(R.color.text19));
                    viewHolder.setTextColor(R.id.tv_auth_state,getResources().getColor(R.color.text18));
                    viewHolder.setText(R.id.tv_auth_state,"已认证");
                }else {
                    viewHolder.setTextColor(R.id.tv_detail,getResources().getColor(R.color.text3));
                    viewHolder.setTextColor(R.id.tv_auth_state,getResources().getColor(R.color.text3));
                    viewHolder.setText(R.id.tv_auth_state,"未认证");
                }

            }
        });
    }


    @OnClick({R.id.btn_back, R.id.btn_tx, R.id.btn_txjl, R.id.rl_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_tx:
                goTiXian();
                break;
            case R.id.btn_txjl:
                startActivity(new Intent(this, TxhistoryActivity.class));
                break;
            case R.id.rl_more:
                startActivity(new Intent(this, InvitehistoryActivity.class));
                break;
        }
    }

    private void goTiXian() {
        // A user whose is_alipay is not 1 is sent to ZfbBindActivity first, with no balance check.
        if (1 != Integer.parseInt(userinfo.getIs_alipay())) {
            startActivity(new Intent(this, ZfbBindActivity.class));
        } else if (null != earningsBean) {
            // Before getInviteList has succeeded the tap does nothing. Compared as numbers. A
            // balance of "8.50" against a threshold of "10" shows the toast. A balance of "10"
            // opens TixianActivity.
            if (Double.valueOf(earningsBean.getAccount_balance()) < Double.valueOf(earningsBean.getWithdrawal_price())){
                NToast.shortToast(this, "满" + earningsBean.getWithdrawal_price() + "元可提现");
            }else {
                Intent intent = new Intent(this, TixianActivity.class);
                intent.putExtra("balance_money", earningsBean.getAccount_balance());
                startActivity(intent);
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier event) {
        // Only event type "16" triggers a refresh; every other type is ignored.
        if (event.getEventType().equals("16")) {
            refreshUserInfo();
        }
    }


    private void loadData() {
        // Example: a withdrawal_price of "10" makes the threshold label read 满10元可提现.
        moneyMaxTv.setText("满" + earningsBean.getWithdrawal_price() + "元可提现");
        // An empty balance or total shows "0.00" instead of a blank field.
        balanceMoney.setText(StringUtils.isEmpty(earningsBean.getAccount_balance()) ? "0.00" : earningsBean.getAccount_balance());
        totalMoney.setText(!StringUtils.isEmpty(earningsBean.getMySumAccount()) ? earningsBean.getMySumAccount() : "0.00");
        // The adapter needs notifying because inviteBeanList was changed in place.
        adapter.notifyDataSetChanged();
    }

    private void getInviteList(){
        // A new dialog is made on every load, after the one of a load still running is closed.
        // Both callbacks dismiss it.
        LoadingDialogUtils.closeDialog(mLoadingDialog);
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中");
        Map<String, String> mParams= new HashMap<>();
        mParams.put("user_id", userinfo.getUid());
        mParams.put("token", userinfo.getToken());
        mParams.put("type", type);
        // Always asks for page 1 with up to 10 rows.
        mParams.put("pagesize", "10");
        mParams.put("page", String.valueOf(1));
        HttpHelper.getRequest(this, RequestUrl.GetMyInviteURL, mParams, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                mLoadingDialog.dismiss();
                // Any status other than 1 only closes the dialog; the screen keeps what it showed
                // before.
                if (1==status){
                    try {
                        // The summary fields for earningsBean are read from the same "list" object
                        // that holds the nested "list" array of invitees.
                        JSONObject inviteObject= new JSONObject(result).getJSONObject("list");
                        JSONArray jsonArray = inviteObject.getJSONArray("list");
                        earningsBean=JsonUtils.jsonToObject(inviteObject.toString(),EarningsBean.class);
                        // An empty array leaves the previous rows in place, while loadData still
                        // updates the balance and totals.
                        if (jsonArray != null && jsonArray.length() > 0){
                            inviteBeanList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                InviteBean inviteBean = JsonUtils.jsonToObject(jsonArray.getString(i), InviteBean.class);
                                inviteBeanList.add(inviteBean);
                            }
                        }
                        loadData();
                    }catch (Exception e){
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance after returning from TixianActivity or
        // ZfbBindActivity.
        getInviteList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
