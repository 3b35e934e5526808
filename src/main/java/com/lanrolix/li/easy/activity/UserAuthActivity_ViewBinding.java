/*
 * Binds UserAuthActivity's title bar and price label into the activity and forwards btn_back and
 * btn_auth clicks, with the clicked view, to onViewClicked. onCreate sets tvPrice's text, so the
 * binding must come first, which ButterKnife.bind before the setText ensures. unbind nulls both
 * fields, removes both listeners and throws IllegalStateException if target was already cleared.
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
 * Binds UserAuthActivity's views by id and sends the clicks of btn_back, btn_auth to onViewClicked.
 */
public class UserAuthActivity_ViewBinding implements Unbinder {
    private UserAuthActivity target;

    private View btnBackView;

    private View btnAuthView;

    public UserAuthActivity_ViewBinding(UserAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserAuthActivity_ViewBinding(final UserAuthActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // Typed lookup: a tv_price that is not a TextView makes construction fail here rather than
        // at setText.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_auth, "method 'onViewClicked'");
        btnAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same onViewClicked handles both buttons by id.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.tvPrice = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnAuthView.setOnClickListener(null);
        btnAuthView = null;
    }
}
