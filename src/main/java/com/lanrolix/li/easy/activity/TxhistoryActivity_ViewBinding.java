/*
 * Connects TxhistoryActivity's fields to its layout's back button, title bar, refresh layout, list
 * and frame, and forwards back button clicks to the no-argument onViewClicked. Only the back
 * button gets a listener, so it is the only view kept for unbind to detach. unbind clears the
 * activity's fields and throws if the bindings were already cleared.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrolix.li.easy.R;

public class TxhistoryActivity_ViewBinding implements Unbinder {
  private TxhistoryActivity target;

  private View btnBackView;

  public TxhistoryActivity_ViewBinding(TxhistoryActivity target) {
    // The activity's decor view is the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public TxhistoryActivity_ViewBinding(final TxhistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.rl_frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TxhistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.rlTitle = null;
    target.refreshLayout = null;
    target.listview = null;
    target.frameLayout = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
