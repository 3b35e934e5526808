/*
 * Supplies IndexableAdapter with two row kinds, an index title row and a city row, and both use
 * one holder type that keeps the TextView to fill. Title rows inflate a layout whose root is
 * itself the TextView. City rows find tv_name inside their layout. The bind methods then only set
 * the text.
 */
package com.lanrolix.li.easy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.CityBean;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * City list rows: a letter title before each group and one row per city name.
 */
public class CityListAdapter extends IndexableAdapter<CityBean> {

    private LayoutInflater mInflater;

    public CityListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_city_list_title, parent, false);
        // The title layout's root must be a TextView, or this cast throws ClassCastException.
        return new TextViewHolder(view, (TextView) view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_city_name, parent, false);
        // tv_name must exist in item_city_name; if it is missing, textView is null and binding
        // fails.
        return new TextViewHolder(view, view.findViewById(R.id.tv_name));
    }

    /**
     * Both create methods return TextViewHolder, so this cast holds for every row.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextViewHolder) holder).textView.setText(indexTitle);
    }

    /**
     * Only the city's name is shown; other CityBean fields are not used here.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityBean entity) {
        ((TextViewHolder) holder).textView.setText(entity.getName());
    }

    /**
     * A row showing one text: the letter title, or the city name (the same row as the search
     * results).
     */
    private static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        TextViewHolder(View itemView, TextView textView) {
            super(itemView);
            this.textView = textView;
        }
    }
}
