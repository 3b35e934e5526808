// Replacement for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), not served
// from Maven: written from how the app calls it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * The mark drawn over a CommonNavigator's titles. Implementations are Views laid over the title
 * row, so a title's left/right are also the indicator's coordinates.
 */
public interface IPagerIndicator {

    void onPageSelected(View selectedTitle);
}
