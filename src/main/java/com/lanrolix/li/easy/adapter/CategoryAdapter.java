package com.lanrolix.li.easy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.WorkBean;

import java.util.List;

/**
 * Work category tiles (icon over title), five to a screen width. A selected tile shows its title
 * in the accent colour.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context context;
    private List<WorkBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is used as it is; notify the adapter after changing it.
     */
    public CategoryAdapter(Context context, List<WorkBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        view.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels / 5;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WorkBean bean = list.get(position);
        holder.titleTv.setText(bean.getTitle());
        holder.titleTv.setTextColor(bean.isSelect ? Color.parseColor("#408AE1") : Color.parseColor("#333333"));
        holder.itemView.setSelected(bean.isSelect);
        // A local icon (the "更多" tile) wins over the url.
        if (bean.getCustomIcon() != 0) {
            // A url load still running for a recycled view would replace the local icon.
            Glide.with(context).clear(holder.iconIv);
            holder.iconIv.setImageResource(bean.getCustomIcon());
        } else {
            Glide.with(context).load(bean.getIcon()).into(holder.iconIv);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onTopicItemClick(holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView titleTv;

        ViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iv_category_icon);
            titleTv = itemView.findViewById(R.id.tv_category_title);
        }
    }

    public interface OnItemClickListener {
        void onTopicItemClick(int position, WorkBean bean);
    }
}
