/*
 * Shows one tab of the current user's job applications as a paged list with pull-to-refresh and
 * load-more. The tab label in the arguments picks a status filter code. initViews sets up the
 * adapter, item clicks and refresh listeners, and loadData, an override of the base class hook,
 * shows the loading layout and fetches the first page. getMyApply sends the filter, location and
 * page to the server and fills listDatas, which the adapter reads directly. page and isDropDown
 * are shared by the refresh listeners, the request callback and endRefresh, and decide whether a
 * response replaces the rows or extends them.
 */
package com.lanrolix.li.easy.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.activity.DetailActivity;
import com.lanrolix.li.easy.activity.MyApplication;
import com.lanrolix.li.easy.bean.RecruitModel;
import com.lanrolix.li.easy.callback.EmptyCallback;
import com.lanrolix.li.easy.callback.ErrorCallback;
import com.lanrolix.li.easy.callback.LoadingCallback;
import com.lanrolix.li.easy.fragment.lazy.LazyFragment;
import com.lanrolix.li.easy.utils.GlideUtils;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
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

public class WorkFragment extends LazyFragment {

    private ListView listview;
    /**
     * Tab label. initViews maps it to the status filter code.
     */
    private String showType = "";
    private List<RecruitModel> listDatas = new ArrayList<>();
    private RefreshLayout mRefreshLayout;
    /**
     * One-based page index sent as "page": reset to 1 on refresh, incremented before each
     * load-more.
     */
    private int page = 1;
    /**
     * True makes the next successful response clear the rows and makes endRefresh close the
     * refresh indicator. False appends rows and closes the load-more indicator. Starting as true
     * makes the first load behave as a refresh.
     */
    private boolean isDropDown = true;//是否下拉刷新
    /**
     * Filter code sent with every list request. initViews sets it from showType.
     */
    private String status = "0";   //待确认-0、已接单-1、已拒绝-2
    /**
     * Created anew for each cancel request and dismissed in both of its callbacks.
     */
    Dialog mLoadingDialog;
    /**
     * Raw-typed adapter backed by listDatas itself, so the list only redraws after
     * notifyDataSetChanged.
     */
    private CommonAdapter adapter;

    /**
     * Android needs a public no-argument constructor to recreate the fragment. The tab label then
     * comes only from the arguments Bundle.
     */
    public WorkFragment(){

    }
    private Context context;
    /**
     * Stores the label both in the field and in the arguments. initViews reads the arguments, so a
     * fragment rebuilt through the empty constructor still gets its tab.
     */
    public WorkFragment(Context context, String showtype) {
        this.context = context;
        this.showType = showtype;
        Bundle bundle = new Bundle();
        bundle.putString("show_type", showtype);
        setArguments(bundle);
    }

