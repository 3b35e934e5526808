/*
 * Looks up EditRecruitActivity's form views by resource id and stores them in the activity's
 * fields. It also routes clicks to the activity's onViewClicked(View) from nine views: the back
 * button, seven option rows and the submit button. Each of those nine views is also kept in a
 * private field. unbind uses those fields to remove the listeners, after it has nulled every
 * activity field it set. The binding has to be built after the layout is in place, and it can be
 * unbound only once.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

/**
 * Binds EditRecruitActivity's form views and sends the back, submit and row clicks to
 * onViewClicked(View).
 */
public class EditRecruitActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private EditRecruitActivity target;

  /**
   * Holds btn_back so unbind can remove its listener. The view7f... fields below each hold one
   * clickable view for the same purpose.
   */
  private View view7f090073;

  /**
   * Holds the rl_type row.
   */
  private View view7f09027a;

  /**
   * Holds the rl_num row.
   */
  private View view7f090268;

  /**
   * Holds the rl_experience row.
   */
  private View view7f09025c;

  /**
   * Holds the rl_time row.
   */
  private View view7f090277;

  /**
   * Holds the rl_data row.
   */
  private View view7f090259;

  /**
   * Holds the rl_tj row.
   */
  private View view7f090276;

  /**
   * Holds the rl_address row.
   */
  private View view7f090254;

  /**
   * Holds btn_submit.
   */
  private View view7f09008e;

  public EditRecruitActivity_ViewBinding(EditRecruitActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is not under source, and castView throws when the view has
   * a different type. Binding stops at the first failure, so earlier fields are already set and
   * later ones stay null.
   */
  public EditRecruitActivity_ViewBinding(final EditRecruitActivity target, View source) {
    this.target = target;

    View view;
    // No field for this id; it is bound for its click only.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090073 = view;
    // Every click goes to the one onViewClicked(View), which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this listener. The view therefore
        // keeps the activity reachable until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    // Each option row is both stored in its activity field and given the shared click listener.
    // The same pattern repeats for the rows that follow.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_num, "field 'rlNum' and method 'onViewClicked'");
    target.rlNum = Utils.castView(view, R.id.rl_num, "field 'rlNum'", RelativeLayout.class);
    view7f090268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_experience, "field 'rlExperience' and method 'onViewClicked'");
    target.rlExperience = Utils.castView(view, R.id.rl_experience, "field 'rlExperience'", RelativeLayout.class);
    view7f09025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_data, "field 'rlData' and method 'onViewClicked'");
    target.rlData = Utils.castView(view, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tj, "field 'rlTj' and method 'onViewClicked'");
    target.rlTj = Utils.castView(view, R.id.rl_tj, "field 'rlTj'", RelativeLayout.class);
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_title and iv5 are bound without a listener, so clicks on them are not routed anywhere.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view7f090254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two EditTexts are bound only, and no listener is attached to them.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    // The submit button is debounced like the rest. DebouncingOnClickListener ignores further
    // clicks until the main thread has handled the current one, so a quick double tap reaches
    // onViewClicked once.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tv_ fields are bound without listeners; only the rows around them carry clicks.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvTj = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tvTj'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  /**
   * Clears the activity's references first, then detaches and drops each stored clickable view.
   * Every view7f... field is dereferenced without a check, so the constructor must have completed.
   */
  @Override
  public void unbind() {
    EditRecruitActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlType = null;
    target.rlNum = null;
    target.rlExperience = null;
    target.rlTime = null;
    target.rlData = null;
    target.rlTj = null;
    target.rlTitle = null;
    target.iv5 = null;
    target.rlAddress = null;
    target.etMoney = null;
    target.etDescribe = null;
    target.btnSubmit = null;
    target.tvType = null;
    target.tvNum = null;
    target.tvExperience = null;
    target.tvTime = null;
    target.tvData = null;
    target.tvTj = null;
    target.tvAddress = null;

    // Removing the listeners matters because each one captures the activity. Leaving them in place
    // would keep the activity reachable from the views.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f090254.setOnClickListener(null);
    view7f090254 = null;
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
  }
}
