/*
 * Runs the home tab: a collapsing header with city, search, a banner and a category grid sits
 * above a paged list of job postings that can be sorted and filtered. onCreateView binds the
 * views, builds the adapters and listeners, then fetches the banner and the categories and starts
 * a location lookup. The lookup's callback triggers the first list refresh. Category taps, the
 * time and distance sort buttons, the filter screen's result and the "city" event each reset
 * paging and call autoRefresh. The refresh callbacks call getRecruitList with the shared filter
 * fields, and endRefresh merges the returned page into homeBeanList and picks the LoadSir state.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.lanrolix.li.easy.activity.CityListActivity;
import com.lanrolix.li.easy.activity.DetailActivity;
import com.lanrolix.li.easy.activity.FiltrateActivity;
import com.lanrolix.li.easy.activity.MyApplication;
import com.lanrolix.li.easy.activity.SearchActivity;
import com.lanrolix.li.easy.adapter.CategoryAdapter;
import com.lanrolix.li.easy.bean.BannerBean;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.HomeBean;
import com.lanrolix.li.easy.bean.LocationBean;
import com.lanrolix.li.easy.bean.NoticesBean;
import com.lanrolix.li.easy.bean.WorkBean;
import com.lanrolix.li.easy.callback.EmptyCallback;
import com.lanrolix.li.easy.callback.ErrorCallback;
import com.lanrolix.li.easy.fragment.lazy.BaseFragment;
import com.lanrolix.li.easy.other.AppBarLayoutUtils;
import com.lanrolix.li.easy.utils.BaiduMapLocateUtil;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StringUtils;
import com.lanrolix.li.easy.view.BannerView;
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

public class HomeFragment extends BaseFragment {

    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.view_menu)
    View menuView;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.view_banner)
    View bannerView;
    @BindView(R.id.category_list_view)
    RecyclerView categoryListView;
    @BindView(R.id.category_mini_list_view)
    RecyclerView categoryMiniListView;
    @BindView(R.id.btn_time_sort)
    Button timeSortBtn;
    @BindView(R.id.btn_distance_sort)
    Button distanceSortBtn;
    @BindView(R.id.btn_filtrate_sort)
    Button filtrateSortBtn;
    @BindView(R.id.listview)
    MyListView dataListview;
    /**
     * Shown only when the app bar is fully collapsed; the offset listener in initListenes switches
     * it.
     */
    @BindView(R.id.tb_mini_category_layout)
    Toolbar miniCategoryLayout;
    /**
     * Every recruit list load starts from this layout's onRefresh or onLoadMore callback, usually
     * through autoRefresh.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;
    LoadService loadService;
    private CommonAdapter adapter;
    /**
     * Thumbnail URLs copied from bannerBeanList in the same order; this is the list the banner
     * displays.
     */
    private List<String> list_path = new ArrayList<>();
    /**
     * Rows of the recruit list. The list adapter holds this same list, so every change must be
     * followed by notifyDataSetChanged.
     */
    private List<HomeBean> homeBeanList = new ArrayList<>();
    private List<BannerBean> bannerBeanList = new ArrayList<>();//轮播图
    private List<NoticesBean> notices = new ArrayList<>();
    /**
     * categoryAdapter draws workBeanList in the two-row grid; categoryMiniAdapter draws
     * workBeanMiniList in the one-row strip of the collapsed bar.
     */
    private CategoryAdapter categoryAdapter, categoryMiniAdapter;//分类
    private List<WorkBean> workBeanList = new ArrayList<>();
    /**
     * Holds the first four objects of workBeanList, plus a "更多" tile, so a selection flag set on
     * workBeanList also shows in the mini strip.
     */
    private List<WorkBean> workBeanMiniList = new ArrayList<>();
    /**
     * 1-based page number sent to the server; onRefresh and resetSortState set it back to 1,
     * onLoadMore raises it, and endRefresh lowers it again when a load-more brings nothing.
     */
    private int page = 1;
    /**
     * true when the pending load is a pull-down that replaces the rows; false when it is a
     * load-more that appends to them.
     */
    private boolean isDropDown = true;
    /**
     * Value of the "order" parameter: "" for none, "creat_time" from the time button, "distance"
     * from the distance button.
     */
    private String sortType = "";
    private View rootView;
    /**
     * Child skill filter, set only from the filter screen's result and cleared when a category
     * tile is tapped.
     */
    private String skill_id = "";
    /**
     * Parent category filter: the id of the selected tile, or "" when no tile is selected.
     */
    private String skill_pid = "";
    /**
     * City sent with each list request; set by a location fix or by the "city" event.
     */
    private String curSelectCity = "";
    /**
     * Becomes true once an upload gets status 1, so uploadCurLocation sends nothing more until
     * startLocation sets it back to false.
     */
    private boolean isUpdateLocation = false;


    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        // Colours the status bar with R.color.text4, the same colour the active sort button gets.
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.text4).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The upload runs only for a logged-in user.
        if (((BaseActivity) getActivity()).isLogin()) {
            // Because uploadCurLocation returns early after one successful upload, later resumes
            // send nothing until a new fix resets the flag.
            uploadCurLocation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN lets the soft keyboard shift the window instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before initViews and initAdapter, which use the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // Registered so handleEvent receives the "city" event; onDestroyView unregisters it.
        EventBus.getDefault().register(this);

        initViews();
        // Adapters are built before initListenes because it attaches click listeners to both
        // category adapters.
        initAdapter();
        initListenes();
        getBannerList();
        getSkillList();
        // No list load is started here directly; the locate callback calls autoRefresh, and that
        // refresh requests page 1.
        startLocation();
        return rootView;
    }

    private void initViews() {
        //注册错误重试页面

        loadService = LoadSir.getDefault().register(dataListview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });
        // The list starts in its normal state until the first load finishes.
        loadService.showSuccess();
    }

    private void initAdapter() {


        categoryAdapter = new CategoryAdapter(getContext(), workBeanList);
        categoryListView.setAdapter(categoryAdapter);
        // Two rows scrolling sideways; items fill each column top to bottom before moving to the
        // next column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        categoryListView.setLayoutManager(gridLayoutManager);

        categoryMiniAdapter = new CategoryAdapter(getContext(), workBeanMiniList);
        categoryMiniListView.setAdapter(categoryMiniAdapter);
        // A single row scrolling sideways for the strip in the collapsed bar.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 1);
        gridLayoutManager2.setOrientation(GridLayoutManager.HORIZONTAL);
        categoryMiniListView.setLayoutManager(gridLayoutManager2);

        adapter = new CommonAdapter<HomeBean>(getContext(), R.layout.item_home, homeBeanList) {
            @Override
            protected void convert(ViewHolder holder, HomeBean bean, int i) {

                holder.setText(R.id.tv_skill_child_name, bean.title);
                holder.setText(R.id.tv_wage_day, "面议");

                // A wage of "0" or "0.00" shows "面议"; any other value gets "/天" appended, e.g.
                // "150" shows "150/天".
                if (!bean.wage_day.equals("0") && !bean.wage_day.equals("0.00")) {
                    holder.setText(R.id.tv_wage_day, bean.wage_day + "/天");
                } else {
                    holder.setText(R.id.tv_wage_day, "面议");
                }
                holder.setText(R.id.tv_address, bean.address);
                holder.setText(R.id.tv_worker_num, bean.worker_num + "人");

                // An empty time_ago writes "" so a recycled row does not keep the text of an
                // earlier item.
                if (!StringUtils.isEmpty(bean.time_ago)) {
                    holder.setText(R.id.tv_time, bean.time_ago);
                } else {
                    holder.setText(R.id.tv_time, "");
                }

                holder.setText(R.id.tv_remark, bean.remark);
                // duration is shown with "天工期" appended, e.g. 5 gives "5天工期".
                holder.setText(R.id.tv_duration, bean.duration + "天工期");
            }
        };
        dataListview.setAdapter(adapter);
    }

    private void initListenes() {

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {

                // verticalOffset is 0 when the bar is fully open and negative while it collapses.
                // With a scroll range of 300, an offset of -300 shows the mini bar, while -150 or
                // 0 hides it.
                if (verticalOffset == 0) {//展开状态
                    miniCategoryLayout.setVisibility(View.INVISIBLE);
                } else if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {//折叠状态
                    miniCategoryLayout.setVisibility(View.VISIBLE);
                } else {//中间状态
                    miniCategoryLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onTopicItemClick(int position, WorkBean bean) {
                // The "更多" tile opens the filter screen; its result returns through
                // onActivityResult with request code 1001.
                if (bean.getTitle().equals("更多")) {
                    Intent intent = new Intent(getContext(), FiltrateActivity.class);
                    startActivityForResult(intent, 1001);
                } else {

                    // The old flag is saved first, because the loop below changes the flag on this
                    // same object.
                    boolean isSelect = bean.isSelect;

                    for (WorkBean item : workBeanList) {
                        // Rows whose id is null are skipped, so equals is never called on a null
                        // id.
                        if (null == item.getId()) {
                            continue;
                        }
                        // The tapped tile flips and every other tile is cleared, so at most one
                        // tile stays selected, and tapping the selected tile again leaves none
                        // selected.
                        if (item.getId().equals(bean.getId())) {
                            item.setSelect(!isSelect);
                        } else {
                            item.setSelect(false);
                        }
                    }
                    // A newly selected tile becomes the parent filter; deselecting the tile sends
                    // "" so the list is not filtered by category.
                    if (!isSelect) {
                        skill_pid = bean.id;
                    } else {
                        skill_pid = "";
                    }
                    // A child skill from an earlier filter screen result is dropped, so only the
                    // parent filter goes out.
                    skill_id = "";
                    categoryAdapter.notifyDataSetChanged();
                    AppBarLayoutUtils.scrollToTop(appBarLayout, true);
                    resetSortState();
                    // resetSortState has already cleared the rows and set page 1; autoRefresh then
                    // fires onRefresh, which loads page 1 with the new filter.
                    refreshLayout.autoRefresh();
                }
            }
        });
        categoryMiniAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onTopicItemClick(int position, WorkBean bean) {
                if (bean.getTitle().equals("更多")) {
                    Intent intent = new Intent(getContext(), FiltrateActivity.class);
                    startActivityForResult(intent, 1001);
                } else {

                    boolean isSelect = bean.isSelect;

                    // Loops over workBeanList, not the mini list; the first four mini tiles are
                    // the same objects, so their flags change too.
                    for (WorkBean item : workBeanList) {
                        if (null == item.getId()) {
                            continue;
                        }
                        if (item.getId().equals(bean.getId())) {
                            item.setSelect(!isSelect);
                        } else {
                            item.setSelect(false);
                        }
                    }
                    if (!isSelect) {
                        skill_pid = bean.id;
                    } else {
                        skill_pid = "";
                    }
                    skill_id = "";

                    categoryAdapter.notifyDataSetChanged();
                    // Both adapters are refreshed because the selection flags are shared by both
                    // lists.
                    categoryMiniAdapter.notifyDataSetChanged();

                    resetSortState();
                    refreshLayout.autoRefresh();
                }
            }
        });

        dataListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The detail screen opens only when both checks on the host activity return false;
                // the row at the clicked position supplies the id.
                if (!((BaseActivity) getActivity()).isNeedLogin() && !((BaseActivity) getActivity()).isNeedVip()) {
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    intent.putExtra("id", homeBeanList.get(position).id);
                    getActivity().startActivity(intent);
                }

            }
        });

        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CityListActivity.class);
                // Request code 1300 has no branch in onActivityResult; a city choice reaches this
                // fragment through handleEvent.
                startActivityForResult(intent, 1300);
            }
        });

        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });

        timeSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSortState();
                // resetSortState clears both button colours first, so only the tapped button is
                // highlighted.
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
                // Clears the sort order before opening the filter screen; the list is reloaded
                // only if that screen returns result 1001.
                sortType = "";
                Intent intent = new Intent(getContext(), FiltrateActivity.class);
                startActivityForResult(intent, 1001);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raises the page before the request; endRefresh lowers it again if the page comes
                // back empty or fails.
                isDropDown = false;
                page++;
                getRecruitList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isDropDown = true;
                // A pull-down always starts again from page 1 and replaces the rows when the data
                // arrives.
                page = 1;
                getRecruitList();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs request and result code both 1001 and a non-null Intent; a cancelled filter screen
        // leaves the current filters as they are.
        if (1001 == requestCode && 1001 == resultCode && null != data) {
            skill_id = data.getStringExtra("skill_id");
            skill_pid = data.getStringExtra("skill_pid");
            resetSortState();
            refreshLayout.autoRefresh();

            // Marks the tile whose id equals the returned skill_pid; if the parent is not among
            // the shown tiles, every tile is cleared.
            for (WorkBean item : workBeanList) {
                if (null == item.getId()) {
                    continue;
                }
                if (item.getId().equals(skill_pid)) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }

            categoryAdapter.notifyDataSetChanged();
            categoryMiniAdapter.notifyDataSetChanged();

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier evnent) {

        if (evnent.getEventType().equals("city")) {
            curSelectCity = (String) evnent.getObject();
            tvCity.setText(curSelectCity);
            resetSortState();
            isDropDown = true;
            page = 1;
            refreshLayout.autoRefresh();

        }
    }

    /**
     * The location fix fills the shared coordinates in MyApplication that getRecruitList sends as
     * lng and lat.
     */
    void startLocation() {
        BaiduMapLocateUtil.locate(getActivity(), new BaiduMapLocateUtil.OnLocateCompletedListener() {
            @Override
            public void onLocateCompleted(double lat, double lon, LocationBean locationBean) {

                // ButterKnife unbinding nulls the bound views after onDestroyView, so a fix that
                // comes in after that stops here.
                if (null == refreshLayout) {
                    return;
                }
                // With no locationBean the stored coordinates and city stay as they were, but the
                // list is still refreshed below.
                if (null != locationBean) {
                    MyApplication.latitude = lat;
                    MyApplication.lontitude = lon;
                    MyApplication.city = locationBean.getCity();
                    MyApplication.province = locationBean.getProvince();
                    curSelectCity = locationBean.getCity();
                    // Shows the province when the city is empty.
                    tvCity.setText(StringUtils.isEmpty(locationBean.getCity()) ? locationBean.getProvince() : locationBean.getCity());

                    if (((BaseActivity) getActivity()).isLogin()) {
                        // onResume may already have sent the place before this fix came in.
                        isUpdateLocation = false;
                        uploadCurLocation();
                    }
                }
                // Runs whether or not a location came back, so the first list load always follows
                // the locate callback.
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Clears the loaded rows, so the list shows none while it reloads, and returns paging to page 1
     * as a pull-down. sortType is left as is, so callers set it after this call.
     */
    private void resetSortState() {
        // Sets both sort buttons back to text1; the caller then highlights the chosen button in
        // text4.
        timeSortBtn.setTextColor(getActivity().getResources().getColor(R.color.text1));
        distanceSortBtn.setTextColor(getActivity().getResources().getColor(R.color.text1));
        distanceSortBtn.setSelected(false);
        homeBeanList.clear();
        adapter.notifyDataSetChanged();
        isDropDown = true;
        page = 1;
    }


    private void loadBannerData() {
        // Passes the URL list built in getBannerList; the page-change and item-click callbacks
        // below do nothing.
        banner.setViewUrls(list_path);//直接显示图片
        banner.setBannerOnPageChangeListener(new BannerView.BannerOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
        banner.setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    /**
     * Merges one page into homeBeanList and closes the refresh or load-more animation. lst is null
     * only on a failure call, and the failure branches never read it.
     */
    private void endRefresh(boolean success, List<HomeBean> lst) {
        if (isDropDown) {
            if (null == refreshLayout) {
                return;
            }
            // Clears an earlier no-more-data mark so load-more works again after a pull-down.
            refreshLayout.setNoMoreData(false);
            if (success) {
                homeBeanList.clear();
                homeBeanList.addAll(lst);
                // The adapter is notified through post, so the redraw runs on the list view's UI
                // queue.
                dataListview.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
                refreshLayout.finishRefresh(true);
            } else {
                refreshLayout.finishRefresh(false);
            }
        } else {
            if (success) {

                // An empty page during load-more means the end of the data.
                if (null != lst && !lst.isEmpty()) {
                    homeBeanList.addAll(lst);
                    dataListview.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    refreshLayout.finishLoadMore(true);
                } else {
                    // Undoes the raise made in onLoadMore. For example, if page 4 is empty the
                    // page returns to 3, so a later load-more asks for 4 again.
                    page--;
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                page--;
                refreshLayout.finishLoadMore(false);
            }
        }

        // Shows the empty page when a successful load leaves no rows, and the error page after any
        // failure, even when earlier rows are still held.
        if (success) {
            if (homeBeanList.isEmpty()) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }

    }

    /*****
     * 获取轮播图
     **********/
    private void getBannerList() {
        HashMap<String, String> map = new HashMap<>();
        HttpHelper.getRequest(getActivity(), RequestUrl.getBannerList, map, new HttpHelper.SetOnRequestResultListenes() {

            @Override
            public void success(String result, int id, int status) {

                // status 1 comes from HttpHelper, and the JSON "status" must also be "1"; on any
                // other value, or on a parse error caught below, the banner keeps its earlier
                // images.
                if (1 == status) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String resultStatus = jsonObject.getString("status");
                        String resultMessage = jsonObject.getString("msg");
                        if (resultStatus.equals("1")) {
                            JSONArray objs = jsonObject.getJSONArray("list");
                            // An empty "list" leaves bannerBeanList and list_path as they were.
                            if (null != objs && objs.length() > 0) {
                                //轮播图
                                bannerBeanList.clear();
                                list_path.clear();
                                for (int i = 0; i < objs.length(); i++) {
                                    BannerBean bannerBean = JsonUtils.jsonToObject(objs.getString(i), BannerBean.class);
                                    bannerBeanList.add(bannerBean);
                                }
                                for (int i = 0; i < bannerBeanList.size(); i++) {
                                    String url_str = bannerBeanList.get(i).url_thumb;
                                    list_path.add(url_str);
                                }
                                loadBannerData();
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

    private void getSkillList() {
        Map<String, String> parames = new HashMap<>();
        // Sent as the "id" request parameter with the value "0".
        parames.put("id", "0");
        HttpHelper.getRequest(getActivity(), RequestUrl.getSkillList, parames, new HttpHelper.SetOnRequestResultListenes() {

            @Override
            public void success(String result, int id, int status) {
                if (1 == status) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String resultStatus = jsonObject.getString("status");
                        String resultMessage = jsonObject.getString("msg");
                        if (resultStatus.equals("1")) {
                            JSONArray objs = jsonObject.getJSONArray("list");
                            if (null != objs && objs.length() > 0) {

                                // The server list is capped at nine real categories. If a tenth
                                // item exists, a "更多" tile takes its place and the loop stops. For
                                // example, 12 items give 9 categories plus "更多", 10 tiles in all.
                                // With 9 or fewer items, no "更多" tile is added. A new list replaces
                                // the tiles of an earlier call.
                                workBeanList.clear();
                                workBeanMiniList.clear();
                                for (int i = 0; i < objs.length(); i++) {
                                    if (i == 9) {
                                        WorkBean bean = new WorkBean();
                                        bean.setTitle("更多");
                                        bean.setCustomIcon(R.mipmap.icon_cate_more);
                                        workBeanList.add(bean);
                                        break;
                                    } else {
                                        JSONObject obj = (JSONObject) objs.get(i);
                                        WorkBean bean = new WorkBean();
                                        bean.setId(obj.getString("id"));
                                        bean.setTitle(obj.getString("title"));
                                        bean.setIcon(obj.getString("icon"));
                                        workBeanList.add(bean);
                                    }
                                }

                                // Builds the mini strip from the first four entries of
                                // workBeanList. If there is a fifth, a "更多" tile takes its place
                                // and the loop stops. For example, 10 grid tiles give 4 categories
                                // plus "更多"; 3 grid tiles give just those 3.
                                for (int i = 0; i < workBeanList.size(); i++) {

                                    if (i == 4) {
                                        WorkBean bean = new WorkBean();
                                        bean.setTitle("更多");
                                        bean.setCustomIcon(R.mipmap.icon_cate_more);
                                        workBeanMiniList.add(bean);
                                        break;
                                    } else {
                                        WorkBean bean = workBeanList.get(i);
                                        workBeanMiniList.add(bean);
                                    }
                                }

                                // Both lists were cleared and refilled above, so both adapters
                                // must redraw.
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

    /*****
     * 获取招工列表
     **********/
    private void getRecruitList() {
        Map<String, String> parames = new HashMap<>();
        // Every load sends the current filters, sort order, coordinates, city and page; "pagesize"
        // is fixed at 10 and "keyword" is always empty.
        parames.put("skill_pid", skill_pid);
        parames.put("skill_id", skill_id);
        parames.put("order", sortType);
        parames.put("lng", String.valueOf(MyApplication.lontitude));
        parames.put("lat", String.valueOf(MyApplication.latitude));
        parames.put("city", curSelectCity);
        parames.put("page", String.valueOf(page));
        // userBean comes from BaseFragment; the token is read again for each request.
        parames.put("token", userBean.getToken());
        parames.put("pagesize", "10");
        parames.put("keyword", "");

        HttpHelper.getRequest(getActivity(), RequestUrl.getRecruitList, parames, new HttpHelper.SetOnRequestResultListenes() {

            @Override
            public void success(String result, int id, int status) {

                // Stays false unless transport status is 1 and the body parses with a "list"
                // array. The JSON "status" field is not checked here.
                boolean isSuccess = false;
                List<HomeBean> hotList = new ArrayList<>();
                if (1 == status) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray objs = jsonObject.getJSONArray("list");
                        // An empty "list" still counts as success, and endRefresh then shows the
                        // empty page or ends load-more.
                        if (null != objs && objs.length() > 0) {
                            for (int i = 0; i < objs.length(); i++) {
                                HomeBean bean = JsonUtils.jsonToObject(objs.getString(i), HomeBean.class);
                                hotList.add(bean);
                            }
                        }

                        isSuccess = true;

                    } catch (Exception e) {

                    }
                }
                // Exceptions thrown by endRefresh are caught and dropped.
                try {
                    endRefresh(isSuccess, hotList);

                } catch (Exception e) {

                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                try {
                    // Passes a null list; endRefresh does not read it on failure.
                    endRefresh(false, null);
                } catch (Exception ex) {

                }
            }
        });
    }

    private void uploadCurLocation() {

        // Skips the request once a previous upload has returned status 1.
        if (isUpdateLocation) {
            return;
        }

        try {
            Map<String, String> parames = new HashMap<>();
            // Empty or missing values are sent as "" rather than left out.
            parames.put("user_id", StringUtils.isEmpty(userBean.getUid()) ? "" : userBean.getUid());
            parames.put("province", StringUtils.isEmpty(MyApplication.province) ? "" : MyApplication.province);
            parames.put("city", StringUtils.isEmpty(MyApplication.city) ? "" : MyApplication.city);
            parames.put("token", StringUtils.isEmpty(userBean.getToken()) ? "" : userBean.getToken());
            HttpHelper.getRequest(getActivity(), RequestUrl.UploadCurLocationURL, parames, new HttpHelper.SetOnRequestResultListenes() {
                @Override
                public void success(String result, int id, int status) {
                    if (1 == status) {
                        // Only status 1 sets the flag; a failed upload leaves it false, so the
                        // next onResume tries again.
                        isUpdateLocation = true;
                    }
                }

                @Override
                public void fail(Call call, Exception e, int id) {

                }
            });

        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the null check on refreshLayout in endRefresh
        // relies on; unregistering pairs with the register call in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
