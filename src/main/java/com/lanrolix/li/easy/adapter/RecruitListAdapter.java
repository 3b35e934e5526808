package com.lanrolix.li.easy.adapter;

import android.content.Context;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.HomeBean;
import com.lanrolix.li.easy.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Recruit post rows as the Home list shows them (item_home): title, wage or 面议, address, count,
 * time, remark and duration. Used by the search and collection lists.
 */
public class RecruitListAdapter extends CommonAdapter<HomeBean> {

    public RecruitListAdapter(Context context, List<HomeBean> datas) {
        super(context, R.layout.item_home, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HomeBean bean, int position) {
        holder.setText(R.id.tv_skill_child_name, bean.title);
        if (!bean.wage_day.equals("0") && !bean.wage_day.equals("0.00")) {
            holder.setText(R.id.tv_wage_day, bean.wage_day + "/天");
        } else {
            holder.setText(R.id.tv_wage_day, "面议");
        }
        holder.setText(R.id.tv_address, bean.address);
        holder.setText(R.id.tv_worker_num, bean.worker_num + "人");
        holder.setText(R.id.tv_time, StringUtils.isEmpty(bean.time_ago) ? "" : bean.time_ago);
        holder.setText(R.id.tv_remark, bean.remark);
        holder.setText(R.id.tv_duration, bean.duration + "天工期");
    }
}
