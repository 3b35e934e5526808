/*
 * Connects VipNewActivity's annotated fields and click handler to views in its layout, and undoes
 * that later. The constructor looks up each id under the source view, casts it to the field's type
 * and stores it on the target. For the four clickable ids it also keeps the view and installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind nulls every field and removes
 * every listener, and it may be called only once.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.view.MyGridView;

public class VipNewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which then clears it. unbind uses the null value to detect a second call.
   */
  private VipNewActivity target;

  /**
   * Holds the btn_back view so unbind can remove its click listener. The next three fields do the
   * same for bt_renewal, tv_open_vip and tv_pay_protocol.
   */
  private View view7f090073;

  private View view7f09006a;

  private View view7f09032f;

  private View view7f090333;

  public VipNewActivity_ViewBinding(VipNewActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public VipNewActivity_ViewBinding(final VipNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message uses this description to name
    // the field and method involved.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view7f090073 = view;
    // The debouncing listener drops taps that follow too closely on one already handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in a single call to the field's declared
    // type.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'payPriceTv'", TextView.class);
    target.comboListView = Utils.findRequiredViewAsType(source, R.id.rv_combo_list, "field 'comboListView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.bt_renewal, "field 'renewalBtn' and method 'onViewClicked'");
    target.renewalBtn = Utils.castView(view, R.id.bt_renewal, "field 'renewalBtn'", Button.class);
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVipEndTime = Utils.findRequiredViewAsType(source, R.id.tv_enp_vip_time, "field 'tvVipEndTime'", TextView.class);
    target.vipNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_number, "field 'vipNumberTv'", TextView.class);
    target.vipDesLayout = Utils.findRequiredViewAsType(source, R.id.tv_vip_des_layout, "field 'vipDesLayout'", LinearLayout.class);
    target.vipNumberLayout = Utils.findRequiredViewAsType(source, R.id.tv_vip_number_layout, "field 'vipNumberLayout'", LinearLayout.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'numberProgressBar'", ProgressBar.class);
    target.cbAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.cb_agree_protocol, "field 'cbAgreeProtocol'", CheckBox.class);
    target.tvUseIntro = Utils.findRequiredViewAsType(source, R.id.tv_use_intro, "field 'tvUseIntro'", TextView.class);
    target.tvPerMemberTitle = Utils.findRequiredViewAsType(source, R.id.tv_per_vip_title, "field 'tvPerMemberTitle'", TextView.class);
    target.tvPerMemberDes = Utils.findRequiredViewAsType(source, R.id.tv_per_vip_des, "field 'tvPerMemberDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'openVipTv' and method 'onViewClicked'");
    target.openVipTv = Utils.castView(view, R.id.tv_open_vip, "field 'openVipTv'", TextView.class);
    view7f09032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.mv_marquee, "field 'mMarqueeView'", MarqueeView.class);
    // tv_pay_protocol has no field, only the click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.tv_pay_protocol, "method 'onViewClicked'");
    view7f090333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipNewActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.rlTitle = null;
    target.userNameTv = null;
    target.payPriceTv = null;
    target.comboListView = null;
    target.renewalBtn = null;
    target.tvVipEndTime = null;
    target.vipNumberTv = null;
    target.vipDesLayout = null;
    target.vipNumberLayout = null;
    target.numberProgressBar = null;
    target.cbAgreeProtocol = null;
    target.tvUseIntro = null;
    target.tvPerMemberTitle = null;
    target.tvPerMemberDes = null;
    target.openVipTv = null;
    target.mMarqueeView = null;

    // Removing the listeners stops these views from holding the anonymous listeners that refer to
    // the activity.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
  }
}
