/*
 * Binds SkillActivity's views by id from a source view into the activity's fields, and routes
 * clicks on the back, close and next buttons to onViewClicked. The three clickable views are also
 * kept here, because unbind nulls the activity's fields first and still needs the views to remove
 * the listeners. unbind may run only once; its first step clears target, so a second call throws.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class SkillActivity_ViewBinding implements Unbinder {
    private SkillActivity target;

    private View viewBtnBack;
    private View viewBtnClose;
    private View viewBtnNext;

    public SkillActivity_ViewBinding(SkillActivity target) {
        // Uses the window's decor view as the source, so every id is looked up in the activity's
        // full layout.
        this(target, target.getWindow().getDecorView());
    }

    public SkillActivity_ViewBinding(final SkillActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; this description names
        // the field and method in the error message.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
        viewBtnBack = view;
        // Debouncing drops a repeat click that arrives before the last one has been handled on the
        // main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are fetched and cast in one call.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.skillParentNameTv = Utils.findRequiredViewAsType(source, R.id.tv_skill_parent_name, "field 'skillParentNameTv'", TextView.class);
        target.selectNumTv = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'selectNumTv'", TextView.class);
        target.selectFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_select_flow_layout, "field 'selectFlowLayout'", TagFlowLayout.class);
        target.skillFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_flow_layout, "field 'skillFlowLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SkillActivity target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.btnClose = null;
        target.rlTitle = null;
        target.skillParentNameTv = null;
        target.selectNumTv = null;
        target.selectFlowLayout = null;
        target.skillFlowLayout = null;
        target.btnNext = null;

        // Listeners are removed so the views stop holding the anonymous listeners that refer back
        // to the activity.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
