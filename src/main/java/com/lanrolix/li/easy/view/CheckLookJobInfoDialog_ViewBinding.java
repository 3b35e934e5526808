/*
 * Butter Knife binding for CheckLookJobInfoDialog: the constructor finds four views by id under
 * the source view and stores them in the dialog's fields, and unbind nulls those fields and drops
 * its reference to the dialog.
 */
package com.lanrolix.li.easy.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class CheckLookJobInfoDialog_ViewBinding implements Unbinder {
  private CheckLookJobInfoDialog target;

  public CheckLookJobInfoDialog_ViewBinding(CheckLookJobInfoDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mobileTv'", TextView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.bt_left, "field 'leftBtn'", Button.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'rightBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CheckLookJobInfoDialog target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numTv = null;
    target.mobileTv = null;
    target.leftBtn = null;
    target.rightBtn = null;
  }
}
