/*
 * Fetches the top-level work categories from getSkillList, lists their titles, and on a tap passes
 * the chosen WorkBean and the incoming identity on to SkillActivity. onCreate reads identity
 * before initAdapter, so every row's click forwards that same value. The adapter wraps
 * workBeanList directly, so the request callback only has to refill that list and notify. A failed
 * request, or a reply that is not status 1, leaves the list as it was.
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
import com.lanrolix.li.easy.bean.WorkBean;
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
 * 选择工种：lists the parent work types. A tap opens SkillActivity with that type and its skills,
 * as "listobj", and "identity"; SkillActivity closes this screen through AppManager.
 */
public class WorkActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.lv_list_view)
    ListView listView;

    private String identity;
    /**
     * The adapter holds this very list object, so it is changed in place and never reassigned.
     */
    private List<WorkBean> workBeanList = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        // The value put in extra "identity" by the starting screen; a missing extra gives null,
        // which is forwarded unchanged.
        identity = getIntent().getStringExtra("identity");
        initAdapter();
        getWorkList();
    }

    private void initAdapter() {
        listView.setAdapter(adapter = new CommonAdapter<WorkBean>(this, R.layout.item_skill_type, workBeanList) {
            @Override
            protected void convert(ViewHolder holder, WorkBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getTitle());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WorkActivity.this, SkillActivity.class);
                intent.putExtra("identity", identity);
                // The WorkBean is sent as an extra, so it must be Serializable or Parcelable.
                // position indexes workBeanList directly because the list view has no header rows.
                intent.putExtra("listobj", workBeanList.get(position));
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * getSkillList with id "0" gives the parent work types, each with its skills in skillBeanList.
     */
    private void getWorkList() {
        Map<String, String> params = new HashMap<>();
        params.put("id", "0");
        HttpHelper.getRequest(this, RequestUrl.getSkillList, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                if (1 == status) {
                    try {
                        JSONArray objs = new JSONObject(result).getJSONArray("list");
                        // Cleared only after the reply has parsed and a "list" array was found, so
                        // a malformed reply keeps the previous rows.
                        workBeanList.clear();
                        for (int i = 0; i < objs.length(); i++) {
                            workBeanList.add(JsonUtils.jsonToObject(objs.getString(i), WorkBean.class));
                        }
                        // One notify after the loop redraws the list once for the whole batch.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
            }
        });
    }
}
