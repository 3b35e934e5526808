/*
 * Connects LookJobDetailActivity's view fields to the views found by id under a root view. Clicks
 * on four views (the contact row, the contact button, back and share) are routed to its
 * onClickView. The constructor looks up and casts each view, keeping the clickable ones in fields.
 * unbind later clears the activity's fields and detaches those listeners. Utils.findRequiredView
 * throws when an id is absent, so every listed view must exist in the layout.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class LookJobDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LookJobDetailActivity target;

  /**
   * The four View fields keep the clickable views so unbind can remove their listeners; back and
   * share have no activity field.
   */
  private View view7f090302;

  private View view7f090189;

  private View view7f090073;

  private View view7f09019a;

  /**
   * With no root given, the activity window's decor view is searched, so setContentView must
   * already have run.
   */
  public LookJobDetailActivity_ViewBinding(LookJobDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookJobDetailActivity_ViewBinding(final LookJobDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.atuhStateTv = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'atuhStateTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'stateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.typeWorkTv = Utils.findRequiredViewAsType(source, R.id.tv_type_work, "field 'typeWorkTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'cityTv'", TextView.class);
    target.jobStateTv = Utils.findRequiredViewAsType(source, R.id.tv_job_state, "field 'jobStateTv'", TextView.class);
    target.experienceTv = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'experienceTv'", TextView.class);
    target.intorTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'intorTv'", TextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'contactTv'", TextView.class);
    // The contact views are both a field and a click target, so each is found once, cast for the
    // field, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_contact_mast, "field 'contactMasterTv' and method 'onClickView'");
    target.contactMasterTv = Utils.castView(view, R.id.tv_contact_mast, "field 'contactMasterTv'", TextView.class);
    view7f090302 = view;
    // A debouncing listener drops further clicks until the main thread has moved on, so a double
    // tap calls onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_content, "field 'contactLl' and method 'onClickView'");
    target.contactLl = Utils.castView(view, R.id.ll_contact_content, "field 'contactLl'", LinearLayout.class);
    view7f090189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentLayout'", LinearLayout.class);
    target.overdueBtn = Utils.findRequiredViewAsType(source, R.id.bt_overdue, "field 'overdueBtn'", Button.class);
    // Back and share only need click handling, so their views are found without casting or storing
    // in the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickView'");
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClickView'");
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookJobDetailActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.rlTitle = null;
    target.nameTv = null;
    target.atuhStateTv = null;
    target.stateTv = null;
    target.timeTv = null;
    target.typeWorkTv = null;
    target.cityTv = null;
    target.jobStateTv = null;
    target.experienceTv = null;
    target.intorTv = null;
    target.contactTv = null;
    target.contactMasterTv = null;
    target.contactLl = null;
    target.contentLayout = null;
    target.overdueBtn = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
  }
}
