/*
 * Connects TixianActivity's fields to the views in a layout and sends clicks on the back button,
 * the submit button, tv_all and tv_edit to its onViewClicked. The constructor looks up each view
 * by id in a source view and stores it in the activity. It also keeps the four clickable views, so
 * that unbind can detach their listeners before it clears every field.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class TixianActivity_ViewBinding implements Unbinder {
  private TixianActivity target;

  private View btnBackView;
  private View tvAllView;
  private View tvEditView;
  private View btnTxView;

  public TixianActivity_ViewBinding(TixianActivity target) {
    // Without an explicit source, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TixianActivity_ViewBinding(final TixianActivity target, View source) {
    this.target = target;

    View view;
    // The description text is what the lookup reports if the id is missing from the layout; the
    // same view is then cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // DebouncingOnClickListener passes the tapped view through, letting onViewClicked tell the
    // four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tiXianMoneyEt = Utils.findRequiredViewAsType(source, R.id.et_tixian_money, "field 'tiXianMoneyEt'", EditText.class);
    target.zfbAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_zfb_account, "field 'zfbAccountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tx, "field 'btnTx' and method 'onViewClicked'");
    target.btnTx = Utils.castView(view, R.id.btn_tx, "field 'btnTx'", Button.class);
    btnTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.desTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'desTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TixianActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.rlTitle = null;
    target.tiXianMoneyEt = null;
    target.zfbAccountTv = null;
    target.tvAll = null;
    target.tvEdit = null;
    target.btnTx = null;
    target.desTv = null;

    // Listeners are removed from the stored views as well as the fields being nulled, so the views
    // no longer call into the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btnTxView.setOnClickListener(null);
    btnTxView = null;
  }
}
