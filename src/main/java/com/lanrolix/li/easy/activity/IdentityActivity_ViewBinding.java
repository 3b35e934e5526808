/*
 * Binds IdentityActivity's views from a layout root and routes their clicks to the activity, and
 * undoes both in unbind. The constructor looks up each view by id and stores it in the matching
 * activity field. Both buttons, both radios and btn_next all call the single onViewClicked, which
 * switches on the view id. Each clickable view is also kept here so unbind can detach its
 * listener. unbind may run only once; a second call throws.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class IdentityActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; null means the binding was already released.
     */
    private IdentityActivity target;

    /**
     * References kept only so unbind can reach these views after the activity fields are nulled.
     */
    private View btnBackView;
    private View btnCloseView;
    private View radioBossView;
    private View radioWorkerView;
    private View btnNextView;

    public IdentityActivity_ViewBinding(IdentityActivity target) {
        // The decor view is the lookup root, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
        this.target = target;

        // Throws with the quoted description if the layout lacks this id. castView then throws if
        // the view is not a Button.
        View btn_back = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(btn_back, R.id.btn_back, "field 'btnBack'", Button.class);
        btnBackView = btn_back;
        // Debounced, so rapid repeat taps reach onViewClicked once.
        btn_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View btn_close = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(btn_close, R.id.btn_close, "field 'btnClose'", Button.class);
        btnCloseView = btn_close;
        btn_close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlTitle and radioGroup get no listener, so they have no stored view for unbind.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        View radio_boss = Utils.findRequiredView(source, R.id.radio_boss, "field 'radioBoss' and method 'onViewClicked'");
        target.radioBoss = Utils.castView(radio_boss, R.id.radio_boss, "field 'radioBoss'", RadioButton.class);
        radioBossView = radio_boss;
        radio_boss.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View radio_worker = Utils.findRequiredView(source, R.id.radio_worker, "field 'radioWorker' and method 'onViewClicked'");
        target.radioWorker = Utils.castView(radio_worker, R.id.radio_worker, "field 'radioWorker'", RadioButton.class);
        radioWorkerView = radio_worker;
        radio_worker.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        View btn_next = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(btn_next, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = btn_next;
        btn_next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IdentityActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.btnClose = null;
        target.rlTitle = null;
        target.radioBoss = null;
        target.radioWorker = null;
        target.radioGroup = null;
        target.btnNext = null;

        // Detaching listeners stops each view from holding a listener that captures the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        radioBossView.setOnClickListener(null);
        radioBossView = null;
        radioWorkerView.setOnClickListener(null);
        radioWorkerView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
