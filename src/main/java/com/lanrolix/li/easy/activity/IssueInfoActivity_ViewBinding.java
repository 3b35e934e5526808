/*
 * Connects IssueInfoActivity's layout to its view fields and callbacks. The two-argument
 * constructor looks up each required id under a root view, stores the view in the activity's
 * field, and attaches a listener that passes clicks, money-text edits or checkbox changes to the
 * activity's onViewClicked, afterMoneyTextChanged or onCheckedChanged. Each view that gets a
 * listener is also kept in a private *Bound field so unbind can detach that listener later. unbind
 * may run only once after construction. It clears the target, nulls every activity field set here,
 * then removes each listener and drops the saved view.
 */
package com.lanrolix.li.easy.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class IssueInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private IssueInfoActivity target;

  /**
   * These fields hold the views that carry listeners, so unbind can remove those listeners. A view
   * bound only as a field has no entry here.
   */
  private View backBtnBound;
  private View rlTypeBound;
  private View rlNumBound;
  private View limitProjectRlBound;
  private View rlExperienceBound;
  private View rlAddressBound;
  private View startTimeLayoutBound;
  private View etMoneyBound;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher etMoneyTextWatcher;
  private View mianYiCbBound;
  private View voiceLlBound;
  private View voiceDoingLlBound;
  private View submitBtnBound;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window. It therefore has to run after setContentView.
   */
  public IssueInfoActivity_ViewBinding(IssueInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw if the id is absent or the view has the
   * wrong type. The quoted text names the field or method in that error, so a layout missing any
   * of these ids fails here instead of leaving a null field.
   */
  public IssueInfoActivity_ViewBinding(final IssueInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener. It holds the found View just long enough to
    // cast it into the field, save it as *Bound and attach the listener.
    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.btn_back, "field 'backBtn'", Button.class);
    backBtnBound = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still settling, which damps double taps on these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click source here shares onViewClicked, which must tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    rlTypeBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'durationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_num, "field 'rlNum' and method 'onViewClicked'");
    target.rlNum = Utils.castView(view, R.id.rl_num, "field 'rlNum'", RelativeLayout.class);
    rlNumBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id rl_data is bound to the field limitProjectRl. The id and field names differ,
    // so search by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.rl_data, "field 'limitProjectRl' and method 'onViewClicked'");
    target.limitProjectRl = Utils.castView(view, R.id.rl_data, "field 'limitProjectRl'", RelativeLayout.class);
    limitProjectRlBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_experience, "field 'rlExperience' and method 'onViewClicked'");
    target.rlExperience = Utils.castView(view, R.id.rl_experience, "field 'rlExperience'", RelativeLayout.class);
    rlExperienceBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    // These three layouts are bound as fields only, with no listener, so nothing is saved for
    // unbind to detach.
    target.wageRl = Utils.findRequiredViewAsType(source, R.id.rl_wage, "field 'wageRl'", RelativeLayout.class);
    target.callRl = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'callRl'", RelativeLayout.class);
    target.mobileRl = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'mobileRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'startTimeLayout' and method 'onViewClicked'");
    target.startTimeLayout = Utils.castView(view, R.id.rl_start_time, "field 'startTimeLayout'", RelativeLayout.class);
    startTimeLayoutBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'startTimeTv'", TextView.class);
    target.callNaemEt = Utils.findRequiredViewAsType(source, R.id.et_call, "field 'callNaemEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEt'", EditText.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mArrowIv'", ImageView.class);
    // etMoney gets a TextWatcher rather than a click listener. Only afterTextChanged forwards; the
    // other two callbacks are empty.
    view = Utils.findRequiredView(source, R.id.et_money, "field 'etMoney' and method 'afterMoneyTextChanged'");
    target.etMoney = Utils.castView(view, R.id.et_money, "field 'etMoney'", EditText.class);
    etMoneyBound = view;
    etMoneyTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Runs after each edit, including text set from code, with the live Editable. Any change
        // made to that Editable inside the handler fires this watcher again.
        target.afterMoneyTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etMoneyTextWatcher);
    target.introTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_intro_title, "field 'introTitleTv'", TextView.class);
    // The checkbox's changes go to onCheckedChanged, a separate callback from the click handler.
    view = Utils.findRequiredView(source, R.id.cb_mianyi, "field 'mianYiCb' and method 'onCheckedChanged'");
    target.mianYiCb = Utils.castView(view, R.id.cb_mianyi, "field 'mianYiCb'", CheckBox.class);
    mianYiCbBound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // voiceLl and voiceDoingLl are separate views that both report to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'voiceLl' and method 'onViewClicked'");
    target.voiceLl = Utils.castView(view, R.id.ll_voice, "field 'voiceLl'", LinearLayout.class);
    voiceLlBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_doing, "field 'voiceDoingLl' and method 'onViewClicked'");
    target.voiceDoingLl = Utils.castView(view, R.id.ll_voice_doing, "field 'voiceDoingLl'", LinearLayout.class);
    voiceDoingLlBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
    submitBtnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clearing this.target before anything else makes a repeat call fail fast with
   * IllegalStateException instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    IssueInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these leaves the activity with no view references, so any later code that reads them
    // gets null.
    target.rlTitle = null;
    target.tvType = null;
    target.backBtn = null;
    target.rlType = null;
    target.tvNum = null;
    target.durationTv = null;
    target.rlNum = null;
    target.limitProjectRl = null;
    target.tvExperience = null;
    target.rlExperience = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvAddressTitle = null;
    target.wageRl = null;
    target.callRl = null;
    target.mobileRl = null;
    target.startTimeLayout = null;
    target.etDescribe = null;
    target.startTimeTv = null;
    target.callNaemEt = null;
    target.mobileEt = null;
    target.mArrowIv = null;
    target.etMoney = null;
    target.introTitleTv = null;
    target.mianYiCb = null;
    target.voiceLl = null;
    target.voiceDoingLl = null;
    target.submitBtn = null;

    // Listeners are detached through the saved *Bound views, because the activity fields are
    // already null at this point.
    backBtnBound.setOnClickListener(null);
    backBtnBound = null;
    rlTypeBound.setOnClickListener(null);
    rlTypeBound = null;
    rlNumBound.setOnClickListener(null);
    rlNumBound = null;
    limitProjectRlBound.setOnClickListener(null);
    limitProjectRlBound = null;
    rlExperienceBound.setOnClickListener(null);
    rlExperienceBound = null;
    rlAddressBound.setOnClickListener(null);
    rlAddressBound = null;
    startTimeLayoutBound.setOnClickListener(null);
    startTimeLayoutBound = null;
    ((TextView) etMoneyBound).removeTextChangedListener(etMoneyTextWatcher);
    // The watcher reference is cleared only after it has been removed from the view above.
    etMoneyTextWatcher = null;
    etMoneyBound = null;
    ((CompoundButton) mianYiCbBound).setOnCheckedChangeListener(null);
    mianYiCbBound = null;
    voiceLlBound.setOnClickListener(null);
    voiceLlBound = null;
    voiceDoingLlBound.setOnClickListener(null);
    voiceDoingLlBound = null;
    submitBtnBound.setOnClickListener(null);
    submitBtnBound = null;
  }
}
