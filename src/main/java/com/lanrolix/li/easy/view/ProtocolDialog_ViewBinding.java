/*
 * Wires the agree and refuse buttons of a consent dialog to its onClickView through debounced
 * listeners. It keeps both buttons so unbind can detach them, and a second unbind throws.
 */
package com.lanrolix.li.easy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class ProtocolDialog_ViewBinding implements Unbinder {
  private ProtocolDialog target;

  private View view7f0902f2;

  private View view7f090326;

  public ProtocolDialog_ViewBinding(ProtocolDialog target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in the inflated layout, or findRequiredView throws with the quoted
    // method name.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClickView'");
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_agree, "method 'onClickView'");
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolDialog target = this.target;
    // Clearing target before the listeners marks the binding as spent, even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
  }
}
