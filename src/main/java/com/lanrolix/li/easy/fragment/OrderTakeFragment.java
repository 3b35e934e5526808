/*
 * Shows the current user's applications as a pull-to-refresh, load-more list fetched from
 * RequestUrl.getMyApply, ten rows per request, and opens DetailActivity for a tapped row. A
 * LoadSir LoadService wraps the refresh layout and switches it between loading, empty, error and
 * content views. The fields page and isDropDown are shared between the refresh listener and the
 * response callback. A pull refresh resets page to 1 and clears the list on success, while a
 * load-more increments page and appends rows. update starts a refresh from code.
 */
package com.lanrolix.li.easy.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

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
 * 接活  订单列表
 */
public class OrderTakeFragment extends XZLazyFragment {

    private RefreshLayout mRefreshLayout;
    private ListView listview;

    /**
     * Handed to the adapter and indexed by row position in the click and cancel paths.
     */
    private List<RecruitModel> listDatas = new ArrayList<>();
    /**
     * One-based page number sent as the page parameter. It becomes 1 on refresh and grows by one
     * on each load-more.
     */
    private int page = 1;
    /**
     * true for the first load and for pull refreshes, false for load-more. It decides whether a
     * successful response clears or appends, and which finish call endRefresh makes.
     */
    private boolean isDropDown = true;
    private CommonAdapter adapter;
    private LoadService loadService;
    /**
     * A new dialog is created for each cancelApply call and dismissed in its callback.
     */
    private Dialog mLoadingDialog;

    /**
     * Stores the given type in the arguments under the key type.
     */
    public static OrderTakeFragment getInstance(int type) {
        OrderTakeFragment fragment = new OrderTakeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_order_take);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);

        // initViews must run first, because initDatas calls showCallback on the loadService that
        // initViews registers.
        initViews();
        initDatas();
    }


    private void initViews() {
        // The reload listener calls initDatas, so the loading view comes back before the request
        // is repeated with the current page and isDropDown values.
        loadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initDatas();
            }
        });
        //初始化
        adapter = new CommonAdapter<RecruitModel>(getContext(), R.layout.item_order_take, listDatas) {
            @Override
            protected void convert(ViewHolder holder, RecruitModel item, int position) {

                holder.setText(R.id.tv_type_work, item.getTitle());
                // A day wage of "0" or "0.00" shows 面议 instead of a rate, while a value such as
                // "150" shows as "150/天".
                if (item.getWage_day().equals("0") || item.getWage_day().equals("0.00")) {
                    holder.setText(R.id.tv_money, "面议");
                } else {
                    holder.setText(R.id.tv_money, item.getWage_day() + "/天");
                }
                holder.setText(R.id.tv_address, item.getAddress());
                // For example, worker_num 3 shows "3人", and duration 5 shows "5天工期".
                holder.setText(R.id.tv_num, item.getWorker_num() + "人");
                holder.setText(R.id.tv_duration, item.getDuration() + "天工期");
                holder.setText(R.id.tv_time, item.getTime_ago());

            }
        };
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), DetailActivity.class);
                // The tapped row's id is passed to DetailActivity as the extra id.
                intent.putExtra("id", listDatas.get(position).getId());
                startActivity(intent);
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // isDropDown is set before the request so that the response appends. After the
                // first page, page becomes 2.
                isDropDown = false;
                page++;
                getListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over from page 1 and replaces the list with the response.
                isDropDown = true;
                page = 1;
                getListData();
            }
        });
    }

    private void initDatas() {
        // The loading view stays until getListData's callback switches to the empty, content or
        // error view.
        loadService.showCallback(LoadingCallback.class);
        getListData();
    }

    /**
     * 取消申请
     *
     * @param id
     * @param position
     */
    private void cancelApply(String id, final int position) {
        // The row at position is removed only when status is 1. The dialog is dismissed on
        // both success and failure.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), "加载中...");
        // Sends the application id together with the user's token.
        Map<String, String> map = new HashMap<>(2);
        map.put("id", id);
        map.put("token", getUserBean().getToken());
        HttpHelper.getRequest(getActivity(), RequestUrl.CancelRecruitApplyURL, map, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                mLoadingDialog.dismiss();
                if (1 == status) {
                    Toasty.success(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                    // position is the one captured when cancelApply was called, and that row is
                    // removed.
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

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserBean().getUid());
        params.put("token", getUserBean().getToken());
        // Coordinates come from static fields on MyApplication and are sent as strings.
        params.put("lng", String.valueOf(MyApplication.lontitude));//经度
        params.put("lat", String.valueOf(MyApplication.latitude));//纬度
        // The page size is fixed at 10 rows per request.
        params.put("pagesize", "10");
        params.put("page", String.valueOf(page));
        HttpHelper.getRequest(getActivity(), RequestUrl.getMyApply, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                // The header or footer is stopped first, so it stops whatever the status is.
                endRefresh();
                // The list is changed only when status is 1.
                if (1 == status) {
                    if (isDropDown) {
                        // Old rows are cleared before parsing. If parsing then throws, the list is
                        // left empty or only partly filled.
                        listDatas.clear();
                    }
                    try {
                        JSONObject obj = new JSONObject(result);
                        // If list is missing or is not an array, getJSONArray throws, and the
                        // empty catch below swallows it.
                        JSONArray array = obj.getJSONArray("list");
                        if (array != null) {
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    // Each array element is turned back into a string and mapped
                                    // to a RecruitModel by JsonUtils.
                                    RecruitModel recruitModel = JsonUtils.jsonToObject(array.getString(i), RecruitModel.class);
                                    listDatas.add(recruitModel);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Notifies the adapter even when parsing stopped early, so rows added before
                    // the error are shown.
                    adapter.notifyDataSetChanged();
                }
                // The view state depends on listDatas after this response, not on the response
                // itself. For example, a load-more that returns no rows on a non-empty list still
                // shows the content view.
                if (listDatas.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                endRefresh();
                // Any request failure replaces the list with the error view, even when rows were
                // loaded earlier.
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    /**
     * Ends whichever gesture started the request, judged by isDropDown, and reports success to the
     * layout even after a failed request.
     */
    private void endRefresh() {
        if (isDropDown) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
    }


    @Override
    public void update() {
        // autoRefresh shows the header and fires onRefresh, which resets page to 1 and reloads the
        // first page.
        mRefreshLayout.autoRefresh();
    }
}
