/*
 * Binds ZfbBindSuccessActivity's rl_title and tv_account fields from the inflated layout. It
 * attaches debouncing listeners to btn_back and btn_change that hand the tapped view to
 * onViewClicked. The two button views are held so that unbind, which may run only once, can detach
 * their listeners and release every reference.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

/**
 * Binds ZfbBindSuccessActivity's views by id and sends the clicks of btn_back, btn_change to
 * onViewClicked.
 */
public class ZfbBindSuccessActivity_ViewBinding implements Unbinder {
    private ZfbBindSuccessActivity target;

    private View btnBackView;

    private View btnChangeView;

    public ZfbBindSuccessActivity_ViewBinding(ZfbBindSuccessActivity target) {
        // Uses the decor view as the root, so it is called only after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public ZfbBindSuccessActivity_ViewBinding(final ZfbBindSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_change has no field; it is found only so the listener can be attached.
        view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
        btnChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZfbBindSuccessActivity target = this.target;
        // Throws on a second unbind, because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.tvAccount = null;

        // Listeners go first, then the references, so a late tap reaches nothing.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnChangeView.setOnClickListener(null);
        btnChangeView = null;
    }
}
