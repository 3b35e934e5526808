/*
 * Connects MainActivity's btnLogin and btnRegist fields to their views and routes a click on
 * either to onViewClicked. Each view is stored so unbind can clear the fields and remove both
 * listeners.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f090089;

  private View view7f090090;

  /**
   * With no root given, the activity window's decor view is searched.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each button is found once, cast for its field, and given a debouncing listener that drops
    // repeated taps.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onViewClicked'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnRegist = null;

    // Listeners are removed so the buttons no longer reference the activity.
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
