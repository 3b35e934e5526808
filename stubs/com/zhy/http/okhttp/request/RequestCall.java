// Stands in for okhttputils' RequestCall (com.zhy.http.okhttp.request), not served by Maven Central.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A built request; execute() enqueues it on the shared client and reports on the main thread.
 * Calls cancelled through cancelTag report nothing.
 */
public class RequestCall {
    private final HttpUrl url;
    private final Object tag;
    private final RequestBody body;
    /**
     * Every callback gets id 0 in this stub, since nothing sets this field; the okhttputils
     * builders also take an id(int) that is passed back to the callback.
     */
    private final int id = 0;

    public RequestCall(HttpUrl url, Object tag, RequestBody body) {
        this.url = url;
        this.tag = tag;
        this.body = body;
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (body != null) {
            builder.post(new ProgressBody(body, callback));
        }
        utils.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                Exception error = null;
                String text = null;
                try {
                    if (response.isSuccessful()) {
                        text = response.body().string();
                    } else {
                        error = new IOException("request failed, response code is " + response.code());
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                if (call.isCanceled()) {
                    return;
                }
                final Exception finalError = error;
                final String finalText = text;
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (finalError != null) {
                            callback.onError(call, finalError, id);
                        } else {
                            callback.onResponse(finalText, id);
                        }
                    }
                });
            }
        });
    }

    /**
     * Wraps the body to report bytes written to callback.inProgress on the main thread.
     */
    private class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final StringCallback callback;

        ProgressBody(RequestBody delegate, StringCallback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = total > 0 ? written * 1f / total : 1f;
                    OkHttpUtils.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.inProgress(progress, total, id);
                        }
                    });
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
