/*
 * Shows one tab of the user's taken orders as a paged, pull-to-refresh list of RecruitModel
 * entries fetched from the getMyApply endpoint. The type argument passed to getInstance becomes
 * the status filter of each request. Once the lazy view is built, initViews wires up LoadSir, the
 * adapter and the refresh listeners, and initDatas shows the loading page and sends the first
 * request. The page and isDropDown fields are shared by the refresh callbacks and the response
 * handler: they pick the page to request, whether old rows are cleared, and which indicator
 * endRefresh stops.
 */
package com.lanrolix.li.easy.fragment.child;

import android.app.Dialog;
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
import com.lanrolix.li.easy.activity.DetailActivity;
import com.lanrolix.li.easy.activity.MyApplication;
import com.lanrolix.li.easy.bean.RecruitModel;
import com.lanrolix.li.easy.callback.EmptyCallback;
import com.lanrolix.li.easy.callback.ErrorCallback;
import com.lanrolix.li.easy.callback.LoadingCallback;
import com.lanrolix.li.easy.fragment.lazy.XZLazyFragment;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: (抢单-接到的-子页面)
 */
public class OrderChildTakeFragment extends XZLazyFragment {
    /**
     * These values go to getInstance and are sent unchanged as the status request parameter.
     */
    public static final int MyOrderTakeConfirmed = 0;
    public static final int MyOrderTakeHave = 1;
    public static final int MyOrderTakeRefused = 2;

    /**
     * Status filter read from the arguments in onCreate; it stays 0 (MyOrderTakeConfirmed) when no
     * arguments are set.
     */
    private int type;

    private RefreshLayout mRefreshLayout;
    private ListView listview;

    /**
     * Backing list shared by the adapter, the item click handler and the request handlers; it is
     * changed in place and never reassigned, because the adapter holds this same instance.
     */
    private List<RecruitModel> listDatas = new ArrayList<>();
    private CommonAdapter adapter;

    /**
     * One-based page number: pull-to-refresh resets it to 1 and load-more bumps it before each
     * request.
     */
    private int page = 1;
    /**
     * True for a refresh, which replaces rows and finishes the refresh animation; false for
     * load-more, which appends rows and finishes the load-more animation.
     */
    private boolean isDropDown = true;

    private LoadService loadService;

    private Dialog mLoadingDialog;

    /**
     * Stores the status filter in the arguments bundle rather than a field, so the filter survives
     * when the framework recreates the fragment.
     */
    public static OrderChildTakeFragment getInstance(int type) {
        OrderChildTakeFragment fragment = new OrderChildTakeFragment();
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
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before the findViewById calls below, which search that content.
        setContentView(R.layout.fragment_order_child_take);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);

        initViews();
        initDatas();
    }

    private void initViews() {

        // Wraps the refresh layout so the loading, empty and error pages replace it; a reload tap
        // repeats initDatas with whatever page and mode are current.
        loadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initDatas();
            }
        });

        adapter = new CommonAdapter<RecruitModel>(getContext(), R.layout.item_order_take, listDatas) {
            @Override
            protected void convert(ViewHolder holder, RecruitModel data, int position) {

                holder.setText(R.id.tv_type_work, data.getTitle());
                // A zero daily wage, given as "0" or "0.00", shows 面议 instead of a rate; any other
                // value, such as "150", renders as "150/天".
                if (data.getWage_day().equals("0") || data.getWage_day().equals("0.00")) {
                    holder.setText(R.id.tv_money, "面议");
                } else {
                    holder.setText(R.id.tv_money, data.getWage_day() + "/天");
                }

                holder.setText(R.id.tv_address, data.getAddress());
                holder.setText(R.id.tv_num, data.getWorker_num() + "人");
                holder.setText(R.id.tv_duration, data.getDuration() + "天工期");

                holder.setText(R.id.tv_time, data.getTime_ago());
            }
        };
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), DetailActivity.class);

                // The row's id is the only extra that DetailActivity receives.
                intent.putExtra("id", listDatas.get(position).getId());
                startActivity(intent);
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more switches to append mode and requests the next page, for example going
                // from page 1 to page 2.
                isDropDown = false;
                page++;
                getListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isDropDown = true;
                page = 1;
                getListData();
            }
        });
    }


    private void initDatas() {
        loadService.showCallback(LoadingCallback.class);
        getListData();
    }

    /**
     * Cancels the application for recruitId while a loading dialog is shown, and dismisses the
     * dialog on success and on failure. Only status 1 removes the row at position and redraws the
     * list; any other status leaves the list unchanged.
     */
    private void cancelApply(String recruitId, final int position) {
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), "加载中...");
        Map<String, String> parmsMap = new HashMap<>(2);
        parmsMap.put("id", recruitId);
        parmsMap.put("token", userBean.getToken());
        HttpHelper.getRequest(getActivity(), RequestUrl.CancelRecruitApplyURL, parmsMap, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String json, int id, int status) {

                mLoadingDialog.dismiss();
                if (1 == status) {
                    Toasty.success(getActivity(), "取消成功", Toasty.LENGTH_SHORT).show();
                    listDatas.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Requests one page of ten entries for the current status filter and location, using the page
     * and isDropDown values that the caller set.
     */
    private void getListData() {
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("user_id", getUserBean().getUid());
        parmsMap.put("token", getUserBean().getToken());
        // The coordinates come from static fields on MyApplication and are sent as their
        // String.valueOf text.
        parmsMap.put("lng", String.valueOf(MyApplication.lontitude));
        parmsMap.put("lat", String.valueOf(MyApplication.latitude));
        parmsMap.put("status", String.valueOf(type));
        parmsMap.put("pagesize", "10");
        parmsMap.put("page", String.valueOf(page));
        HttpHelper.getRequest(getActivity(), RequestUrl.getMyApply, parmsMap, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String json, int id, int status) {

                // Stops the indicator first, so it ends whatever status the server returns.
                endRefresh();
                if (1 == status) {
                    // A refresh replaces the rows; load-more keeps them and appends the new page.
                    if (isDropDown) {
                        listDatas.clear();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                RecruitModel recruit = JsonUtils.jsonToObject(jsonArray.getString(i), RecruitModel.class);
                                listDatas.add(recruit);
                            }
                        }
                    } catch (Exception e) {

                    }
                    // Redraws even when parsing threw partway, which keeps the rows added before
                    // the error.
                    adapter.notifyDataSetChanged();
                }
                // Runs for any status: a status other than 1 leaves listDatas as it was, so the
                // empty page appears only when no rows are held at all.
                if (listDatas.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                endRefresh();
                // Any request failure swaps the whole list for the error page, even when rows were
                // already shown.
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    /**
     * Stops whichever indicator the current request started, chosen by isDropDown.
     */
    private void endRefresh() {
        if (isDropDown) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
    }

}
