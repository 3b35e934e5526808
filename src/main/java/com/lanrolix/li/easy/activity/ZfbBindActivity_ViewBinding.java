/*
 * Takes ZfbBindActivity's title bar and two input fields from the inflated layout. It gives
 * btn_back and btn_bind debouncing listeners that both call onViewClicked with the tapped view,
 * where the view id picks the action. unbind reverses this only once: it clears the three fields,
 * removes both listeners and drops the held views.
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
 * Binds ZfbBindActivity's views by id and sends the clicks of btn_back, btn_bind to onViewClicked.
 */
public class ZfbBindActivity_ViewBinding implements Unbinder {
    private ZfbBindActivity target;

    private View btnBackView;

    private View btnBindView;

    public ZfbBindActivity_ViewBinding(ZfbBindActivity target) {
        // Searches from the window's decor view, which holds the content only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ZfbBindActivity_ViewBinding(final ZfbBindActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_bind is not stored on the activity; it is kept here only so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
        btnBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZfbBindActivity target = this.target;
        // A second call throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.etAccount = null;
        target.etName = null;

        // The listeners are removed before the views are released, so later taps reach nothing.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnBindView.setOnClickListener(null);
        btnBindView = null;
    }
}
