// Replacement for AppUpdate 3.x's OnDownloadListener (com.azhon.appupdate.listener), not served from
// Maven: written from how the app calls it.
package com.azhon.appupdate.listener;

import java.io.File;

/**
 * Download progress, called on the main thread.
 */
public interface OnDownloadListener {

    void start();

    /**
     * @param max      total size in bytes
     * @param progress bytes received so far
     */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
