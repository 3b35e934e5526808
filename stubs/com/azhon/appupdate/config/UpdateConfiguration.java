// Replacement for AppUpdate 3.x's UpdateConfiguration (com.azhon.appupdate.config), not served from
// Maven: written from how the app calls it.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

/**
 * Options for DownloadManager.
 */
public class UpdateConfiguration {

    private boolean mEnableLog;
    private boolean mJumpInstallPage;
    private OnDownloadListener mOnDownloadListener;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        mEnableLog = enableLog;
        return this;
    }

    /**
     * Open the installer when the download is done.
     */
    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        mJumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener onDownloadListener) {
        mOnDownloadListener = onDownloadListener;
        return this;
    }

    public boolean isEnableLog() {
        return mEnableLog;
    }

    public boolean isJumpInstallPage() {
        return mJumpInstallPage;
    }

    public OnDownloadListener getOnDownloadListener() {
        return mOnDownloadListener;
    }
}
