// Stands in for okhttputils' GetBuilder (com.zhy.http.okhttp.builder), not served by Maven Central.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET request: params are appended to the url's query, keeping any query it already has
 * (e.g. "?s=/api/login").
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new RequestCall(urlBuilder.build(), tag, null);
    }
}
