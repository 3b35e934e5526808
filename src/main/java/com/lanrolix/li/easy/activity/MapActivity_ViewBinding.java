/*
 * Connects MapActivity's annotated fields and click method to the views of its layout, and undoes
 * this in unbind. The two-argument constructor finds each view by id, casts it to its field's
 * type, and wires btn_back, btn_search and rl_search to onViewClicked through a
 * DebouncingOnClickListener. It keeps those three views so that unbind can remove their listeners.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lanrolix.li.easy.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View btnBackView;

  private View btnSearchView;

  private View rlSearchView;

  public MapActivity_ViewBinding(MapActivity target) {
    // Looks views up in the window's decor view, so the layout must already be set, as MapActivity
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // Debouncing drops a click that comes right after another, across all the views it wraps,
    // before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_framelayout, "field 'frameLayout'", FrameLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.btn_search, "field 'searchBtn'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
    // rl_search gets only a click listener; no field holds it.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.rlTitle = null;
    target.frameLayout = null;
    target.searchEt = null;
    target.searchBtn = null;
    target.bmapView = null;
    target.lvAddress = null;

    // Listeners are removed so the views stop calling into the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
