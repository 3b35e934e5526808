/*
 * Looks up the sixteen view fields of RecruitStaffActivity by id under a root view and assigns
 * them directly. unbind nulls them all. No click listeners are attached here, since the activity
 * sets its own in initListenes and the adapter.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class RecruitStaffActivity_ViewBinding implements Unbinder {
  private RecruitStaffActivity target;

  public RecruitStaffActivity_ViewBinding(RecruitStaffActivity target) {
    // Uses the window's decor view as the root, so views from the layout set in onCreate are
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Direct assignment works because the activity's bound fields are package-visible and this class
   * sits in the same package.
   */
  public RecruitStaffActivity_ViewBinding(RecruitStaffActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // btn_back is bound only as a field here. Its click handler is set by the activity itself.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", Button.class);
    target.menuBtn = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'menuBtn'", Button.class);
    // Lookups go by id, not by field name: iv_home fills iconIv and tv_skill_child_name fills
    // titleTv.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_skill_child_name, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_wage_day, "field 'priceTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.workerNumTv = Utils.findRequiredViewAsType(source, R.id.tv_worker_num, "field 'workerNumTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'startTimeTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'durationTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    // Each required lookup fails with an exception when the id is missing from the layout or the
    // view has another type, so every id listed here must exist.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'listView'", ListView.class);
    target.selectNumTv = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'selectNumTv'", TextView.class);
    target.finishBtn = Utils.findRequiredViewAsType(source, R.id.bt_finish, "field 'finishBtn'", Button.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottomLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecruitStaffActivity target = this.target;
    // Guards against a second unbind. Clearing target below makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field is null. Any code that reaches them later, such as a request
    // callback updating selectNumTv, finds null instead of a view.
    target.rlTitle = null;
    target.backBtn = null;
    target.menuBtn = null;
    target.iconIv = null;
    target.titleTv = null;
    target.priceTv = null;
    target.addressTv = null;
    target.workerNumTv = null;
    target.startTimeTv = null;
    target.durationTv = null;
    target.timeTv = null;
    target.numTv = null;
    target.listView = null;
    target.selectNumTv = null;
    target.finishBtn = null;
    target.bottomLl = null;
  }
}
