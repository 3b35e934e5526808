/*
 * Binds InvitehistoryActivity's title bar, refresh layout and list into the activity's fields. It
 * routes btn_back through a debounced listener to onViewClicked(). unbind nulls those fields and
 * removes the listener, and it throws if called twice.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrolix.li.easy.R;

/**
 * Binds InvitehistoryActivity's views by id and sends the btn_back click to onViewClicked.
 */
public class InvitehistoryActivity_ViewBinding implements Unbinder {
    private InvitehistoryActivity target;

    /**
     * Held only so unbind can remove the back listener, since btn_back has no activity field.
     */
    private View btnBackView;

    public InvitehistoryActivity_ViewBinding(InvitehistoryActivity target) {
        // The lookup starts at the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InvitehistoryActivity_ViewBinding(final InvitehistoryActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InvitehistoryActivity target = this.target;
        // target is nulled right after this check, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.refreshLayout = null;
        target.listview = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
