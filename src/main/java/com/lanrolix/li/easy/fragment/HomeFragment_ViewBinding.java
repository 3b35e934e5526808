/*
 * Connects HomeFragment's view fields to the views in an inflated layout, and later disconnects
 * them. The constructor looks up each view by id in source and writes it straight into the
 * fragment's field. unbind sets every one of those fields back to null. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.lanrolix.li.easy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.view.BannerView;
import com.lanrolix.li.easy.view.MyListView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null marks a binding that has already been
   * cleared.
   */
  private HomeFragment target;

  /**
   * Runs on the UI thread. Each lookup fails with an error that names the field when the id is
   * missing from source or the view has another type, and fields assigned before that lookup stay
   * set.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.miniCategoryLayout = Utils.findRequiredViewAsType(source, R.id.tb_mini_category_layout, "field 'miniCategoryLayout'", Toolbar.class);
    target.dataListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'dataListview'", MyListView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // bannerView and menuView are taken as plain views with no type check, unlike banner below,
    // which must be a BannerView.
    target.bannerView = Utils.findRequiredView(source, R.id.view_banner, "field 'bannerView'");
    target.menuView = Utils.findRequiredView(source, R.id.view_menu, "field 'menuView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.categoryListView = Utils.findRequiredViewAsType(source, R.id.category_list_view, "field 'categoryListView'", RecyclerView.class);
    target.categoryMiniListView = Utils.findRequiredViewAsType(source, R.id.category_mini_list_view, "field 'categoryMiniListView'", RecyclerView.class);
    target.timeSortBtn = Utils.findRequiredViewAsType(source, R.id.btn_time_sort, "field 'timeSortBtn'", Button.class);
    target.distanceSortBtn = Utils.findRequiredViewAsType(source, R.id.btn_distance_sort, "field 'distanceSortBtn'", Button.class);
    target.filtrateSortBtn = Utils.findRequiredViewAsType(source, R.id.btn_filtrate_sort, "field 'filtrateSortBtn'", Button.class);
  }

  /**
   * target is cleared before the fields, so a second call sees null and throws rather than running
   * again; an overriding subclass must call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miniCategoryLayout = null;
    target.dataListview = null;
    target.appBarLayout = null;
    target.rlTitle = null;
    target.rlSearch = null;
    target.tvCity = null;
    target.bannerView = null;
    target.menuView = null;
    target.refreshLayout = null;
    target.banner = null;
    target.categoryListView = null;
    target.categoryMiniListView = null;
    target.timeSortBtn = null;
    target.distanceSortBtn = null;
    target.filtrateSortBtn = null;
  }
}
