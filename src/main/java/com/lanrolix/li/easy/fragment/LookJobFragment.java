/*
 * Shows a paged list of job seekers, filtered by skill category, city and sort order, with a full
 * and a collapsed category strip above it. onCreateView binds the views, registers for EventBus,
 * then builds the adapters, wires the listeners and starts loading. The listeners use the
 * adapters, so initAdapter must come before initListenes. Every filter change ends in getListData,
 * either directly or through refreshLayout.autoRefresh and onRefresh. getListData sends the shared
 * fields skill_pid, skill_id, sortType, curSelectCity and page, and passes the response to
 * endRefresh.
 */
package com.lanrolix.li.easy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.activity.BaseActivity;
import com.lanrolix.li.easy.activity.FiltrateActivity;
import com.lanrolix.li.easy.activity.LookJobDetailActivity;
import com.lanrolix.li.easy.activity.MyApplication;
import com.lanrolix.li.easy.adapter.CategoryAdapter;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.LocationBean;
import com.lanrolix.li.easy.bean.LookJobBean;
import com.lanrolix.li.easy.bean.WorkBean;
import com.lanrolix.li.easy.callback.EmptyCallback;
import com.lanrolix.li.easy.callback.ErrorCallback;
import com.lanrolix.li.easy.callback.LoadingCallback;
import com.lanrolix.li.easy.fragment.lazy.BaseFragment;
import com.lanrolix.li.easy.other.AppBarLayoutUtils;
import com.lanrolix.li.easy.utils.BaiduMapLocateUtil;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;
import com.lanrolix.li.easy.view.MyListView;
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

public class LookJobFragment extends BaseFragment{

    View rootView;
    Unbinder unbinder;
    @BindView(R.id.category_list_view)
    RecyclerView categoryListView;

