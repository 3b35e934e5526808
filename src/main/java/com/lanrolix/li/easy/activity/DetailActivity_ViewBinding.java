/*
 * Binds the detail screen's views to a DetailActivity's fields, sends clicks on seven views to its
 * one onViewClicked method, and undoes both on unbind. The constructor finds each view by id under
 * a root view and casts it to its field's type. For each clickable view it also keeps a reference
 * in a private field and attaches a listener. unbind clears the target's fields, detaches every
 * listener and drops the references, and it may run once per binding.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DetailActivity target;

  /**
   * Each of the seven view fields keeps one clickable view so unbind can remove its listener. For
   * ll_share and tv_report these are the only references, since the target has no field for them.
   */
  private View view7f090073;

  private View view7f090079;

  private View view7f0902ef;

  private View view7f090301;

  private View view7f090189;

  private View view7f09019a;

  private View view7f090340;

  public DetailActivity_ViewBinding(DetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    // The layout must already be set, because a required view that is not found makes the lookup
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method bound to this id and goes into the error
    // message when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view7f090073 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being dispatched, so a quick double tap calls onViewClicked once. The clicked view is passed
    // on so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ImageButton.class);
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one step and are not kept here, so unbind
    // only has to null the target's field.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTj = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tvTj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    // tvRemark is bound to the expand_text_view id, so the view with that id must be a TextView or
    // a subclass of it.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvRemark'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_boss, "field 'tvContactBoss' and method 'onViewClicked'");
    target.tvContactBoss = Utils.castView(view, R.id.tv_contact_boss, "field 'tvContactBoss'", TextView.class);
    view7f090301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_content, "field 'llContactContent' and method 'onViewClicked'");
    target.llContactContent = Utils.castView(view, R.id.ll_contact_content, "field 'llContactContent'", LinearLayout.class);
    view7f090189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.desTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'desTv'", TextView.class);
    // Bound for clicks only: no target field is set, so a missing view here fails with only the
    // method name in the message.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    view7f090340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind throws here instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnCollect = null;
    target.rlTitle = null;
    target.ivHome = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvPhone = null;
    target.tvDay = null;
    target.tvTj = null;
    target.tvAddress = null;
    target.tvAddr = null;
    target.tvRemark = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvContact = null;
    target.tvContactBoss = null;
    target.llContactContent = null;
    target.desTv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point at the activity.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f090301.setOnClickListener(null);
    view7f090301 = null;
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f090340.setOnClickListener(null);
    view7f090340 = null;
  }
}
