/*
 * Shows the user's job applications for one status as a paged, pull-to-refresh list of LookJobBean
 * rows. Building the lazy view wraps the refresh layout in a LoadSir state view and wires the
 * adapter, click and refresh listeners. It then shows loading and fetches the first page. Refresh
 * and load-more set page and isDropDown before each call to getListData. The response handler
 * reads isDropDown to stop the matching indicator and to replace or append rows, then shows the
 * empty, success or error state.
 */
package com.lanrolix.li.easy.fragment.child;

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
import com.lanrolix.li.easy.activity.IntentionBossActivity;
import com.lanrolix.li.easy.activity.MyApplication;
import com.lanrolix.li.easy.bean.LookJobBean;
import com.lanrolix.li.easy.callback.EmptyCallback;
import com.lanrolix.li.easy.callback.ErrorCallback;
import com.lanrolix.li.easy.callback.LoadingCallback;
import com.lanrolix.li.easy.fragment.lazy.XZLazyFragment;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.RequestUrl;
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
 * Describe:我的应聘
 */


public class OrderChildLookJobFragment extends XZLazyFragment {

    /**
     * Status values for type, which getListData sends as the "status" parameter.
     */
    public final static int MyOrderLookJobDoing = 1;//我的应聘进行中
    public final static int MyOrderLookJobEnd = 2;//我的应聘已结束

    private List<LookJobBean> listDatas = new ArrayList<>();
    /**
     * One-based page number. Refresh resets it to 1 and each load-more raises it by one.
     */
    private int page = 1;
    /**
     * True makes the next response clear the list and finish the refresh indicator. False makes it
     * append and finish load-more.
     */
    private boolean isDropDown = true;//是否下拉刷新

    private CommonAdapter adapter;
    private int type;
    private RefreshLayout mRefreshLayout;
    private ListView listview;

    /**
     * Stores type in the arguments under "type", where onCreate reads it back.
     */
    public static OrderChildLookJobFragment getInstance(int type) {
        OrderChildLookJobFragment fragment = new OrderChildLookJobFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    /**
     * Created in initViews. initDatas and both response handlers use it, so it has to exist before
     * the first fetch.
     */
    private LoadService loadService;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_order_child_look_job);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);
        initViews();
        initDatas();
    }


    private void initViews() {
        // Reload reruns initDatas with the current page and isDropDown, so a failed load-more is
        // retried as an append of the same page.
        loadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initDatas();
            }
        });

        listview.setAdapter(adapter = new CommonAdapter<LookJobBean>(getContext(), R.layout.item_order_look_job, listDatas) {
            @Override
            protected void convert(ViewHolder holder, LookJobBean item, int position) {
                holder.setText(R.id.tv_name, item.getRealname());
                holder.setVisible(R.id.tv_auth_state, false);
                // Joins title and years into one label. For example, title "Welder" with
                // experience "3" gives "工种：Welder    工作经验：3年".
                holder.setText(R.id.tv_type_work, "工种：" + item.getTitle() + "    " + "工作经验：" + item.getExperience() + "年");
                holder.setText(R.id.tv_intro, "自我介绍：" + item.getRemark());
            }
        });


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the employer-intention screen for the tapped row with request code 1100.
                Intent intent = new Intent(getContext(), IntentionBossActivity.class);
                // LookJobBean must be Serializable for this to work.
                intent.putExtra("look_bean", listDatas.get(position));
                startActivityForResult(intent, 1100);
            }
        });

        // Refresh starts over at page 1 and replaces rows. Load-more asks for the next page and
        // appends.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isDropDown = false;
                page++;
                getListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isDropDown = true;
                page = 1;
                getListData();
            }
        });

    }


    private void initDatas() {
        // The loading state covers the list until the response handler switches to the empty,
        // success or error state.
        loadService.showCallback(LoadingCallback.class);
        getListData();
    }


    @Override
    public void update() {
        // The parent calls this before the page was first shown; the page loads itself when built.
        if (mRefreshLayout != null) mRefreshLayout.autoRefresh();
    }


    private void getListData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", getUserBean().getUid());
        map.put("token", getUserBean().getToken());
        map.put("lng", String.valueOf(MyApplication.lontitude));
        map.put("lat", String.valueOf(MyApplication.latitude));
        // status carries the tab's type. pagesize is fixed at 10 and page is the current page
        // number.
        map.put("status", String.valueOf(type));
        map.put("pagesize", "10");
        map.put("page", String.valueOf(page));

        HttpHelper.getRequest(getActivity(), RequestUrl.myLookJobList, map, new HttpHelper.SetOnRequestResultListenes() {

            @Override
            public void success(String response, int id, int status) {
                // Stops the indicator before parsing, so it stops even when the body cannot be
                // read.
                endRefresh();
                // Only status 1 updates the list. Other statuses skip straight to the
                // empty/success check.
                if (1 == status) {
                    // Cleared only on refresh, so load-more keeps earlier pages.
                    if (isDropDown)
                        listDatas.clear();
                    // A missing "list" key throws, and any exception ends parsing silently. Rows
                    // already added stay, so a refresh that hits this shows the empty state.
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONArray listArray = json.getJSONArray("list");
                        if (listArray != null && listArray.length() > 0) {
                            for (int i = 0; i < listArray.length(); i++) {
                                LookJobBean model = JsonUtils.jsonToObject(listArray.getString(i), LookJobBean.class);
                                listDatas.add(model);
                            }
                        }

                    } catch (Exception e) {
                    }
                    adapter.notifyDataSetChanged();
                }
                // Checks the whole list. A load-more that returns no rows still shows success
                // while earlier rows exist.
                if (listDatas.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                endRefresh();
                // The error state covers the whole list, even when earlier pages were already
                // shown.
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    /**
     * Has to run while isDropDown still matches the request that just finished.
     */
    private void endRefresh() {
        if (isDropDown)
            mRefreshLayout.finishRefresh(true);
        else
            mRefreshLayout.finishLoadMore(true);
    }

}