    @BindView(R.id.category_mini_list_view)
    RecyclerView categoryMiniListView;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.cl_container)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.tb_mini_category_layout)
    Toolbar miniCategoryLayout;
    @BindView(R.id.btn_time_sort)
    Button timeSortBtn;
    @BindView(R.id.btn_distance_sort)
    Button distanceSortBtn;
    @BindView(R.id.btn_filtrate_sort)
    Button filtrateSortBtn;
    @BindView(R.id.listview)
    MyListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CategoryAdapter categoryAdapter;
    private CategoryAdapter categoryMiniAdapter;
    /**
     * Data for the full category strip. getSkillList fills it with at most nine server entries
     * plus a trailing "更多" tile.
     */
    private List<WorkBean> workBeanList = new ArrayList<>();
    /**
     * Data for the collapsed strip: the first four WorkBean objects of workBeanList, followed by a
     * separate "更多" tile.
     */
    private List<WorkBean> workBeanMiniList = new ArrayList<>();
    /**
     * Rows shown by adapter. A refresh replaces them and a load-more appends to them.
     */
    private List<LookJobBean> listDatas = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * One-based page number sent to the server. onLoadMore increments it, and endRefresh steps it
     * back when a load-more fails or returns nothing.
     */
    private int page = 1;
    /**
     * True for a refresh, which replaces the rows, and false for a load-more, which appends them;
     * endRefresh branches on this.
     */
    private boolean isDropDown = true;
    /**
     * Sent as the order parameter. It is "creat_time", "distance" or empty.
     */
    private String sortType = "";
    LoadService loadService;
    /**
     * skill_id holds the sub-skill returned by FiltrateActivity, and skill_pid holds the selected
     * top-level category id. Both are empty strings when nothing is selected.
     */
    private String skill_id = "";
    private String skill_pid = "";
    /**
     * City sent with each list request. It is set by the location callback or by a "city" EventBus
     * event.
     */
    private String curSelectCity = "";

    @Override
    public boolean immersionBarEnabled() {
        return true;//重写该方法直接返回true
    }

    @Override
    public void initImmersionBar() {

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This sets the soft-input mode on the host activity's window, so it affects the whole
        // activity, not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fragment_look_job,container,false);
        unbinder = ButterKnife.bind(this, rootView);
        // This registration pairs with unregister in onDestroyView. handleEvent receives events
        // only between the two calls.
        EventBus.getDefault().register(this);

        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getContext(), mCoordinatorLayout);
        initView();
        initAdapter();
        initListenes();
        initData();

        return rootView;
    }

    private void initView() {

        // LoadSir wraps listView and starts in the loading state. endRefresh later switches it to
        // success, empty or error.
        loadService = LoadSir.getDefault().register(listView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });
        loadService.showCallback(LoadingCallback.class);

        adapter = new CommonAdapter<LookJobBean>(getContext(),R.layout.item_look_job,listDatas){
            @Override
            protected void convert(ViewHolder holder, LookJobBean lookJobBean, int position) {
                // Each row shows sub-skill and city joined as "name-city" and appends 年 to the
                // experience. It shows 工人 when realname is empty.
                holder.setText(R.id.tv_work_city,lookJobBean.getSkill_child_name()+"-"+lookJobBean.getCity());
                holder.setText(R.id.tv_type_work,lookJobBean.getTitle());
                holder.setText(R.id.tv_duration,lookJobBean.getExperience()+"年");
                holder.setText(R.id.tv_intro,"自我介绍："+lookJobBean.getRemark());
                holder.setText(R.id.tv_time,lookJobBean.getTime_ago());
                holder.setText(R.id.tv_name, StringUtils.isEmpty(lookJobBean.getRealname())?"工人":lookJobBean.getRealname());
                holder.setText(R.id.tv_mobile,lookJobBean.getUser_mobile());
            }
        };
        listView.setAdapter(adapter);
    }

    private void initAdapter(){

        categoryMiniAdapter = new CategoryAdapter(getContext(),workBeanMiniList);
        categoryMiniListView.setAdapter(categoryMiniAdapter);
        // With HORIZONTAL orientation the span count sets the number of rows: 1 for the collapsed
        // strip here and 2 for the full strip below.
        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 1);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryMiniListView.setLayoutManager(layoutManager1);

        categoryAdapter = new CategoryAdapter(getContext(),workBeanList);
        categoryListView.setAdapter(categoryAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryListView.setLayoutManager(layoutManager);
    }


    private void initListenes() {
        // Shows the collapsed category toolbar only once the app bar is fully collapsed. For
        // example, with a scroll range of 300, offsets 0 and -150 keep it invisible and -300 makes
        // it visible.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    miniCategoryLayout.setVisibility(View.INVISIBLE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    miniCategoryLayout.setVisibility(View.VISIBLE);
                } else {
                    miniCategoryLayout.setVisibility(View.INVISIBLE);
                }
            }
        });


        categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onTopicItemClick(int position, WorkBean item) {

                // The "更多" tile is created without an id. It opens FiltrateActivity with request
                // code 1001, and onActivityResult handles the reply.
                if (item.getTitle().equals("更多")){
                    Intent intent = new Intent(getContext(),FiltrateActivity.class);
                    startActivityForResult(intent,1001);
                }else {

                    // A tap toggles the category. The tapped entry flips isSelect and every other
                    // entry is cleared, so at most one stays selected; entries with a null id are
                    // skipped. For example, tapping an already selected entry deselects it and
                    // sets skill_pid to empty.
                    boolean isSelect = item.isSelect;
                    for (WorkBean workBean : workBeanList) {

                        if (workBean.getId() == null)
                            continue;

                        if (workBean.getId().equals(item.getId())) {
                            workBean.setSelect(!isSelect);
                        } else {
                            workBean.setSelect(false);
                        }
                    }

                    if (!isSelect)
                        skill_pid = item.id;
                    else
                        skill_pid = "";
                    // Choosing a top-level category clears any sub-skill picked earlier in
                    // FiltrateActivity.
                    skill_id = "";
                    categoryAdapter.notifyDataSetChanged();

                    AppBarLayoutUtils.scrollToTop(appBarLayout,true);

                    resetSortState();

                    // getListData runs here directly, and autoRefresh then triggers onRefresh,
                    // which calls it again with the same page-1 filters.
                    getListData();
                    refreshLayout.autoRefresh();
                }


            }
        });

        categoryMiniAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onTopicItemClick(int position, WorkBean item) {
                if (item.getTitle().equals("更多")){
                    Intent intent = new Intent(getContext(),FiltrateActivity.class);
                    startActivityForResult(intent,1001);
                }else {

                    boolean isSelect = item.isSelect;
                    // The loop walks workBeanList, yet the collapsed strip follows it too. Its
                    // first four entries are the same WorkBean objects, so both adapters are
                    // notified.
                    for (WorkBean workBean : workBeanList) {

                        if (workBean.getId() == null)
                            continue;

                        if (workBean.getId().equals(item.getId())) {
                            workBean.setSelect(!isSelect);
                        } else {
                            workBean.setSelect(false);
                        }
                    }

                    if (!isSelect)
                        skill_pid = item.id;
                    else
                        skill_pid = "";
                    skill_id = "";
                    categoryAdapter.notifyDataSetChanged();
                    categoryMiniAdapter.notifyDataSetChanged();

                    resetSortState();

                    refreshLayout.autoRefresh();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a detail needs a login. item_id is read from listDatas at the tapped
                // position, so listDatas must match the adapter's rows.
                if (((BaseActivity)getActivity()).isNeedLogin()) {
                    return;
                }
                Intent intent = new Intent(getContext(),LookJobDetailActivity.class);
                intent.putExtra("item_id",listDatas.get(position).getId());
                startActivity(intent);
            }
        });



        timeSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resetSortState runs first because it sets both buttons back to text1. The new
                // sortType and the text4 highlight are applied after it, so they are not
                // overwritten.
                resetSortState();
                sortType = "creat_time";
                timeSortBtn.setTextColor(getActivity().getResources().getColor(R.color.text4));
                refreshLayout.autoRefresh();
            }
        });

        distanceSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSortState();
                sortType = "distance";
                distanceSortBtn.setTextColor(getActivity().getResources().getColor(R.color.text4));
                refreshLayout.autoRefresh();
            }
        });

        filtrateSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the sort order before opening FiltrateActivity. The list reloads only if
                // that activity returns result 1001.
                sortType = "";
                Intent intent = new Intent(getContext(),FiltrateActivity.class);
                startActivityForResult(intent,1001);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request, and endRefresh steps it back if nothing new
                // arrives. For example, requesting page 3 and getting an empty result returns page
                // to 2.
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

    /**
     * 监听Eventbus消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier event) {
        // Only "city" events are handled. getObject is cast to String, so another payload type
        // would throw ClassCastException. A city change clears the rows and reloads from page 1.
        if (event.getEventType().equals("city")) {
             curSelectCity = (String) event.getObject();
            resetSortState();
            isDropDown = true;
            page = 1;
            refreshLayout.autoRefresh();
        }
    }

    private void initData() {
        // Categories and location are requested together. The list is first requested from the
        // location callback, once city and coordinates are available, not from here.
        getSkillList();
        startLocation();

    }

    private void startLocation(){
        BaiduMapLocateUtil.locate(getActivity(), new BaiduMapLocateUtil.OnLocateCompletedListener() {
            @Override
            public void onLocateCompleted(double latitude, double lontitude, LocationBean locationBean) {
                // The views are unbound after onDestroyView; a fix that comes in later loads
                // nothing.
                if (refreshLayout == null) {
                    return;
                }
                // With a null locationBean the stored coordinates and city keep their earlier
                // values, but the list is still loaded. getListData reads these static
                // MyApplication fields for lng and lat.
                if (locationBean != null) {
                    MyApplication.latitude = latitude;
                    MyApplication.lontitude = lontitude;
                    MyApplication.city = locationBean.getCity();
                    MyApplication.province = locationBean.getProvince();
                    curSelectCity = locationBean.getCity();
                }

                getListData();
            }
        });
    }

    /**
     * Resets both sort buttons to text1, empties listDatas (the list shows no rows while it
     * reloads) and returns to page 1 as a refresh.
     */
    private void resetSortState(){
        timeSortBtn.setTextColor(getActivity().getResources().getColor(R.color.text1));
        distanceSortBtn.setTextColor(getActivity().getResources().getColor(R.color.text1));
        distanceSortBtn.setSelected(false);
        listDatas.clear();
        adapter.notifyDataSetChanged();
        isDropDown = true;
        page = 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1001. The strip then marks the entry
        // whose id equals the returned skill_pid and clears the rest.
        if (1001 == requestCode) {
            if (1001 == resultCode) {
                if (data != null) {
                    // getStringExtra returns null for a missing extra, and that value is then put
                    // into the next request map.
                    skill_id = data.getStringExtra("skill_id");
                    skill_pid = data.getStringExtra("skill_pid");

                    resetSortState();

                    refreshLayout.autoRefresh();

                    for (WorkBean workBean : workBeanList) {

                        if (workBean.getId() == null)
                            continue;

                        if (workBean.getId().equals(skill_pid)) {
                            workBean.setSelect(true);
                        } else {
                            workBean.setSelect(false);
                        }
                    }

                    categoryAdapter.notifyDataSetChanged();
                    categoryMiniAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Applies a list response according to isDropDown. A refresh re-enables load-more and, on
     * success, replaces listDatas. A load-more appends non-empty results; an empty page undoes the
     * page increment and marks no more data, and a failure undoes it too. result is null only when
     * isSuccess is false, and that path never reads it.
     */
    private void endRefresh(boolean isSuccess,List<LookJobBean> result){
        if (isDropDown){
            refreshLayout.setNoMoreData(false);
            if (isSuccess){
                listDatas.clear();
                listDatas.addAll(result);
                // The notify is posted to listView's message queue, so it runs after the current
                // message. The load-more branch below nests a second post, which delays its notify
                // by one more message.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });

                refreshLayout.finishRefresh(true);
            }else {
                refreshLayout.finishRefresh(false);
            }
        }else {
            if (isSuccess){
                if (result!=null && !result.isEmpty()){
                    listDatas.addAll(result);
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                    refreshLayout.finishLoadMore(true);
                }else {
                    page--;
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else {
                page--;
                refreshLayout.finishLoadMore(false);
            }
        }

        // The LoadSir state follows the outcome. For example, a refresh that succeeds with zero
        // rows leaves listDatas empty, so EmptyCallback is shown.
        if (isSuccess){
            if (listDatas.isEmpty()){
                loadService.showCallback(EmptyCallback.class);
            }else {
                loadService.showSuccess();
            }
        }else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * 加载 列表数据
     */
    private void getListData(){
        // The request is built from the current filter fields on each call, so callers must set
        // them before calling. pagesize is fixed at 10 and keyword is always empty.
        Map<String, String> params = new HashMap<>();
        params.put("skill_pid", skill_pid);
        params.put("skill_id", skill_id);
        params.put("order", sortType);
        params.put("city", curSelectCity);
        params.put("lng", String.valueOf(MyApplication.lontitude));
        params.put("lat", String.valueOf(MyApplication.latitude));
        params.put("page", String.valueOf(page));
        params.put("token", userBean.getToken());
        params.put("pagesize", "10");
        params.put("keyword", "");

        HttpHelper.getRequest(getActivity(), RequestUrl.getLookJobList, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {

                List<LookJobBean> lookJobBeans = new ArrayList<>();
                boolean isSuccess = false;
                // Only status 1 is parsed. Bad JSON or a missing "list" key leaves isSuccess
                // false, which ends as an error.
                if (1 == status){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // An empty or zero-length list array still counts as success and adds no
                        // rows.
                        if (jsonArray!=null && jsonArray.length()>0){
                            for (int i=0;i < jsonArray.length(); i++){

                                LookJobBean lookJobBean = JsonUtils.jsonToObject(jsonArray.getString(i), LookJobBean.class);
                                lookJobBeans.add(lookJobBean);

                            }
                        }
                        isSuccess = true;
                    }catch (Exception e){

                    }
                }
                endRefresh(isSuccess,lookJobBeans);
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                endRefresh(false,null);
            }
        });
    }

    /**
     * 获取工种列表
     */
    private void getSkillList(){
        // Fetches the top-level categories with id 0. The category lists update only when both the
        // reply status and the JSON "status" field are 1.
        Map<String, String> params = new HashMap<>();
        params.put("id", "0");

        HttpHelper.getRequest(getActivity(), RequestUrl.getSkillList, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int replyStatus) {
                if (1 == replyStatus) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // The msg value is not used, but a missing msg key throws, and the catch
                        // then skips the whole update.
                        jsonObject.getString("msg");
                        if (status.equals("1")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            if (jsonArray!=null && jsonArray.length()>0){
                                // A new list replaces the entries of an earlier call.
                                workBeanList.clear();
                                workBeanMiniList.clear();
                                for (int i=0; i < jsonArray.length(); i++){

                                    // At index 9 the loop adds a "更多" tile instead of the tenth
                                    // entry and stops. For example, 12 server entries give 9
                                    // categories plus the tile, while 9 or fewer entries give only
                                    // those entries and no tile.
                                    if (i == 9){
                                        WorkBean workBean = new WorkBean();
                                        workBean.setTitle("更多");
                                        workBean.setCustomIcon(R.mipmap.icon_cate_more);
                                        workBeanList.add(workBean);
                                        break;
                                    }else {

                                        JSONObject object = (JSONObject) jsonArray.get(i);

                                        WorkBean workBean = new WorkBean();
                                        workBean.setId(object.getString("id"));
                                        workBean.setTitle(object.getString("title"));
                                        workBean.setIcon(object.getString("icon"));
                                        workBeanList.add(workBean);
                                    }

                                }

                                // The collapsed strip copies the first four WorkBean objects and
                                // then adds its own "更多" tile. For example, 10 entries give 4 plus
                                // the tile, and 3 entries give those 3 and no tile.
                                for (int i=0;i<workBeanList.size();i++){
                                    if (i == 4){
                                        WorkBean workBean = new WorkBean();
                                        workBean.setTitle("更多");
                                        workBean.setCustomIcon(R.mipmap.icon_cate_more);
                                        workBeanMiniList.add(workBean);
                                        break;
                                    }else {
                                        WorkBean workBean = workBeanList.get(i);
                                        workBeanMiniList.add(workBean);
                                    }
                                }

                                categoryMiniAdapter.notifyDataSetChanged();
                                categoryAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        // Unregistering here keeps city events from reaching this fragment once its views are
        // unbound.
        EventBus.getDefault().unregister(this);
    }

}
