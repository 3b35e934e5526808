// Plain stand-in for Umeng U-Link's MobclickLink (com.umeng.umlink), the deep-link attribution
// service, which can't be had here: a link's own query parameters are handed to the listener, and
// no install is ever attributed.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

/**
 * Reads deep links for the app.
 */
public class MobclickLink {

    /**
     * Calls {@code onLink} with the link's path and query parameters. A null link (the app was
     * not opened by one) calls nothing.
     */
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        listener.onLink(uri.getPath() == null ? "" : uri.getPath(), params);
    }

    /**
     * Without the attribution service there are no install parameters: calls {@code onInstall}
     * with an empty map and an empty Uri.
     */
    public static void getInstallParams(Context context, UMLinkListener listener) {
        listener.onInstall(new HashMap<String, String>(), Uri.EMPTY);
    }
}
