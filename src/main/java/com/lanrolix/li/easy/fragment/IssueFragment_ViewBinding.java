/*
 * Connects IssueFragment's views and click handling to an inflated layout, and later takes both
 * apart. The constructor looks up each view by id and stores it in the fragment's field. For
 * clickable ids it also keeps the view here and gives it a listener that forwards to the fragment.
 * unbind reverses both steps. Two of the clickable rows have no field in the fragment and are held
 * only here.
 */
package com.lanrolix.li.easy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

/**
 * Binds IssueFragment's views and routes the seven clickable rows and the submit button to
 * onViewClicked.
 */
public class IssueFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; a second unbind then finds null and throws.
   */
  private IssueFragment target;

  /**
   * Clickable views kept so that unbind can remove their listeners; for the start-time and lodging
   * rows these are the only references held here.
   */
  private View rlTypeClick;
  private View rlNumClick;
  private View rlExperienceClick;
  private View rlAddressClick;
  private View rlStartTimeClick;
  private View rlDataClick;
  private View rlPutUpClick;
  private View submitBtnClick;

  /**
   * Runs on the UI thread. A missing id, or a view of the wrong type, fails with an error that
   * names the field or method from the description string.
   */
  @UiThread
  public IssueFragment_ViewBinding(final IssueFragment target, View source) {
    this.target = target;

    // Reused for each clickable view across its lookup, cast and listener setup.
    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    // castView checks the type of the view already found, so one lookup serves both the field and
    // the listener.
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    rlTypeClick = view;
    // The debouncing listener lets one click through and drops further clicks until it re-enables
    // itself on the main thread, so a quick double tap opens only one picker or screen. The
    // anonymous listener holds target, so the view keeps the fragment reachable until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_num, "field 'rlNum' and method 'onViewClicked'");
    target.rlNum = Utils.castView(view, R.id.rl_num, "field 'rlNum'", RelativeLayout.class);
    rlNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_start_time is looked up only for its click; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    rlStartTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'startTimeTv'", TextView.class);
    // rl_data is stored in limitProjectRl, while its clicks still reach onViewClicked with the
    // rl_data id.
    view = Utils.findRequiredView(source, R.id.rl_data, "field 'limitProjectRl' and method 'onViewClicked'");
    target.limitProjectRl = Utils.castView(view, R.id.rl_data, "field 'limitProjectRl'", RelativeLayout.class);
    rlDataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'durationTv'", TextView.class);
    // Like rl_start_time, rl_put_up gets only a listener.
    view = Utils.findRequiredView(source, R.id.rl_put_up, "method 'onViewClicked'");
    rlPutUpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.putUpTv = Utils.findRequiredViewAsType(source, R.id.tv_put_up, "field 'putUpTv'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_experience, "field 'rlExperience' and method 'onViewClicked'");
    target.rlExperience = Utils.castView(view, R.id.rl_experience, "field 'rlExperience'", RelativeLayout.class);
    rlExperienceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These rows and inputs are stored without listeners; callRl and mobileRl are hidden later by
    // the fragment's initData.
    target.wageRl = Utils.findRequiredViewAsType(source, R.id.rl_wage, "field 'wageRl'", RelativeLayout.class);
    target.callRl = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'callRl'", RelativeLayout.class);
    target.mobileRl = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'mobileRl'", RelativeLayout.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
    submitBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Empties the fragment's view fields first, then detaches each clickable view's listener and
   * drops the view.
   */
  @Override
  @CallSuper
  public void unbind() {
    IssueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvType = null;
    target.rlType = null;
    target.tvNum = null;
    target.rlNum = null;
    target.limitProjectRl = null;
    target.startTimeTv = null;
    target.durationTv = null;
    target.putUpTv = null;
    target.tvExperience = null;
    target.rlExperience = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.wageRl = null;
    target.callRl = null;
    target.mobileRl = null;
    target.etDescribe = null;
    target.iv5 = null;
    target.etMoney = null;
    target.submitBtn = null;

    // Removing the listener breaks the link from the view back to the fragment through the
    // anonymous class.
    rlTypeClick.setOnClickListener(null);
    rlTypeClick = null;
    rlNumClick.setOnClickListener(null);
    rlNumClick = null;
    rlExperienceClick.setOnClickListener(null);
    rlExperienceClick = null;
    rlAddressClick.setOnClickListener(null);
    rlAddressClick = null;
    rlStartTimeClick.setOnClickListener(null);
    rlStartTimeClick = null;
    rlDataClick.setOnClickListener(null);
    rlDataClick = null;
    rlPutUpClick.setOnClickListener(null);
    rlPutUpClick = null;
    submitBtnClick.setOnClickListener(null);
    submitBtnClick = null;
  }
}
