/*
 * Binds HomeActivity's views from a layout root, routes their clicks to the activity, and undoes
 * both in unbind. The constructor looks up each view by id and stores it in the activity's field.
 * For each clickable view it also keeps its own reference, so unbind can later detach the
 * listener. The five radio buttons all call onViewClicked and the two issue buttons call
 * onIssueClicked. Each passes the clicked view, so the activity tells them apart by id. unbind may
 * run only once after construction; a second call throws.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind. A null here is what marks the binding as
     * already released.
     */
    private HomeActivity target;

    /**
     * Views kept only so unbind can remove their listeners. The two issue views are not stored in
     * any activity field, so these are the only references this class holds to them.
     */
    private View radioHomeView;
    private View radioIssueView;
    private View radioLookJobView;
    private View radioOrderView;
    private View radioMyView;
    private View issueZgView;
    private View issueZhView;

    /**
     * Uses the window's decor view as the search root. The activity's content view must already be
     * set, or the required lookups below fail.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not a
        // FrameLayout. The quoted text names the field in that error message.
        target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
        // Looked up once as a plain View and then cast, because the same view feeds both the field
        // and a click listener.
        View radio_home = Utils.findRequiredView(source, R.id.radio_home, "field 'radioHome' and method 'onViewClicked'");
        target.radioHome = Utils.castView(radio_home, R.id.radio_home, "field 'radioHome'", RadioButton.class);
        radioHomeView = radio_home;
        // The debouncing listener filters rapid repeat clicks before calling doClick, so a quick
        // double tap reaches onViewClicked once.
        radio_home.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View radio_issue = Utils.findRequiredView(source, R.id.radio_issue, "field 'radioIssue' and method 'onViewClicked'");
        target.radioIssue = Utils.castView(radio_issue, R.id.radio_issue, "field 'radioIssue'", RadioButton.class);
        radioIssueView = radio_issue;
        radio_issue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View radio_look_job = Utils.findRequiredView(source, R.id.radio_look_job, "field 'radioLookJob' and method 'onViewClicked'");
        target.radioLookJob = Utils.castView(radio_look_job, R.id.radio_look_job, "field 'radioLookJob'", RadioButton.class);
        radioLookJobView = radio_look_job;
        radio_look_job.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View radio_order = Utils.findRequiredView(source, R.id.radio_order, "field 'radioOrder' and method 'onViewClicked'");
        target.radioOrder = Utils.castView(radio_order, R.id.radio_order, "field 'radioOrder'", RadioButton.class);
        radioOrderView = radio_order;
        radio_order.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View radio_my = Utils.findRequiredView(source, R.id.radio_my, "field 'radioMy' and method 'onViewClicked'");
        target.radioMy = Utils.castView(radio_my, R.id.radio_my, "field 'radioMy'", RadioButton.class);
        radioMyView = radio_my;
        radio_my.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.issueLl = Utils.findRequiredViewAsType(source, R.id.ll_issue, "field 'issueLl'", LinearLayout.class);
        // This id has no activity field, only a click handler, so the lookup stays untyped and no
        // cast follows.
        View ib_issue_zg = Utils.findRequiredView(source, R.id.ib_issue_zg, "method 'onIssueClicked'");
        issueZgView = ib_issue_zg;
        ib_issue_zg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIssueClicked(p0);
            }
        });
        View ib_issue_zh = Utils.findRequiredView(source, R.id.ib_issue_zh, "method 'onIssueClicked'");
        issueZhView = ib_issue_zh;
        ib_issue_zh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIssueClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Guards against unbinding twice. target is cleared just below, so any later call always
        // lands on this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references into the old view tree.
        target.framelayout = null;
        target.radioHome = null;
        target.radioIssue = null;
        target.radioLookJob = null;
        target.radioOrder = null;
        target.radioMy = null;
        target.radioGroup = null;
        target.issueLl = null;

        // Removing the listeners stops the views from holding anonymous classes that capture the
        // activity.
        radioHomeView.setOnClickListener(null);
        radioHomeView = null;
        radioIssueView.setOnClickListener(null);
        radioIssueView = null;
        radioLookJobView.setOnClickListener(null);
        radioLookJobView = null;
        radioOrderView.setOnClickListener(null);
        radioOrderView = null;
        radioMyView.setOnClickListener(null);
        radioMyView = null;
        issueZgView.setOnClickListener(null);
        issueZgView = null;
        issueZhView.setOnClickListener(null);
        issueZhView = null;
    }
}
