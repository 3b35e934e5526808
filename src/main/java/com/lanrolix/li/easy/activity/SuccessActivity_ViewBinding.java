/*
 * Connects SuccessActivity's views to its fields and sends clicks on the back, issue and details
 * buttons to onViewClicked. The title layout is only looked up, with no listener. unbind clears
 * the fields once and removes the three listeners through the views kept here, throwing if it is
 * called again.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class SuccessActivity_ViewBinding implements Unbinder {
    private SuccessActivity target;

    private View viewBtnBack;
    private View viewBtnIssue;
    private View viewBtnDetails;

    public SuccessActivity_ViewBinding(SuccessActivity target) {
        // Binds against the decor view, which contains the activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks btn_back; the text names the field and method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
        viewBtnBack = view;
        // The debouncing listener ignores a second click delivered before the first one's
        // main-thread handling completes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_issue, "field 'btnIssue' and method 'onViewClicked'");
        target.btnIssue = Utils.castView(view, R.id.btn_issue, "field 'btnIssue'", Button.class);
        viewBtnIssue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_details, "field 'btnDetails' and method 'onViewClicked'");
        // The button is bound and given a listener even though onCreate later hides it, so it
        // responds again if made visible.
        target.btnDetails = Utils.castView(view, R.id.btn_details, "field 'btnDetails'", Button.class);
        viewBtnDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.btnBack = null;
        target.rlTitle = null;
        target.btnIssue = null;
        target.btnDetails = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnIssue.setOnClickListener(null);
        viewBtnIssue = null;
        viewBtnDetails.setOnClickListener(null);
        viewBtnDetails = null;
    }
}
