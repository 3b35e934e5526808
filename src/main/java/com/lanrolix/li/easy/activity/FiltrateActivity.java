/*
 * Loads the work-type tree once on create and fills the left list with the types. When a type is
 * tapped, it is marked selected and the right list is replaced with that type's skills. Tapping a
 * skill hands it back through pick and closes the screen. Both adapters display parentList and
 * childList directly, so every change to either list is followed by notifyDataSetChanged on its
 * adapter.
 */
package com.lanrolix.li.easy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.SkillBean;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择类型：work types on the left, their skills on the right. A picked skill is posted as event
 * "3" (SkillBean) and returned as result 1001 with "skill_id" and "skill_pid".
 */
public class FiltrateActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.lv_parent)
    ListView lvParent;
    @BindView(R.id.lv_child)
    ListView lvChild;

    /**
     * The rows of the left list. getParentList clears and refills this list in place so the
     * adapter keeps showing the same list object.
     */
    private List<WorkBean> parentList = new ArrayList<>();
    /**
     * The rows of the right list: only the skills of the selected type. It stays empty until a
     * type is tapped.
     */
    private List<SkillBean> childList = new ArrayList<>();
    private CommonAdapter parentAdapter;
    private CommonAdapter childAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtrate);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        initAdapter();
        getParentList();
    }

    private void initAdapter() {
        lvParent.setAdapter(parentAdapter = new CommonAdapter<WorkBean>(this, R.layout.item_skill_type, parentList) {
            @Override
            protected void convert(ViewHolder holder, WorkBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getTitle());
                // The chosen work type is drawn white like the skill column.
                holder.getConvertView().setBackgroundColor(bean.isSelect ? Color.WHITE : Color.parseColor("#F2F2F2"));
            }
        });
        lvChild.setAdapter(childAdapter = new CommonAdapter<SkillBean>(this, R.layout.item_skill_type, childList) {
            @Override
            protected void convert(ViewHolder holder, SkillBean bean, int position) {
                holder.setText(R.id.tv_title, bean.title);
            }
        });
        lvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag before setting one, so exactly one type is highlighted. For
                // example, tapping row 2 after row 0 unmarks row 0 and marks row 2, and both rows
                // are redrawn by the notify.
                for (WorkBean item : parentList) {
                    item.setSelect(false);
                }
                parentList.get(position).setSelect(true);
                parentAdapter.notifyDataSetChanged();
                // clear plus addAll copies the skills into childList rather than replacing the
                // list, because childAdapter was built on childList itself.
                childList.clear();
                childList.addAll(parentList.get(position).getSkillBeanList());
                childAdapter.notifyDataSetChanged();
            }
        });
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes childList, which is exactly what childAdapter shows, so it maps
                // to the skill in the tapped row.
                pick(childList.get(position));
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Publishing screens listen for "3"; Home and LookJob read the 1001 result.
     */
    private void pick(SkillBean skillBean) {
        // Every pick uses both channels. setResult is called before finish, because a result set
        // after finish is not delivered to the caller.
        EventBusCarrier carrier = new EventBusCarrier();
        carrier.setEventType("3");
        carrier.setObject(skillBean);
        EventBus.getDefault().post(carrier);

        Intent data = new Intent();
        data.putExtra("skill_id", skillBean.id);
        data.putExtra("skill_pid", skillBean.parent_id);
        setResult(1001, data);
        finish();
    }

    /**
     * getSkillList with id "0" gives the work types, each with its skills in skillBeanList.
     */
    private void getParentList() {
        Map<String, String> params = new HashMap<>();
        params.put("id", "0");
        HttpHelper.getRequest(this, RequestUrl.getSkillList, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                // Only status 1 is parsed. Any other status, or a JSON error caught below, leaves
                // the current list unchanged.
                if (1 == status) {
                    try {
                        JSONArray objs = new JSONObject(result).getJSONArray("list");
                        // The list is cleared only after "list" has been read successfully. A
                        // response without that key throws first and keeps the old entries.
                        parentList.clear();
                        for (int i = 0; i < objs.length(); i++) {
                            // Each element is turned back into a JSON string with getString and
                            // then mapped to a WorkBean by JsonUtils.
                            parentList.add(JsonUtils.jsonToObject(objs.getString(i), WorkBean.class));
                        }
                        parentAdapter.notifyDataSetChanged();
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
