/*
 * Moves an AppBarLayout up by its full height by setting the offset on the Behavior held in its
 * CoordinatorLayout params.
 */
package com.lanrolix.li.easy.other;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutUtils {
    /**
     * 将AppBarLayout滚动到最顶部
     */
    public static void scrollToTop(AppBarLayout app_bar, boolean animate) {
        // The bar must sit directly in a CoordinatorLayout, or this cast throws
        // ClassCastException.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) app_bar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-app_bar.getHeight());
        }
    }
}
