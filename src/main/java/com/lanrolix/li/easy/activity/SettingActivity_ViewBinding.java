/*
 * Binds SettingActivity's title bar and attaches debounced click listeners to btn_back, rl_about
 * and btn_logout. Each listener passes the clicked view to onViewClicked. The three views are kept
 * in fields so unbind can remove exactly the listeners it set. unbind may run once; after it
 * target is null and a second call throws IllegalStateException.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

/**
 * Binds SettingActivity's views by id and sends the clicks of btn_back, rl_about, btn_logout to
 * onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View btnBackView;

    private View rlAboutView;

    private View btnLogoutView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_about is looked up as a plain View, since only its click is used.
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
        rlAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
        btnLogoutView = view;
        // With debouncing, a quick double tap on log out runs logout once instead of starting
        // HomeActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // rlTitle is the only view stored on the activity; the three click views were never
        // assigned to it, so only their listeners are cleared.
        target.rlTitle = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        rlAboutView.setOnClickListener(null);
        rlAboutView = null;
        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;
    }
}
