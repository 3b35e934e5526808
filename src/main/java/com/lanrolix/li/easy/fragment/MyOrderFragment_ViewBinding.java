/*
 * Looks up three views by id in the inflated root and assigns them to MyOrderFragment's
 * package-visible fields. unbind later sets those fields to null and can succeed only once.
 */
package com.lanrolix.li.easy.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type raises an error naming the field in the given
    // description.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'magicIndicator'", MagicIndicator.class);
    target.containerPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'containerPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrderFragment target = this.target;
    // target is cleared below, so calling unbind a second time reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.magicIndicator = null;
    target.containerPager = null;
  }
}
