/*
 * Shows the invitees in a pull-to-refresh list. Pulling down reloads page 1 and replaces the rows;
 * pulling up requests the next page and appends it. The page field is shared between the refresh
 * listener and the response handler, and the handler uses it to decide whether to clear the list
 * first. Each row shows the mobile number, the time and the amount, coloured by verification
 * state.
 */
package com.lanrolix.li.easy.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.InviteBean;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 邀请记录：all invitees from GetMyInviteURL, ten a page, rows as in InviteActivity.
 */
public class InvitehistoryActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    private CommonAdapter adapter;
    private List<InviteBean> inviteBeanList = new ArrayList<>();
    /**
     * The next page to request, starting at 1. It is raised before a load-more request and rolled
     * back when that page comes back empty.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitehistory);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        initAdapter();
        initListenes();
        getInviteList();
    }

    private void initAdapter() {
        listview.setAdapter(adapter = new CommonAdapter<InviteBean>(this, R.layout.item_earning, inviteBeanList) {
            @Override
            protected void convert(ViewHolder viewHolder, InviteBean item, int i) {
                // Removes the row layout's background on this screen.
                viewHolder.getConvertView().setBackground(null);
                viewHolder.setText(R.id.tv_title, item.getMobile());
                viewHolder.setText(R.id.tv_time, item.getAddtime());
                // The amount is the raw money string after "+￥"; for example, money "5.00" shows
                // as "+￥5.00".
                viewHolder.setText(R.id.tv_detail, "+￥" + item.getMoney());
                // is_auth 1 or 2 counts as verified, as in InviteActivity.
                if (1 == Integer.parseInt(item.getIs_auth()) || 2 == Integer.parseInt(item.getIs_auth())) {
                    viewHolder.setTextColor(R.id.tv_detail, getResources().getColor(R.color.text19));
                    viewHolder.setTextColor(R.id.tv_auth_state, getResources().getColor(R.color.text18));
                    viewHolder.setText(R.id.tv_auth_state, "已认证");
                } else {
                    viewHolder.setTextColor(R.id.tv_detail, getResources().getColor(R.color.text3));
                    viewHolder.setTextColor(R.id.tv_auth_state, getResources().getColor(R.color.text3));
                    viewHolder.setText(R.id.tv_auth_state, "未认证");
                }
            }
        });
    }

    private void initListenes() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. For example, page 3 coming back
                // empty drops page to 2, so the next pull asks for page 3 again.
                page++;
                getInviteList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear the list before adding rows, so a
                // refresh replaces the rows rather than appending them.
                page = 1;
                getInviteList();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    private void getInviteList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userinfo.getUid());
        params.put("token", userinfo.getToken());
        // An empty type lists verified and unverified invitees alike.
        params.put("type", "");
        params.put("pagesize", "10");
        params.put("page", String.valueOf(page));
        HttpHelper.getRequest(this, RequestUrl.GetMyInviteURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                // Both indicators are stopped on every response, whichever pull started it. This
                // happens before the status check, so a status other than 1 still ends the
                // animation.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (1 == status) {
                    try {
                        // Rows are read from result.list.list. If either level is missing, the
                        // code throws into the catch and the list is left unchanged.
                        JSONArray jsonArray = new JSONObject(result).getJSONObject("list").getJSONArray("list");
                        if (page == 1) {
                            inviteBeanList.clear();
                        } else if (jsonArray.length() == 0) {
                            // An empty later page is asked for again on the next pull.
                            page--;
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            inviteBeanList.add(JsonUtils.jsonToObject(jsonArray.getString(i), InviteBean.class));
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                // A failure only stops the indicators and leaves the rows unchanged.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
