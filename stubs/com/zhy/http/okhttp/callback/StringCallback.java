// Stands in for okhttputils' StringCallback (com.zhy.http.okhttp.callback), not served by Maven Central.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Receives a request's outcome on the main thread: the body as a String, or the failure.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);

    /**
     * Upload progress of the request body: progress from 0 to 1 of total bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }
}
