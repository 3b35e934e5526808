// Replacement for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator), not
// served from Maven: written from how the app calls it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies a CommonNavigator's titles and its indicator (which may be null).
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
