/*
 * Shows the user's recruitment posts for one status as a paged, pull-to-refresh list. Building the
 * lazy view wraps the refresh layout in a LoadSir state view, wires the adapter and listeners,
 * fetches the first page and registers with EventBus. Refresh, load-more and event type "10" all
 * set page and isDropDown before calling getListData. The response handler reads isDropDown to
 * stop the right indicator and to decide whether to replace or append rows. A result with code
 * 1100 from the detail screen drops the post named by info_id.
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
import com.lanrolix.li.easy.activity.MyApplication;
import com.lanrolix.li.easy.activity.RecruitStaffActivity;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.RecruitModel;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderChildHireFragment extends XZLazyFragment {

    /**
     * Status values for type. getListData sends type as the "status" parameter, and the click
     * handler passes it on as "recruit_state".
     */
    public final static int MyIssueDoing = 1;//我的发布进行中
    public final static int MyIssueFinish = 2;//我的发布已结束

    private List<RecruitModel> listDatas = new ArrayList<>();
    /**
     * One-based page number. Refresh and event "10" reset it to 1, and each load-more raises it by
     * one.
     */
    private int page = 1;
    /**
     * Chooses how the next response is applied. True clears the list first and finishes the
     * refresh indicator; false appends and finishes load-more.
     */
    private boolean isDropDown = true;//是否下拉刷新

    private CommonAdapter adapter;
    private int type;
    private RefreshLayout mRefreshLayout;
    private ListView listview;

    /**
     * Stores type in the arguments under "type", where onCreate reads it back.
     */
    public static OrderChildHireFragment getInstance(int type) {
        OrderChildHireFragment fragment = new OrderChildHireFragment();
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
     * Created in initViews and used by initDatas and both response handlers, so it has to exist
     * before the first fetch.
     */
    private LoadService loadService;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_order_child_hire);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);
        initViews();
        initDatas();
        EventBus.getDefault().register(this);
    }


    private void initViews() {
        // Reload reruns initDatas with the current page and isDropDown. For example, after a
        // failed load-more of page 3, it shows loading and requests page 3 again to append.
        loadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initDatas();
            }
        });

        listview.setAdapter(adapter = new CommonAdapter<RecruitModel>(getContext(), R.layout.item_order_hire, listDatas) {
            @Override
            protected void convert(ViewHolder holder, RecruitModel item, int position) {
                holder.setText(R.id.tv_type_work, item.getTitle());
                // A daily wage of "0" or "0.00" shows the negotiable label. Any other value, such
                // as "150", shows as "150/天".
                if (item.getWage_day().equals("0") || item.getWage_day().equals("0.00")) {
                    holder.setText(R.id.tv_money, "面议");
                } else {
                    holder.setText(R.id.tv_money, item.getWage_day() + "/天");
                }

                holder.setText(R.id.tv_address, item.getAddress());
                holder.setText(R.id.tv_num, item.getWorker_num() + "人");
                holder.setText(R.id.tv_duration, item.getDuration() + "天工期");
                holder.setText(R.id.tv_time, item.getTime_ago());
                holder.setText(R.id.tv_want_num, String.valueOf(item.getApply_count()));
            }
        });


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the post detail with request code 1100, which onActivityResult checks for.
                Intent intent = new Intent(getContext(), RecruitStaffActivity.class);
                // RecruitModel has to be Serializable to go into the intent.
                intent.putExtra("recruit_bean", listDatas.get(position));
                intent.putExtra("recruit_state", String.valueOf(type));
                startActivityForResult(intent, 1100);
            }
        });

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


    /**
     * Event type "10" (a post was edited) reloads and replaces the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier msg) {
        if (msg.getEventType().equals("10")) {
            // Acts like a pull-down refresh, but without showing the loading state or the refresh
            // animation.
            isDropDown = true;
            page = 1;
            getListData();
        }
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

        HttpHelper.getRequest(getActivity(), RequestUrl.GetRecruitStaffURL, map, new HttpHelper.SetOnRequestResultListenes() {

            @Override
            public void success(String response, int id, int status) {
                // Stops whichever indicator isDropDown points at before any parsing, so it stops
                // even when the body cannot be read.
                endRefresh();
                // Only status 1 touches the list. Other statuses go straight to the
                // empty/success check below.
                if (1 == status) {
                    // Cleared only on refresh, so load-more keeps earlier pages.
                    if (isDropDown)
                        listDatas.clear();
                    // getJSONArray throws when "list" is missing, and any exception ends parsing
                    // silently. Rows already added stay, so a refresh that hits this is left with
                    // an empty list.
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONArray listArray = json.getJSONArray("list");
                        if (listArray != null && listArray.length() > 0) {
                            for (int i = 0; i < listArray.length(); i++) {
                                RecruitModel model = JsonUtils.jsonToObject(listArray.getString(i), RecruitModel.class);
                                listDatas.add(model);
                            }
                        }

                    } catch (Exception e) {
                    }
                    adapter.notifyDataSetChanged();
                }
                // Checks the whole list, not just this page. A load-more that returns no rows
                // still shows success while earlier rows exist.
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

    @Override
    public void update() {
        // autoRefresh fires onRefresh, so this reloads from page 1. mRefreshLayout is only set
        // once the lazy view has been built.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1100, and data is read as non-null. break ends the loop right after
        // remove, because continuing a for-each over a changed ArrayList throws
        // ConcurrentModificationException.
        if (requestCode == 1100 && resultCode == 1100) {
            String id = data.getStringExtra("info_id");
            for (RecruitModel model : listDatas) {
                if (id.equals(model.getId())) {
                    listDatas.remove(model);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Registered while the view is built; unregister first, so handleEvent cannot run while
        // the view is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
