/*
 * Shows the same paged list of the user's job applications as WorkFragment, but on BaseFragment,
 * so it builds its own view. onCreateView inflates the layout, wraps it with LoadSir into
 * loadService, then calls initViews and initData straight away and returns the wrapper. initViews
 * turns the tab label into a status filter and sets up the adapter, clicks and refresh listeners.
 * getMyApply fetches a page into listDatas, and the shared page and isDropDown fields decide
 * whether rows are replaced or appended.
 */
package com.lanrolix.li.easy.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.lanrolix.li.easy.fragment.lazy.BaseFragment;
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

public class WorkFragment1 extends BaseFragment {

    private ListView listview;
    private String showType = "";
    /**
     * Backing list for the adapter. Requests and cancels change it in place and then notify.
     */
    private List<RecruitModel> listDatas = new ArrayList<>();
    private RefreshLayout mRefreshLayout;
    /**
     * One-based page index: reset to 1 on refresh, incremented before each load-more.
     */
    private int page = 1;
    /**
     * True means the next success clears the rows and endRefresh closes the refresh indicator.
     * False appends rows and closes the load-more indicator.
     */
    private boolean isDropDown = true;//是否下拉刷新
    /**
     * Filter code sent as "status". initViews sets it from showType.
     */
    private String status = "0";   //待确认-0、已接单-1、已拒绝-2
    /**
     * Created per cancel request and dismissed in both callbacks.
     */
    Dialog mLoadingDialog;
    private CommonAdapter adapter;
    /**
     * Assigned in onCreateView. It must exist before initData runs, because initData calls
     * showCallback on it.
     */
    public LoadService loadService;

    /**
     * Android uses this public no-argument constructor when recreating the fragment, so the tab
     * label then comes only from the arguments.
     */
    public WorkFragment1(){

    }
    private Context context;
    /**
     * Puts the label into the arguments as well, so initViews finds it after re-creation.
     */
    public WorkFragment1(Context context, String showtype) {
        this.context = context;
        this.showType = showtype;
        Bundle bundle = new Bundle();
        bundle.putString("show_type", showtype);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work, container, false);
        // Wraps the inflated view so loading, empty and error layouts can replace it. The reload
        // listener is empty, so tapping those layouts starts no request here.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });
        // Order matters: views and the adapter exist, and loadService is already assigned, before
        // initData sends the first request.
        initViews(view);
        initData();
        // Returns the LoadSir wrapper, which holds the inflated view, rather than the bare view.
        return loadService.getLoadLayout();
    }

    public void initViews(View view) {
        // Arguments take precedence over the field when present.
        if (getArguments() != null) {
            showType = getArguments().getString("show_type");
        }
        // "待确认" gives "0" and "已接单" gives "1". Any other label gives "2".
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
                // The row's own status is parsed to an int. 0 wires the cancel view to this row's
                // apply id and bound position. 1 and 2 hide the cancel view. Any other number
                // leaves the label empty and the colour 0.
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
        // The position indexes listDatas directly, and that row's id goes to the detail screen as
        // "id".
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("id", listDatas.get(position).getId());
                startActivity(intent);

            }
        });




        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Load-more increments page first: from page 1 it asks for page=2 with pagesize 10.
        // Refresh goes back to page 1.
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

    /**
     * Shows the loading layout and then fetches the current page, which is 1 on first creation.
     */
    public  void initData() {

        loadService.showCallback(LoadingCallback.class);
        getMyApply();
    }



    /**
     * Cancels one application on the server; only when status is 1 is the row at position removed
     * locally.
     */
    private void cancelApply(String id, final int position) {

        // Built before the request and dismissed in both the success and fail callbacks.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), "加载中...");
        Map<String, String> params = new HashMap<>(2);
        params.put("id", id);
        params.put("token", userBean.getToken());

        HttpHelper.getRequest(getActivity(), RequestUrl.CancelRecruitApplyURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {
                mLoadingDialog.dismiss();
                // status is the server result given to the callback, not the filter field.
                if (1 == status) {
                    NToast.shortToast(getActivity(), "取消成功");
                    // Removes by the index captured at bind time.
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
     * Sends uid, token, the MyApplication coordinates, the status filter, page size 10 and the
     * current page.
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
                // Stops whichever indicator is running before the response is processed.
                endRefresh();
                // Rows change only when status is 1; other values leave the list untouched.
                if (1 == status) {
                    // A refresh clears old rows so page 1 replaces them, and load-more keeps and
                    // extends them.
                    if (isDropDown) {
                        listDatas.clear();
                    }
                    // Parse errors are swallowed, and rows added before the error remain.
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray array = jsonObject.getJSONArray("list");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                RecruitModel model = JsonUtils.jsonToObject(array.getString(i), RecruitModel.class);
                                listDatas.add(model);
                            }
                        }

                    } catch (Exception e) {

                    }
                    // A single notify after the loop redraws the list once.
                    adapter.notifyDataSetChanged();

                }
                // Runs whatever the server status was. An empty list shows the empty layout, and
                // any rows show the content.
                if(listDatas.isEmpty()){
                    loadService.showCallback(EmptyCallback.class);
                }else{
                    loadService.showSuccess();
                }
            }

            @Override
            public void fail(final Call call, final Exception e, final int id) {
                endRefresh();
                // Failure shows the error layout even if rows from earlier pages exist.
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    /**
     * Uses the mode set by the last refresh or load-more to close the matching indicator.
     */
    private void endRefresh() {
        if (isDropDown) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
    }


}
