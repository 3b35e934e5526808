/*
 * Searches job postings by keyword. btn_search reads and checks the keyword, resets page to 1 and
 * calls getRecruitList. The reply replaces homeBeanList on page 1 and appends to it on later
 * pages. RecruitListAdapter shares that list object, so notifyDataSetChanged after each change is
 * what redraws the ListView. Pull-to-refresh resets page to 1 and load-more increments it, and
 * both reuse the last searched keyword.
 */
package com.lanrolix.li.easy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.adapter.RecruitListAdapter;
import com.lanrolix.li.easy.bean.HomeBean;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索招工：getRecruitList with the typed keyword, rows as on Home. A row opens DetailActivity
 * behind the same login and VIP gates as Home.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    private RecruitListAdapter adapter;
    /**
     * Never reassigned: the adapter holds this instance, so rows are cleared and added in place
     * rather than replaced by a new list.
     */
    private List<HomeBean> homeBeanList = new ArrayList<>();
    /**
     * The last keyword taken by btn_search; refresh and load-more reuse it rather than reading
     * etSearch, so typed but unsearched text does not affect paging.
     */
    private String keyword = "";
    /**
     * 1-based page number sent with pagesize 10.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        initAdapter();
        initListenes();
    }

    private void initAdapter() {
        adapter = new RecruitListAdapter(this, homeBeanList);
        listview.setAdapter(adapter);
    }

    private void initListenes() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The && short-circuits, so isNeedVip runs only when isNeedLogin returned false,
                // and DetailActivity opens only when both return false.
                if (!isNeedLogin() && !isNeedVip()) {
                    Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
                    // position indexes homeBeanList directly, which matches the adapter's rows
                    // because they share the list.
                    intent.putExtra("id", homeBeanList.get(position).id);
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, and an empty reply undoes it. Example: after
                // pages 1 and 2 are loaded, a pull asks for page 3, gets no rows, and page returns
                // to 2.
                page++;
                getRecruitList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getRecruitList();
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                // Stored before the empty check, so an empty input also sets keyword to "" for
                // later refreshes.
                keyword = etSearch.getText().toString().trim();
                if (StringUtils.isEmpty(keyword)) {
                    NToast.shortToast(this, etSearch.getHint().toString());
                    return;
                }
                page = 1;
                getRecruitList();
                break;
        }
    }

    /**
     * The same call as Home's list, with the keyword and no city, type or order filter.
     */
    private void getRecruitList() {
        Map<String, String> params = new HashMap<>();
        params.put("skill_pid", "");
        params.put("skill_id", "");
        params.put("order", "");
        // Location is read from MyApplication's static fields as they stand when the request is
        // made.
        params.put("lng", String.valueOf(MyApplication.lontitude));
        params.put("lat", String.valueOf(MyApplication.latitude));
        params.put("city", "");
        params.put("page", String.valueOf(page));
        // An empty token is sent as "", so the request goes out for users without one too.
        params.put("token", StringUtils.isEmpty(userinfo.getToken()) ? "" : userinfo.getToken());
        params.put("pagesize", "10");
        params.put("keyword", keyword);

        HttpHelper.getRequest(this, RequestUrl.getRecruitList, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                // Both finish calls run on every reply, because the request may come from a
                // refresh, a load-more or the search button.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Any status other than 1 leaves the list as it was.
                if (1 == status) {
                    try {
                        JSONArray objs = new JSONObject(result).getJSONArray("list");
                        // Page 1 replaces the rows, which is how a new search or a refresh drops
                        // the earlier results.
                        if (page == 1) {
                            homeBeanList.clear();
                        } else if (objs.length() == 0) {
                            // An empty later page is asked for again on the next pull.
                            page--;
                        }
                        for (int i = 0; i < objs.length(); i++) {
                            homeBeanList.add(JsonUtils.jsonToObject(objs.getString(i), HomeBean.class));
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
