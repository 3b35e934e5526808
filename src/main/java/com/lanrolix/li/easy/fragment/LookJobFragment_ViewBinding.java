/*
 * Looks up ten views in a LookJobFragment's inflated layout and assigns them to its fields, then
 * clears those fields again in unbind. Every lookup is required, so the constructor needs a view
 * that holds every listed id. Unbind may run only once per instance.
 */
package com.lanrolix.li.easy.fragment;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.view.MyListView;

public class LookJobFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment's fields. Unbind sets it to null, which also marks
   * this binding as spent.
   */
  private LookJobFragment target;

  public LookJobFragment_ViewBinding(LookJobFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in the error. A layout change therefore fails here rather than
    // leaving a null field to fail later.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.miniCategoryLayout = Utils.findRequiredViewAsType(source, R.id.tb_mini_category_layout, "field 'miniCategoryLayout'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.timeSortBtn = Utils.findRequiredViewAsType(source, R.id.btn_time_sort, "field 'timeSortBtn'", Button.class);
    target.distanceSortBtn = Utils.findRequiredViewAsType(source, R.id.btn_distance_sort, "field 'distanceSortBtn'", Button.class);
    target.filtrateSortBtn = Utils.findRequiredViewAsType(source, R.id.btn_filtrate_sort, "field 'filtrateSortBtn'", Button.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.categoryListView = Utils.findRequiredViewAsType(source, R.id.category_list_view, "field 'categoryListView'", RecyclerView.class);
    target.categoryMiniListView = Utils.findRequiredViewAsType(source, R.id.category_mini_list_view, "field 'categoryMiniListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LookJobFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.miniCategoryLayout = null;
    target.appBarLayout = null;
    target.refreshLayout = null;
    target.timeSortBtn = null;
    target.distanceSortBtn = null;
    target.filtrateSortBtn = null;
    target.listView = null;
    target.categoryListView = null;
    target.categoryMiniListView = null;
  }
}
