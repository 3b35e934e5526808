/*
 * Binds SearchActivity's title bar, search field, refresh layout and list into the activity. It
 * forwards btn_back and btn_search clicks, with the clicked view, to onViewClicked. Both clickable
 * views are kept so unbind can remove their listeners. unbind also nulls the four view fields and
 * throws IllegalStateException on a second call.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrolix.li.easy.R;

/**
 * Binds SearchActivity's views by id and sends the clicks of btn_back, btn_search to onViewClicked.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View btnBackView;

    private View btnSearchView;

    /**
     * Binds against the decor view; if any required id is absent, the constructor throws.
     */
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // Checked by type as well as by id: a view with this id that is not a SmartRefreshLayout
        // makes the lookup throw instead of producing a wrongly typed field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Same forwarding as for btn_back; onViewClicked switches on p0's id.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind throws rather than nulling the fields
        // again.
        this.target = null;

        target.rlTitle = null;
        target.etSearch = null;
        target.refreshLayout = null;
        target.listview = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
