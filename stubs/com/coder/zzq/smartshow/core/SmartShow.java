// Replacement for SmartShow's core entry (com.coder.zzq.smartshow.core), not served from Maven:
// written from how the app calls it.
package com.coder.zzq.smartshow.core;

import android.app.Application;

/**
 * Keeps the application for the SmartShow widgets.
 */
public class SmartShow {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }
}
