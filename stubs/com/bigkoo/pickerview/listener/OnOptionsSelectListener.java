// Stands in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview.listener), not served by Maven Central.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the chosen index of each wheel when the options picker is confirmed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
