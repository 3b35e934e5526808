/*
 * Shows a pull-to-refresh list of RecruitModel rows in a lazily built view. onLazyCreateView
 * inflates the layout and finds the refresh layout and the list, then initViews attaches the
 * adapter and the listeners. Refresh and load-more each update page and isDropDown and then call
 * getListData. getListData adds twenty new RecruitModel objects to listDatas on every call,
 * without clearing it, and tells the adapter to redraw.
 */
package com.lanrolix.li.easy.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.RecruitModel;
import com.lanrolix.li.easy.fragment.lazy.InheritedFakeFragment;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderChildCheckFragment extends InheritedFakeFragment {

    private List<RecruitModel> listDatas = new ArrayList<>();
    private int page = 1;
    private boolean isDropDown = true;//是否下拉刷新

    private CommonAdapter adapter;
    private int type;
    private RefreshLayout mRefreshLayout;
    private ListView listview;

    /**
     * Stores type in the arguments under "type"; onCreate and onLazyViewCreated both read it back
     * from there.
     */
    public static OrderChildCheckFragment getInstance(int type) {
        OrderChildCheckFragment fragment = new OrderChildCheckFragment();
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

    @Override
    protected void onLazyViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected View onLazyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned from this method rather than attached
        // here.
        View view = inflater.inflate(R.layout.fragment_order_child_check, container, false);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        listview = view.findViewById(R.id.listview);
        // initViews dereferences mRefreshLayout and listview, so it has to run after both lookups.
        initViews();
        return view;
    }

    private void initViews() {
        listview.setAdapter(adapter = new CommonAdapter<RecruitModel>(getContext(), R.layout.item_order_check, listDatas) {
            @Override
            protected void convert(ViewHolder holder, RecruitModel item, int position) {

            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Load-more raises page by one and marks the request as an append. Refresh puts page back
        // to 1 and marks it as a replace.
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


    /**
     * Each call grows the list by twenty whichever gesture caused it, so a refresh followed by a
     * load-more leaves 40 rows. notifyDataSetChanged makes the ListView re-read the adapter.
     */
    private void getListData() {
        for (int i = 0; i < 20; i++) {
            RecruitModel model = new RecruitModel();
            listDatas.add(model);
        }
        adapter.notifyDataSetChanged();
    }


}