    @Override
    public void initViews(View view) {
        // Arguments win over the field when present, covering both constructors.
        if (getArguments() != null) {
            showType = getArguments().getString("show_type");
        }
        // "待确认" gives "0" and "已接单" gives "1". Every other label, including "已拒绝", falls through
        // to "2".
        if(showType.equals("待确认")){
            status = "0";
        }else if(showType.equals("已接单")){
            status ="1";
        }else{
            status="2";
        }


        listview = view.findViewById(R.id.listview);
        listview.setAdapter(adapter = new CommonAdapter<RecruitModel>(getContext(), R.layout.item_apply, listDatas) {
            @Override
            protected void convert(ViewHolder holder, final RecruitModel item, final int position) {
                holder.setText(R.id.tv_skill_child_name, item.getTitle());
                holder.setText(R.id.tv_wage_day, item.getWage_day() + "/天");
                holder.setText(R.id.tv_address, item.getAddress());
                holder.setText(R.id.tv_worker_num, item.getWorker_num() + "人");
                holder.setText(R.id.tv_start_time, item.getStart_time()+"开工");
                holder.setText(R.id.tv_duration, item.getDuration()+"天工期");
                holder.setText(R.id.tv_time, item.getTime_ago());
                ImageView iv_home = holder.getView(R.id.iv_home);
                TextView tv_state = holder.getView(R.id.tv_state);
                TextView tv_cancel_apply = holder.getView(R.id.tv_cancel_apply);
                GlideUtils.loadImage(getContext(), item.getIcon1(),iv_home);

                String statestring = "";
                int statecolor = 0;
                // Each row's own status decides its label, colour and cancel action. Only 0 wires
                // the cancel view to this row's apply id and position. 1 and 2 hide the cancel
                // view. Any other number leaves the label empty and the colour 0.
                switch (Integer.parseInt(item.getStatus())) {
                    case 0:
                        statecolor = getActivity().getResources().getColor(R.color.text4);
                        tv_cancel_apply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelApply(item.getApplyid(),position);
                            }
                        });
                        statestring = "待确认";
                        break;
                    case 1:
                        statecolor = getActivity().getResources().getColor(R.color.text3);
                        tv_cancel_apply.setVisibility(View.GONE);
                        statestring = "已申请";
                        break;
                    case 2:
                        statecolor = getActivity().getResources().getColor(R.color.text12);
                        tv_cancel_apply.setVisibility(View.GONE);
                        statestring = "已拒绝";
                        break;
                }

                tv_state.setText(statestring);
                tv_state.setTextColor(statecolor);




            }
        });
        // The clicked position indexes listDatas directly, and the detail screen receives that
        // row's id under "id".
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("id", listDatas.get(position).getId());
                startActivity(intent);

            }
        });




        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Load-more bumps page before fetching: from page 2 it requests page=3 with pagesize 10.
        // Refresh resets to page 1.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//加载更多
                isDropDown = false;
                page++;
                getMyApply();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//下拉加载
                isDropDown = true;
                page = 1;
                getMyApply();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_work;
    }

    @Override
    public void loadData() {

        // The loading layout stays until getMyApply's callback swaps in the content, empty or
        // error layout.
        loadService.showCallback(LoadingCallback.class);
        getMyApply();
    }



    /**
     * Cancels one application on the server and, when status is 1, drops the row at position
     * locally.
     */
    private void cancelApply(String id, final int position) {

        // The dialog is built before the request is sent, and both callbacks dismiss it.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), "加载中...");
        // Capacity 2 matches the two parameters put below.
        Map<String, String> params = new HashMap<>(2);
        params.put("id", id);
        params.put("token", userBean.getToken());

        HttpHelper.getRequest(getActivity(), RequestUrl.CancelRecruitApplyURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {
                mLoadingDialog.dismiss();
                // This status is the server result passed to the callback, not the list filter
                // field.
                if (1 == status) {
                    NToast.shortToast(getActivity(), "取消成功");
                    // position was captured when the row was bound, so the removal goes by that
                    // index.
                    listDatas.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(final Call call, final Exception e, final int id) {
                mLoadingDialog.dismiss();

            }
        });

    }


    /**
     * Builds the list request from the user's uid and token, the coordinates held in
     * MyApplication, the status filter, a fixed page size of 10 and the current page.
     */
    private void getMyApply() {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userBean.getUid());
        params.put("token", userBean.getToken());
        params.put("lng", String.valueOf(MyApplication.lontitude));
        params.put("lat", String.valueOf(MyApplication.latitude));
        params.put("status", status);//待确认-0、已接单-1、已拒绝-2
        params.put("pagesize", "10");
        params.put("page", String.valueOf(page));

        HttpHelper.getRequest(getActivity(), RequestUrl.getMyApply, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {
                // Called first so the indicator stops whatever the response holds.
                endRefresh();
                // Rows change only when status is 1; any other value keeps the current rows.
                if (1 == status) {
                    // A refresh empties the rows before parsing, so page 1 replaces them, while
                    // load-more appends.
                    if (isDropDown) {
                        listDatas.clear();
                    }
                    // A JSON error is swallowed, and any rows parsed before it stay in the list.
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray array = jsonObject.getJSONArray("list");
                        // An empty "list" array adds nothing. After a refresh this leads to the
                        // empty layout below.
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                RecruitModel model = JsonUtils.jsonToObject(array.getString(i), RecruitModel.class);
                                listDatas.add(model);
                            }
                        }

                    } catch (Exception e) {

                    }
                    // One notify after all rows are added redraws the list once.
                    adapter.notifyDataSetChanged();

                }
                // Runs whatever status was: an empty list after a refresh shows the empty layout,
                // while a load-more page keeps earlier rows and shows content.
                if(listDatas.isEmpty()){
                    loadService.showCallback(EmptyCallback.class);
                }else{
                    loadService.showSuccess();
                }
            }

            @Override
            public void fail(final Call call, final Exception e, final int id) {
                endRefresh();
                // A failed request shows the error layout even when earlier rows exist.
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    /**
     * isDropDown still holds what the last refresh or load-more set, so it picks which indicator
     * to close.
     */
    private void endRefresh() {
        if (isDropDown) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
    }


}
