/*
 * Connects PaymentActivity's layout to its fields and handlers. The constructor finds each
 * required view by id, casts it, stores it in the activity's field, and attaches listeners that
 * forward to checkChange or onViewClicked. It keeps its own reference to every view that has a
 * listener, so unbind can clear the activity's fields, detach each listener and drop those
 * references.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class PaymentActivity_ViewBinding implements Unbinder {

  /**
   * Holds the bound activity until unbind; null marks the bindings as cleared.
   */
  private PaymentActivity target;

  /**
   * Kept separately from the activity's fields so that unbind can still detach listeners after
   * those fields are nulled.
   */
  private View alipayCbView;
  private View wechatCbView;
  private View payBtnView;
  private View agreeCbView;
  private View protocolTvView;
  private View backView;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

   // Each findRequired call throws when the id is missing or has the wrong type, and the quoted
   // description names the field or method in that error.
   target.rlTitle= Utils.findRequiredViewAsType(source,R.id.rl_title,"field 'rlTitle'",RelativeLayout.class);
    target.infoContainerLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_container, "field 'infoContainerLayout'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.cb_alipay_pay, "field 'alipayCb' and method 'checkChange'");
    target.alipayCb = Utils.castView(view, R.id.cb_alipay_pay, "field 'alipayCb'", CheckBox.class);
    alipayCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // All three checkboxes forward to the same checkChange, which tells them apart by view id.
        target.checkChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wx_pay, "field 'wechatPayCb' and method 'checkChange'");
    target.wechatPayCb = Utils.castView(view, R.id.cb_wx_pay, "field 'wechatPayCb'", CheckBox.class);
    wechatCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChange(p0, p1);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.btn_pay, "field 'payBtn'", Button.class);
    payBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before its previous click has been
    // reset, so a fast double tap reaches onViewClicked, and therefore pay(), once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_agree_protocol, "field 'agreeProtocolCb' and method 'checkChange'");
    target.agreeProtocolCb = Utils.castView(view, R.id.cb_agree_protocol, "field 'agreeProtocolCb'", CheckBox.class);
    agreeCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_protocol, "field 'protocolTv' and method 'onViewClicked'");
    target.protocolTv = Utils.castView(view, R.id.tv_pay_protocol, "field 'protocolTv'", TextView.class);
    protocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first, then each kept view has its listener removed, so the views no
    // longer refer back to the activity.
    target.rlTitle = null;
    target.infoContainerLayout = null;
    target.alipayCb = null;
    target.wechatPayCb = null;
    target.titleTv = null;
    target.payBtn = null;
    target.agreeProtocolCb = null;
    target.protocolTv = null;

    ((CompoundButton) alipayCbView).setOnCheckedChangeListener(null);
    alipayCbView = null;
    ((CompoundButton) wechatCbView).setOnCheckedChangeListener(null);
    wechatCbView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    ((CompoundButton) agreeCbView).setOnCheckedChangeListener(null);
    agreeCbView = null;
    protocolTvView.setOnClickListener(null);
    protocolTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
