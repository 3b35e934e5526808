/*
 * Fills InviteActivity's fields for the title bar, the money texts, the two withdraw buttons, the
 * list and the more row. Four clickable views are wired to the activity's onViewClicked(View)
 * through debounced listeners: btn_back, btn_tx, btn_txjl and rl_more. Those four are kept in
 * private fields so unbind can detach them after it nulls every activity field it set. unbind
 * works only once.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

/**
 * Binds InviteActivity's earnings views and list and sends the back, withdraw, withdrawal
 * history and more-invitees clicks to onViewClicked(View).
 */
public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private InviteActivity target;

  /**
   * Holds btn_back.
   */
  private View view7f090073;

  /**
   * Holds btn_tx.
   */
  private View view7f090092;

  /**
   * Holds btn_txjl.
   */
  private View view7f090093;

  /**
   * Holds rl_more.
   */
  private View view7f090266;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView throw on a missing id or a wrong view type. Binding stops there,
   * with earlier fields set and later ones null.
   */
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    // Kept so unbind can detach the listener after the fields are cleared.
    view7f090073 = view;
    // Every click goes to the one onViewClicked(View), which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The field balanceMoney is bound from the id tv_balance_mony. The two names differ, so
    // renaming either one alone breaks the lookup.
    target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_mony, "field 'balanceMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tx, "field 'btnTx' and method 'onViewClicked'");
    target.btnTx = Utils.castView(view, R.id.btn_tx, "field 'btnTx'", Button.class);
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_txjl, "field 'btnTxjl' and method 'onViewClicked'");
    target.btnTxjl = Utils.castView(view, R.id.btn_txjl, "field 'btnTxjl'", Button.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // listview is bound without a listener.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onViewClicked'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    view7f090266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // moneyMaxTv and totalMoney are display fields and get no listener.
    target.moneyMaxTv = Utils.findRequiredViewAsType(source, R.id.tv_money_max, "field 'moneyMaxTv'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'totalMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.rlTitle = null;
    target.balanceMoney = null;
    target.btnTx = null;
    target.btnTxjl = null;
    target.listview = null;
    target.rlMore = null;
    target.moneyMaxTv = null;
    target.totalMoney = null;

    // Each listener captures the final target parameter. Removing the listeners stops the views
    // from keeping the activity reachable.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
  }
}
