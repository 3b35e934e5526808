/*
 * Binds MyOrderActivity's title bar into its rlTitle field and routes btn_back clicks to its
 * onViewClicked, which takes no view argument. unbind clears the field and the listener and may
 * run only once. A second call throws IllegalStateException because target is already null.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

/**
 * Binds MyOrderActivity's views by id and sends the btn_back click to onViewClicked.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    /**
     * Held so unbind can remove the listener it set.
     */
    private View btnBackView;

    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // The description string names the method only for the exception thrown when btn_back is
        // missing from the layout.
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
        MyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
