/*
 * Binds CityListActivity's navigation bar, search field, indexed list and location label to views
 * found by id under a root view. Clicks on the location label and the back button go to
 * onClickView with the clicked view. unbind clears the four fields and both stored listener
 * references, and throws if the bindings were already cleared.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  private View locationCityView;

  private View navBackView;

  public CityListActivity_ViewBinding(CityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityListActivity_ViewBinding(final CityListActivity target, View source) {
    this.target = target;

    View view;
    target.llNavLayout = Utils.findRequiredViewAsType(source, R.id.ll_nav_view, "field 'llNavLayout'", LinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_city_search, "field 'searchEt'", EditText.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.il_city_list_view, "field 'cityView'", IndexableLayout.class);
    // The location label is both a field and a click target, so it is fetched once, cast, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'locationCityTv' and method 'onClickView'");
    target.locationCityTv = Utils.castView(view, R.id.tv_location_city, "field 'locationCityTv'", TextView.class);
    locationCityView = view;
    // The debouncing listener filters rapid repeat clicks, so one tap cannot post the city event
    // or call finish twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_nav_back, "method 'onClickView'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNavLayout = null;
    target.searchEt = null;
    target.cityView = null;
    target.locationCityTv = null;

    locationCityView.setOnClickListener(null);
    locationCityView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
