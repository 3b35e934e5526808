/*
 * Connects three share buttons found in a dialog's root view to the target's onClickView through
 * debouncing click listeners. It keeps each button so unbind can detach its listener later. The
 * constructor does all wiring, and unbind may be called only once.
 */
package com.lanrolix.li.easy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class OneKeyShareDialog_ViewBinding implements Unbinder {
  private OneKeyShareDialog target;

  private View view7f09011f;

  private View view7f090120;

  private View view7f09011e;

  public OneKeyShareDialog_ViewBinding(OneKeyShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the quoted text goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.ib_wx, "method 'onClickView'");
    view7f09011f = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so one press reaches
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_wx_line, "method 'onClickView'");
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_qq, "method 'onClickView'");
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets a second call be detected by the null check.
    OneKeyShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners and dropping the stored buttons releases the dialog, because each
    // listener holds a reference to target.
    view7f09011f.setOnClickListener(null);
    view7f09011f = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
