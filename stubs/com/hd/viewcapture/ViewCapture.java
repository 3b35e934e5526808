// Replacement for ViewCapture (com.hd.viewcapture), not served from Maven: written from how the app
// calls it.
package com.hd.viewcapture;

import android.view.View;

/**
 * Entry point: {@code ViewCapture.with(view)}.
 */
public class ViewCapture {

    public static CaptureManager with(View view) {
        return new CaptureManager(view);
    }
}
