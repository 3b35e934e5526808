/*
 * Connects FindPwdActivity's annotated fields and its click handler to views in its layout, in
 * ButterKnife's generated-binding form. The constructor looks up each required view by id, assigns
 * it to the activity's field and installs click listeners that forward to onViewClicked; unbind
 * undoes all of this. The three view fields keep the clickable views so their listeners can be
 * removed later.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
    private FindPwdActivity target;

    private View view2131296376;

    private View view2131296401;

    private View view2131296371;

    /**
     * Searches from the window's decor view, so it can only be used after the activity has set its
     * content view.
     */
    public FindPwdActivity_ViewBinding(FindPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.telEt = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'telEt'", EditText.class);
        target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEt'", EditText.class);
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEt'", EditText.class);
        // btn_code is both the codeBtn field and a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'codeBtn' and method 'onViewClicked'");
        target.codeBtn = Utils.castView(view, R.id.btn_code, "field 'codeBtn'", Button.class);
        view2131296376 = view;
        // All three buttons forward to the one onViewClicked method, which tells them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.againPwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'againPwdEt'", EditText.class);
        // btn_reset and btn_back have no field in the activity; only their listeners are set, and
        // the views are kept here for unbind.
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
        view2131296401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131296371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindPwdActivity target = this.target;
        // Clearing target first means a second call to unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.telEt = null;
        target.pwdEt = null;
        target.codeEt = null;
        target.codeBtn = null;
        target.againPwdEt = null;

        view2131296376.setOnClickListener(null);
        view2131296376 = null;
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
        view2131296371.setOnClickListener(null);
        view2131296371 = null;
    }
}
