/*
 * Shows the user's withdrawal records as a paged list with pull to refresh and load more. A shared
 * tiXianBeanList backs the adapter. getTiXianList requests page number page with ten rows per
 * page, appends the rows or replaces them on refresh, and then notifies the adapter. isDropDown
 * records which gesture started the current request, so endRefresh stops the right indicator and
 * fail knows whether to undo the page increment. A LoadSir service over frameLayout switches
 * between the loading, empty, error and content states.
 */
package com.lanrolix.li.easy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.TiXianBean;
import com.lanrolix.li.easy.callback.EmptyCallback;
import com.lanrolix.li.easy.callback.ErrorCallback;
import com.lanrolix.li.easy.callback.LoadingCallback;
import com.lanrolix.li.easy.utils.FormatDateUtils;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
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
 * 提现记录
 */
public class TxhistoryActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_frame_layout)
    FrameLayout frameLayout;

    private LoadService loadService;
    /**
     * True while the current request came from pull to refresh; false for load more and for the
     * first request made in onCreate.
     */
    boolean isDropDown;

    CommonAdapter adapter;

    /**
     * The same list instance the adapter displays; it is changed in place and never reassigned, so
     * notifyDataSetChanged is enough to redraw.
     */
    List<TiXianBean> tiXianBeanList = new ArrayList<>();

    /**
     * One-based number of the last page requested; with ten rows per page, page 3 covers rows 21
     * to 30.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txhistory);
        ButterKnife.bind(this);
        initViews();
        initAdapter();
        initListenes();
        // The first request runs with isDropDown false and page 1, so its rows are appended to the
        // empty list and endRefresh closes the load more indicator.
        getTiXianList();
    }

    private void initViews() {
        StatusBarUtil.immersive(TxhistoryActivity.this);
        StatusBarUtil.setPaddingSmart(TxhistoryActivity.this, rlTitle);
        // frameLayout shows the loading state until the first response. Tapping a reload view does
        // nothing.
        loadService = LoadSir.getDefault().register(frameLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        });
        loadService.showCallback(LoadingCallback.class);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<TiXianBean>(TxhistoryActivity.this, R.layout.item_tixian, tiXianBeanList) {
            @Override
            protected void convert(ViewHolder holder, TiXianBean tiXianBean, int position) {
                holder.setText(R.id.tv_number, "编号：" + tiXianBean.getActionno());
                // addtime goes through FormatDateUtils.getStrTime with a year-to-second pattern.
                holder.setText(R.id.tv_time, FormatDateUtils.getStrTime(tiXianBean.getAddtime(), "yyyy-MM-dd HH:mm:ss"));
                holder.setText(R.id.tv_money, "提现 ￥" + tiXianBean.getMoney());
                // A status of 0 shows one label and every other integer shows the other; status
                // must be an integer string or parseInt throws.
                holder.setText(R.id.tv_state, Integer.parseInt(tiXianBean.getStatus()) == 0 ? "审核中" : "已完成");
            }
        };
        listview.setAdapter(adapter);
    }


    private void initListenes() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isDropDown = false;
                // The page number is raised before the request, lowered again by fail, and not
                // lowered when the request returns no rows.
                page++;
                getTiXianList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isDropDown = true;
                page = 1;
                getTiXianList();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        this.finish();
    }

    private void getTiXianList() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userinfo.getUid());
        map.put("token", userinfo.getToken());
        // status is sent empty, and pagesize is fixed at 10 for every page.
        map.put("status", "");
        map.put("pagesize", "10");
        map.put("page", String.valueOf(page));
        HttpHelper.getRequest(TxhistoryActivity.this, RequestUrl.GetTiXianListURL, map, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String json, int id, int status) {
                endRefresh();
                if (1 == status) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // The list is cleared only when a refresh actually returns rows.
                        if (null != jsonArray && jsonArray.length() > 0) {
                            if (isDropDown)
                                tiXianBeanList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                TiXianBean tiXianBean = JsonUtils.jsonToObject(jsonArray.getString(i), TiXianBean.class);
                                tiXianBeanList.add(tiXianBean);
                            }
                        }
                        adapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The state is chosen from the whole list, not from this response, so a load more
                // page with no rows still shows the rows already loaded.
                if (tiXianBeanList.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                endRefresh();
                // Only a load more raised the page, so only then is it lowered. A failed load of
                // page 3 leaves page at 2, and the next load more asks for page 3 again.
                if (!isDropDown) {
                    page--;
                }
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    private void endRefresh() {
        // Stops whichever indicator matches the gesture that started the request, passing true to
        // the layout in both cases.
        if (isDropDown) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
    }
}
