// Stands in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener), not served by Maven Central.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the chosen date when the time picker is confirmed.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
