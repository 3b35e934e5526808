/*
 * Shows a paged list with pull-to-refresh, fetched from the myCheckList endpoint with a fixed
 * status "0". It is one of MyOrderFragment's tabs. onCreateViewLazy inflates the layout and finds
 * the views. It then wraps the refresh layout in a LoadSir load-state service, wires the adapter
 * and listeners, and finally shows a loading view and fetches. As in MyIssueFragment, page and
 * isDropDown decide whether a response replaces or extends listDatas. update(), which the parent
 * calls on tab changes, starts an auto-refresh.
 */
package com.lanrolix.li.easy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.activity.LookJobDetailActivity;
import com.lanrolix.li.easy.activity.MyApplication;
import com.lanrolix.li.easy.bean.LookJobBean;
import com.lanrolix.li.easy.callback.EmptyCallback;
import com.lanrolix.li.easy.callback.ErrorCallback;
import com.lanrolix.li.easy.callback.LoadingCallback;
import com.lanrolix.li.easy.fragment.lazy.XZLazyFragment;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StringUtils;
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
 * 我的查看
 */
public class OrderCheckFragment extends XZLazyFragment {
    private ListView listview;
    private RefreshLayout mRefreshLayout;
    private LoadService loadService;
    private CommonAdapter adapter;
    private List<LookJobBean> listDatas = new ArrayList<>();
    private int type;
    private int page = 1;
    private boolean isDropDown = true;

    /**
     * Stores type in the arguments so it survives recreation through the no-argument constructor.
     */
    public static OrderCheckFragment getInstance(int type) {
        OrderCheckFragment fragment = new OrderCheckFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The views must be found before initViews uses them, and initViews must run before
        // initData because initData needs loadService.
        setContentView(R.layout.fragment_order_check);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);
        initViews();
        initData();
    }

    private void initViews() {
        // The service wraps mRefreshLayout. onReload fetches the current page without resetting
        // it. For example, after a failed load-more of page 3, a reload asks for page 3 again and
        // appends it.
        loadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
        adapter = new CommonAdapter<LookJobBean>(getContext(), R.layout.item_order_check, listDatas) {
            @Override
            protected void convert(ViewHolder holder, LookJobBean item, int position) {
                // An empty or missing name is shown as "".
                holder.setText(R.id.tv_name, StringUtils.isEmpty(item.getRealname()) ? "" : item.getRealname());
                holder.setText(R.id.tv_type_work, item.getTitle());
                // is_auth "1" shows "已认证" and anything else shows "未认证". The value is expected to
                // be non-null.
                holder.setText(R.id.tv_auth_state, item.getIs_auth().equals("1") ? "已认证" : "未认证");
                holder.setText(R.id.tv_intro, "自我介绍：" + item.getRemark());
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), LookJobDetailActivity.class);
                // Only the item's id is passed to the detail screen, not the bean.
                intent.putExtra("item_id", listDatas.get(position).getId());
                startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // isDropDown is cleared before fetching so that the response is appended and
                // endRefresh finishes load-more.
                isDropDown = false;
                page++;
                getListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to page 1 so the response replaces the whole list.
                isDropDown = true;
                page = 1;
                getListData();
            }
        });
    }

    private void initData() {
        // The loading view comes up first. The callbacks later switch it to success, empty or
        // error.
        loadService.showCallback(LoadingCallback.class);
        getListData();
    }

    /**
     * 获取我的查看列表数据
     */
    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserBean().getUid());
        params.put("token", getUserBean().getToken());
        params.put("lng", String.valueOf(MyApplication.lontitude));
        params.put("lat", String.valueOf(MyApplication.latitude));
        // Unlike MyIssueFragment, this status filter is fixed and does not depend on a tab.
        params.put("status", "0");
        params.put("pagesize", "10");
        params.put("page", String.valueOf(page));
        HttpHelper.getRequest(getActivity(), RequestUrl.myCheckList, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {
                endRefresh();
                if (1 == status) {
                    // Clearing waits for the response, so the old rows stay visible during a
                    // refresh.
                    if (isDropDown) {
                        listDatas.clear();
                    }
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        JSONArray jsonArray = jsonObj.getJSONArray("list");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                LookJobBean lookJobBean = JsonUtils.jsonToObject(jsonArray.getString(i), LookJobBean.class);
                                listDatas.add(lookJobBean);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    adapter.notifyDataSetChanged();
                }
                // Chosen from the accumulated list. An empty load-more after earlier rows still
                // shows success.
                if (listDatas.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                endRefresh();
                // Shown even when earlier pages are already loaded.
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    private void endRefresh() {
        if (isDropDown) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void update() {
        // autoRefresh runs the refresh animation and calls onRefresh, which resets page to 1 and
        // refetches.
        mRefreshLayout.autoRefresh();
    }
}
