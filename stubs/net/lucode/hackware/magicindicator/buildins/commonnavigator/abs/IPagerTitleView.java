// Replacement for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), not served
// from Maven: written from how the app calls it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of a CommonNavigator. Implementations are Views.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
