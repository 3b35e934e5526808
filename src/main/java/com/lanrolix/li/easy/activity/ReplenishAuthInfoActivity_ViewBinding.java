/*
 * Connects ReplenishAuthInfoActivity's name and ID fields to its layout and forwards clicks on the
 * back and submit buttons to onClikView. The constructor looks up each view by id, and unbind
 * clears the fields and removes both listeners.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class ReplenishAuthInfoActivity_ViewBinding implements Unbinder {
  private ReplenishAuthInfoActivity target;

  /**
   * The two buttons have no fields on the activity; they are held here only so unbind can clear
   * their listeners.
   */
  private View btnBackView;

  private View btnSubmitView;

  public ReplenishAuthInfoActivity_ViewBinding(ReplenishAuthInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplenishAuthInfoActivity_ViewBinding(final ReplenishAuthInfoActivity target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    target.idEt = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'idEt'", EditText.class);
    // Fails if the layout lacks the id, naming the onClikView method in the error.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClikView'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClikView'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplenishAuthInfoActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.idEt = null;

    // Removing the listeners releases the views' hold on the activity through the forwarding
    // closures.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
