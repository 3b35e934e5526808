/*
 * Shows the user's collected posts as a paged list built with RecruitListAdapter. Pulling down
 * reloads and pulling up appends, and tapping a row opens DetailActivity. The first load comes
 * from onResume rather than onCreate. The shared page counter decides whether a response replaces
 * or extends homeBeanList.
 */
package com.lanrolix.li.easy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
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
 * 我的收藏：the recruit posts collected in DetailActivity, rows as on Home. Reloaded on every
 * resume, so an uncollected post is gone on return.
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    private RecruitListAdapter adapter;
    private List<HomeBean> homeBeanList = new ArrayList<>();
    /**
     * The next page to request, starting at 1. onResume, refresh and empty later pages all reset
     * or roll it back.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        initAdapter();
        // No request is made here; onResume runs after onCreate and makes the first load.
        initListenes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset to 1 so the resume load replaces the list. For example, after pages 1 to 3 were
        // loaded, coming back shows page 1 only.
        page = 1;
        getCollectList();
    }

    private void initAdapter() {
        // Built once on homeBeanList. Each response changes that list in place and then calls
        // notifyDataSetChanged.
        adapter = new RecruitListAdapter(this, homeBeanList);
        listview.setAdapter(adapter);
    }

    private void initListenes() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCollectActivity.this, DetailActivity.class);
                // position indexes homeBeanList, and the tapped row's id is passed to
                // DetailActivity as the extra "id".
                intent.putExtra("id", homeBeanList.get(position).id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. If the response has no rows, it is rolled
                // back so the same page is tried on the next pull.
                page++;
                getCollectList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCollectList();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    private void getCollectList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userinfo.getUid());
        params.put("token", userinfo.getToken());
        params.put("page", String.valueOf(page));
        params.put("pagesize", "10");

        HttpHelper.getRequest(this, RequestUrl.getMyCollectListURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                // Both indicators are stopped before the status check, so any response ends them.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (1 == status) {
                    try {
                        // Rows are read from result.list, one level shallower than in the invite
                        // history. If the key is missing, the code throws into the catch and the
                        // list is left as it was.
                        JSONArray objs = new JSONObject(result).getJSONArray("list");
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
                // A failure only stops the indicators; the rows stay as they were.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
