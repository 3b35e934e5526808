/*
 * Shows a filterable list of cities and reports the chosen one. bindDatas sets the source list and
 * builds the adapter. bindQueryText filters that list by lowercased text, matching pinyin prefixes
 * or name substrings. A tap posts an EventBusCarrier of type "city" holding the city name on the
 * default EventBus, then finishes the host activity. bindDatas needs onCreateView to have run
 * first, because it uses listView. A query that arrives before any data is kept and applied when
 * bindDatas runs.
 */
package com.lanrolix.li.easy.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.CityBean;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.fragment.lazy.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitySearchFragment extends BaseFragment {

    View rootView;
    RecyclerView listView;
    TextView noResultTv;
    private List<CityBean> mDatas;
    Dialog loadingDialog;
    private SearchAdapter mAdapter;
    private String mQueryText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens, so the list keeps its
        // size.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fragment_city_search, container, false);

        initViews();
        return rootView;
    }

    private void initViews() {
        listView = rootView.findViewById(R.id.rv_list_view);
        noResultTv = rootView.findViewById(R.id.tv_no_result);
    }

    public void bindDatas(List<CityBean> datas) {
        this.mDatas = datas;

        // A new adapter copies the full list, so each call shows all cities again until a filter
        // runs.
        mAdapter = new SearchAdapter();
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setHasFixedSize(true);
        listView.setAdapter(mAdapter);

        // mQueryText is only set while mDatas is null, so it holds the query that came before the
        // data; later queries go straight to the filter.
        if(mQueryText != null) {
            mAdapter.getFilter().filter(mQueryText);
        }
    }

    public void bindQueryText(String text) {
        // text must be non-null here, since toLowerCase is called on it directly; once data is
        // bound, empty or null text is ignored and the current matches stay on screen.
        if (mDatas == null) {
            mQueryText = text.toLowerCase();
        } else if(!TextUtils.isEmpty(text)) {
            mAdapter.getFilter().filter(text.toLowerCase());
        }
    }

    /**
     * 搜索adapter
     */
    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.VH> implements Filterable {
        /**
         * Rows currently shown; it starts as a copy of mDatas and is replaced in publishResults,
         * while mDatas stays the full list.
         */
        private List<CityBean> items = new ArrayList<>();
        private Filter filter;

        public SearchAdapter() {
            items.clear();
            items.addAll(mDatas);
        }

        @Override
        public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
            final VH vh = new VH(LayoutInflater.from(getActivity()).inflate(R.layout.item_city_name,
                    viewGroup, false));
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the live adapter position at click time, because a holder is reused
                    // for different rows.
                    int position = vh.getAdapterPosition();
                    EventBusCarrier carrier = new EventBusCarrier();
                    carrier.setEventType("city");
                    // Only the city name is carried in the event; the host activity closes right
                    // after posting.
                    carrier.setObject(items.get(position).getName());
                    EventBus.getDefault().post(carrier);
                    getActivity().finish();
                }
            });
            return vh;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(VH vh, int i) {
            vh.tvName.setText(items.get(i).getName());
        }

        @Override
        public Filter getFilter() {
            // One Filter serves every query: it runs them in order on its one worker and drops a
            // query still waiting for a newer one, so the last query's matches are shown last.
            // mDatas is never modified, so every query searches the full list.
            if (filter == null) filter = new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    //do in worker thread
                    ArrayList<CityBean> filterList = new ArrayList<>();
                    // The query arrives lowercased from bindQueryText, but pinyin and name are
                    // compared as stored, so a pinyin of "Beijing" does not match "bei" while
                    // "beijing" does.
                    for (CityBean cityBean : mDatas) {
                        if (cityBean.getPinyin().startsWith(charSequence.toString()) || cityBean.getName().contains(charSequence)){
                            filterList.add(cityBean);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.count = filterList.size();
                    filterResults.values = filterList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Runs on the UI thread, which is why items is replaced here rather than in
                    // performFiltering.
                    ArrayList<CityBean> newlist = (ArrayList<CityBean>) filterResults.values;
                    items.clear();
                    items.addAll(newlist);
                    // The no-result label becomes invisible rather than gone, so it keeps its
                    // space in the layout.
                    if (filterResults.count == 0) {
                        CitySearchFragment.this.noResultTv.setVisibility(View.VISIBLE);
                    } else {
                        CitySearchFragment.this.noResultTv.setVisibility(View.INVISIBLE);
                    }
                    SearchAdapter.this.notifyDataSetChanged();
                }
            };
            return filter;
        }

        class VH extends RecyclerView.ViewHolder {
            private TextView tvName;

            public VH(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }

    }

}
