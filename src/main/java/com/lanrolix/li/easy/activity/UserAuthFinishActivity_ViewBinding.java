/*
 * Wires an inflated UserAuthFinishActivity screen to the activity. The constructor looks up
 * rl_title, tv_state and btn_replenish by id and stores them in the activity's fields. It also
 * attaches debouncing click listeners to btn_back and btn_replenish, and both listeners call
 * onViewClicked with the tapped view. The two button views are kept here so that unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

/**
 * Binds UserAuthFinishActivity's views by id and sends the clicks of btn_back, btn_replenish to
 * onViewClicked.
 */
public class UserAuthFinishActivity_ViewBinding implements Unbinder {
    private UserAuthFinishActivity target;

    private View btnBackView;

    private View btnReplenishView;

    public UserAuthFinishActivity_ViewBinding(UserAuthFinishActivity target) {
        // With no root given, views are searched from the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public UserAuthFinishActivity_ViewBinding(final UserAuthFinishActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_replenish is both a field and a click source, so it is found once as a plain View
        // and then cast; a view of another type makes castView throw.
        view = Utils.findRequiredView(source, R.id.btn_replenish, "field 'btnReplenish' and method 'onViewClicked'");
        target.btnReplenish = Utils.castView(view, R.id.btn_replenish, "field 'btnReplenish'", Button.class);
        btnReplenishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserAuthFinishActivity target = this.target;
        // The first call clears target, so a second unbind throws instead of touching fields that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.tvState = null;
        target.btnReplenish = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnReplenishView.setOnClickListener(null);
        btnReplenishView = null;
    }
}
