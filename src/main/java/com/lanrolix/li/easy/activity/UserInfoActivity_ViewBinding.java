/*
 * Connects an inflated UserInfoActivity layout to the activity. Five views are fetched by id into
 * the activity's fields. btn_back and rl_identity each get a debouncing listener that passes the
 * tapped view to onViewClicked, which switches on the view id. The two clickable views are held
 * here only so that unbind can remove their listeners and drop the references.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

/**
 * Binds UserInfoActivity's views by id and sends the clicks of btn_back, rl_identity to
 * onViewClicked.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    private View btnBackView;

    private View rlIdentityView;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // The decor view is the search root, so this constructor works only after the content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
        target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_identity has no field of its own; it is looked up only to receive a listener.
        view = Utils.findRequiredView(source, R.id.rl_identity, "method 'onViewClicked'");
        rlIdentityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // unbind works once: the first call clears target, and a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvIdentity = null;
        target.tvSkill = null;

        // Each listener is removed before its reference is dropped, so a later tap cannot reach
        // the unbound activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        rlIdentityView.setOnClickListener(null);
        rlIdentityView = null;
    }
}
