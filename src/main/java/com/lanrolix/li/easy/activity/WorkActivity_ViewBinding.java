/*
 * Fills WorkActivity's title bar and list view fields from the inflated layout, and routes
 * btn_back taps, debounced, to the no-argument onViewClicked. unbind clears those fields and the
 * back button's listener, and it can be called only once.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

/**
 * Binds WorkActivity's views by id and sends the btn_back click to onViewClicked.
 */
public class WorkActivity_ViewBinding implements Unbinder {
    private WorkActivity target;

    private View btnBackView;

    public WorkActivity_ViewBinding(WorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkActivity_ViewBinding(final WorkActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target's click handler takes no view, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WorkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The first unbind clears target, so a second call throws.
        this.target = null;

        target.rlTitle = null;
        target.listView = null;

        // The listener is removed before the reference is dropped, so a later tap does nothing.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
