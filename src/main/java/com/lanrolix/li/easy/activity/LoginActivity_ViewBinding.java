/*
 * Connects LoginActivity's views to its fields and click handler. The constructor finds each
 * required id under the root, fills the activity's five view fields, and sends clicks from five
 * views to onViewClicked. Each of those five views is kept so unbind can detach its listener.
 * btn_password_login, tv_agreement and tv_privacy get a listener but no field, since the activity
 * declares no field for them. unbind may run once; it nulls the target, then the fields, then
 * removes the listeners.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnBackBound;
  private View btnLoginBound;
  private View btnPasswordLoginBound;
  private View tvAgreementBound;
  private View tvPrivacyBound;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mobileTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    // The description names only the method, so a missing id is reported against the click handler
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.btn_password_login, "method 'onViewClicked'");
    btnPasswordLoginBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call finds target already null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.rlTitle = null;
    target.mobileTv = null;
    target.btnLogin = null;
    target.cbAgreement = null;

    btnBackBound.setOnClickListener(null);
    btnBackBound = null;
    btnLoginBound.setOnClickListener(null);
    btnLoginBound = null;
    btnPasswordLoginBound.setOnClickListener(null);
    btnPasswordLoginBound = null;
    tvAgreementBound.setOnClickListener(null);
    tvAgreementBound = null;
    tvPrivacyBound.setOnClickListener(null);
    tvPrivacyBound = null;
  }
}
