/*
 * Wires a MyFragment to its inflated layout. It assigns fifteen view fields and attaches a
 * debounced click listener to twelve views, each of which forwards to onViewClicked. The click
 * views are also kept in this class's own fields, so unbind can detach their listeners after
 * clearing the fragment's fields. Construct it once per inflated view and call unbind once; a
 * second call throws.
 */
package com.lanrolix.li.easy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null to detect a repeated call.
   */
  private MyFragment target;

  /**
   * These hold the clicked views apart from the fragment's fields. Four of them (order, both
   * invite counts and money) have no fragment field, so unbind can reach those views only through
   * here.
   */
  private View rlVipView;
  private View rlAuthView;
  private View rlCollectView;
  private View rlInviteView;
  private View rlZfbView;
  private View rlShareView;
  private View tvSettingView;
  private View ivAvatarView;
  private View rlOrderView;
  private View llAuthNumView;
  private View llNoAuthNumView;
  private View llMoneyView;

  /**
   * Every lookup is required, so source must contain all nineteen ids. target is final so the
   * anonymous listeners can capture it.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    View view;
    // For a view that is both a field and a click target, the view is found once and then cast to
    // the field type. The description names both uses, so a missing id or a wrong class reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onViewClicked'");
    target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    rlVipView = view;
    // The ButterKnife base listener suppresses rapid repeat clicks before calling doClick. The
    // tapped view is passed on so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth, "field 'rlAuth' and method 'onViewClicked'");
    target.rlAuth = Utils.castView(view, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
    rlAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onViewClicked'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rlInvite' and method 'onViewClicked'");
    target.rlInvite = Utils.castView(view, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rlZfb' and method 'onViewClicked'");
    target.rlZfb = Utils.castView(view, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
    rlZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    // rl_share is cast to CardView to match the fragment's field type, despite the rl prefix.
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", CardView.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views use the combined find-and-cast lookup and get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    target.tvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'tvAuthState'", TextView.class);
    target.inviteAuthNumTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_auth_num, "field 'inviteAuthNumTv'", TextView.class);
    target.inviteNoAuthNumTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'inviteNoAuthNumTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'totalMoneyTv'", TextView.class);
    // These four ids are click targets only, so the view is not cast and no fragment field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onViewClicked'");
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth_num, "method 'onViewClicked'");
    llAuthNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll__no_auth_num, "method 'onViewClicked'");
    llNoAuthNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onViewClicked'");
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Throws on a second call rather than touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first. Then each listener is removed and the held view dropped,
    // which breaks the path from the views back to the fragment through the anonymous listeners.
    target.rlTitle = null;
    target.rlVip = null;
    target.rlAuth = null;
    target.rlCollect = null;
    target.rlInvite = null;
    target.rlZfb = null;
    target.rlShare = null;
    target.tvSetting = null;
    target.tvName = null;
    target.ivAvatar = null;
    target.tvOpenVip = null;
    target.tvAuthState = null;
    target.inviteAuthNumTv = null;
    target.inviteNoAuthNumTv = null;
    target.totalMoneyTv = null;

    rlVipView.setOnClickListener(null);
    rlVipView = null;
    rlAuthView.setOnClickListener(null);
    rlAuthView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    rlZfbView.setOnClickListener(null);
    rlZfbView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    llAuthNumView.setOnClickListener(null);
    llAuthNumView = null;
    llNoAuthNumView.setOnClickListener(null);
    llNoAuthNumView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
  }
}
