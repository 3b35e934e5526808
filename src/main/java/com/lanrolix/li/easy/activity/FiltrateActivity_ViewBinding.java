/*
 * Fills FiltrateActivity's title bar and two list fields by id. It attaches a debounced listener
 * to btn_back that calls onViewClicked(). unbind nulls those fields, removes the listener, and
 * throws if it is called a second time.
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
 * Binds FiltrateActivity's views by id and sends the btn_back click to onViewClicked.
 */
public class FiltrateActivity_ViewBinding implements Unbinder {
    private FiltrateActivity target;

    /**
     * Held only so unbind can detach the back listener, since btn_back has no field on the
     * activity.
     */
    private View btnBackView;

    public FiltrateActivity_ViewBinding(FiltrateActivity target) {
        // The lookup searches from the window's decor view, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public FiltrateActivity_ViewBinding(final FiltrateActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.lvParent = Utils.findRequiredViewAsType(source, R.id.lv_parent, "field 'lvParent'", ListView.class);
        target.lvChild = Utils.findRequiredViewAsType(source, R.id.lv_child, "field 'lvChild'", ListView.class);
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
        FiltrateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.lvParent = null;
        target.lvChild = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
