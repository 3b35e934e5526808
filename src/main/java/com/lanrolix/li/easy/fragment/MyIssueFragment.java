/*
 * Shows the current user's recruitment posts as a paged list with pull-to-refresh, filtered by a
 * status code that comes from the tab label passed in. initViews reads that label, builds the
 * adapter over listDatas and wires the refresh layout. Every fetch goes through getMyRecruit,
 * which reads the shared page and isDropDown fields to decide whether the response replaces or
 * extends listDatas, then switches the load-state view. Pull-to-refresh, load-more, loadData and
 * an EventBus event of type "10" all start fetches. A result from the detail screen removes one
 * post locally.
 */
package com.lanrolix.li.easy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.activity.MyApplication;
import com.lanrolix.li.easy.activity.RecruitStaffActivity;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.RecruitModel;
import com.lanrolix.li.easy.callback.EmptyCallback;
import com.lanrolix.li.easy.callback.ErrorCallback;
import com.lanrolix.li.easy.fragment.lazy.LazyFragment;
import com.lanrolix.li.easy.utils.GlideUtils;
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

/**
 * 我的发布
 */
public class MyIssueFragment extends LazyFragment {
    private ListView listview;
    private RefreshLayout mRefreshLayout;
    private CommonAdapter adapter;
    /**
     * Tab label: exactly "招工中" selects status "1", and any other label selects "2".
     */
    private String showType = "";
    private List<RecruitModel> listDatas = new ArrayList<>();
    /**
     * One-based page number sent with each request. Refresh resets it to 1 and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * True means the next successful response replaces the list and endRefresh stops the refresh
     * spinner. False means the response is appended and the load-more spinner is stopped.
     */
    private boolean isDropDown = true;
    /**
     * Sent as the server's status filter and also handed to the detail screen. It is set from
     * showType in initViews.
     */
    private String status = "1";
    private Context context;

    public MyIssueFragment() {
    }

    /**
     * Puts showType into the arguments so initViews can read it back even when Android recreates
     * the fragment through the no-argument constructor.
     */
    public MyIssueFragment(Context context, String showType) {
        this.context = context;
        this.showType = showType;
        Bundle bundle = new Bundle();
        bundle.putString("show_type", showType);
        setArguments(bundle);
    }

    @Override
    public void initViews(View view) {
        // Registered here and unregistered in onDestroy, so a "10" event reloads the list for the
        // fragment's whole life; a rebuilt view finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments win over the field. A fragment built with the no-argument constructor and no
        // arguments keeps "" and so falls into status "2".
        if (getArguments() != null) {
            showType = getArguments().getString("show_type");
        }
        if (showType.equals("招工中")) {
            status = "1";
        } else {
            status = "2";
        }
        listview = view.findViewById(R.id.listview);
        // Built over listDatas. Fetches and onActivityResult change that list and then call
        // notifyDataSetChanged instead of building a new adapter.
        adapter = new CommonAdapter<RecruitModel>(getContext(), R.layout.item_issue, listDatas) {
            @Override
            protected void convert(ViewHolder holder, RecruitModel recruitModel, int i) {
                holder.setText(R.id.tv_skill_child_name, recruitModel.getTitle());
                // Numeric fields get unit suffixes. For example, a daily wage of 300 shows as
                // "300/天" and a worker count of 5 as "5人".
                holder.setText(R.id.tv_wage_day, recruitModel.getWage_day() + "/天");
                holder.setText(R.id.tv_address, recruitModel.getAddress());
                holder.setText(R.id.tv_worker_num, recruitModel.getWorker_num() + "人");
                holder.setText(R.id.tv_start_time, recruitModel.getStart_time() + "开工");
                holder.setText(R.id.tv_duration, recruitModel.getDuration() + "天工期");
                holder.setText(R.id.tv_time, recruitModel.getTime_ago());
                holder.setText(R.id.tv_num, String.valueOf(recruitModel.getApply_count()));
                ImageView ivHome = holder.getView(R.id.iv_home);
                GlideUtils.loadRoundImage(getContext(), recruitModel.getIcon1(), ivHome);
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), RecruitStaffActivity.class);
                // This needs RecruitModel to be Serializable.
                intent.putExtra("recruit_bean", listDatas.get(i));
                intent.putExtra("recruit_state", status);
                // Request code 1100 is matched in onActivityResult, which removes the post only if
                // the result code is also 1100.
                startActivityForResult(intent, 1100);
            }
        });
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // isDropDown is cleared before the fetch so that success appends the rows and
                // endRefresh finishes load-more rather than refresh.
                isDropDown = false;
                page++;
                getMyRecruit();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again at page 1 with isDropDown set makes the response replace every
                // row already loaded.
                isDropDown = true;
                page = 1;
                getMyRecruit();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_myissue;
    }

    @Override
    public void loadData() {
        getMyRecruit();
    }

    /**
     * Delivered on the main thread because getMyRecruit ends up changing the list and refresh
     * views. Only type "10" acts, and it reloads exactly like a pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        String eventType = carrier.getEventType();
        if (eventType.equals("10")) {
            isDropDown = true;
            page = 1;
            getMyRecruit();
        }
    }

    /**
     * 获取招工列表
     */
    private void getMyRecruit() {
        // Location is read from MyApplication's static fields at call time. The page size is fixed
        // at 10 per request.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserBean().getUid());
        params.put("token", getUserBean().getToken());
        params.put("lng", String.valueOf(MyApplication.lontitude));
        params.put("lat", String.valueOf(MyApplication.latitude));
        params.put("status", status);
        params.put("pagesize", "10");
        params.put("page", String.valueOf(page));
        // Inside the callbacks, the status parameter is the response's status code and hides the
        // fragment's status field.
        HttpHelper.getRequest(getActivity(), RequestUrl.GetRecruitStaffURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {
                // Called before anything else in both callbacks, so the spinner stops whether the
                // response is used or not.
                endRefresh();
                // Only status 1 changes the list. Other codes leave the rows as they were, though
                // the empty or success view is still chosen below.
                if (1 == status) {
                    // Clearing waits for the response, so old rows stay visible while a refresh is
                    // in flight.
                    if (isDropDown) {
                        listDatas.clear();
                    }
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        JSONArray jsonArray = jsonObj.getJSONArray("list");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                RecruitModel hireModel = JsonUtils.jsonToObject(jsonArray.getString(i), RecruitModel.class);
                                listDatas.add(hireModel);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    adapter.notifyDataSetChanged();
                }
                // Chosen from the whole list, not from this response. For example, a load-more
                // that returns no rows after 20 loaded ones still shows success.
                if (listDatas.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                endRefresh();
                // The error view replaces the content even when earlier pages are loaded.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1100. The first post whose id equals info_id is removed. The break is
        // required because continuing the for-each after remove would throw
        // ConcurrentModificationException.
        if (1100 == requestCode && 1100 == resultCode) {
            String infoId = data.getStringExtra("info_id");
            for (RecruitModel recruitModel : listDatas) {
                if (infoId.equals(recruitModel.getId())) {
                    listDatas.remove(recruitModel);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
