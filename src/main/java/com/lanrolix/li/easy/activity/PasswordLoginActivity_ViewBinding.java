/*
 * Binds PasswordLoginActivity's title bar and its phone and password fields into the activity.
 * Each of the four clickable views gets its own debounced listener, which passes the clicked view
 * to onViewClicked, and the view's id picks the action there. Each clickable view is also kept in
 * a field so unbind can detach its listener. The constructor must run before the activity reads
 * etTel or etPwd, which ButterKnife.bind in onCreate ensures. unbind nulls the fields and
 * listeners and throws IllegalStateException on a second call.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

/**
 * Binds PasswordLoginActivity's views by id and sends the clicks of btn_back, btn_login,
 * tv_regist, tv_find_pwd to onViewClicked.
 */
public class PasswordLoginActivity_ViewBinding implements Unbinder {
    private PasswordLoginActivity target;

    private View btnBackView;

    private View btnLoginView;

    private View tvRegistView;

    private View tvFindPwdView;

    /**
     * Uses the decor view, so the lookup covers the layout set by setContentView; binding before
     * setContentView makes the required lookups throw.
     */
    public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 on lets the single onViewClicked tell the four views apart by id.
                target.onViewClicked(p0);
            }
        });
        // The local view is reused for each button; the field assignment before the listener is
        // set is what unbind later relies on.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onViewClicked'");
        tvRegistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_find_pwd, "method 'onViewClicked'");
        tvFindPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PasswordLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.etTel = null;
        target.etPwd = null;

        // Removing the listeners drops the views' references to the activity, which each anonymous
        // listener holds through target.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvRegistView.setOnClickListener(null);
        tvRegistView = null;
        tvFindPwdView.setOnClickListener(null);
        tvFindPwdView = null;
    }
}
