/*
 * Wires ShareActivity's views for ButterKnife. The constructor looks up each view by id in the
 * source view and stores it in the activity's field, and for the back and invite buttons it
 * attaches a click listener that forwards to onViewClicked. unbind reverses this once: it clears
 * the activity's fields and the listeners on the two clickable views kept here.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    private View viewBtnBack;
    private View viewBtnYq;

    public ShareActivity_ViewBinding(ShareActivity target) {
        // An activity binds against its window's decor view, which holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
        viewBtnBack = view;
        // DebouncingOnClickListener ignores a repeat click that comes before the previous one has
        // been handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yq, "field 'btnYq' and method 'onViewClicked'");
        target.btnYq = Utils.castView(view, R.id.btn_yq, "field 'btnYq'", Button.class);
        viewBtnYq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.wb_web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // A second unbind fails here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.btnYq = null;
        target.rlTitle = null;
        target.webView = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnYq.setOnClickListener(null);
        viewBtnYq = null;
    }
}
