// Replacement for AppUpdate 3.x's DownloadManager (com.azhon.appupdate.manager), not served from
// Maven: written from how the app calls it. Downloads through OkHttp; the install step is a plain
// ACTION_VIEW intent.
package com.azhon.appupdate.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the apk at the URL into the app's external cache dir (the internal one when there is
 * no external storage), reporting to the configuration's listener on the main thread.
 */
public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static DownloadManager sInstance;

    private Context mContext;
    private String mApkName;
    private String mApkUrl;
    private int mSmallIcon;
    private UpdateConfiguration mConfiguration = new UpdateConfiguration();

    public static DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    public DownloadManager setApkName(String apkName) {
        mApkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    /**
     * Icon of the download notification; this replacement posts no notification.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        mSmallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        mConfiguration = configuration;
        return this;
    }

    /**
     * Starts the download on a background thread.
     */
    public void download() {
        final OnDownloadListener listener = mConfiguration.getOnDownloadListener();
        final String url = mApkUrl;
        File dir = mContext.getExternalCacheDir();
        if (dir == null) {
            dir = mContext.getCacheDir();
        }
        final File apk = new File(dir, mApkName);
        final boolean jumpInstallPage = mConfiguration.isJumpInstallPage();
        log("download " + url + " to " + apk);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.start();
                }
            }
        });
        // The download runs on a bare thread, where the library runs it in its own service and
        // shows a progress notification.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, apk, listener);
                } catch (final Exception e) {
                    log("download failed: " + e);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.error(e);
                            }
                        }
                    });
                    return;
                }
                log("download done: " + apk);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.done(apk);
                        }
                        if (jumpInstallPage) {
                            install(apk);
                        }
                    }
                });
            }
        }, "AppUpdate-download").start();
    }

    private void fetch(String url, File apk, final OnDownloadListener listener) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            final int max = (int) response.body().contentLength();
            InputStream in = response.body().byteStream();
            FileOutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int progress = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress += n;
                    // Reported once per percent, and only when the size is known.
                    if (max > 0 && progress * 100L / max != lastPercent) {
                        lastPercent = (int) (progress * 100L / max);
                        final int current = progress;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.downloading(max, current);
                                }
                            }
                        });
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            log("no installer: " + e);
        }
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void log(String message) {
        if (mConfiguration.isEnableLog()) {
            Log.d(TAG, message);
        }
    }
}
