// Plain stand-in for Umeng U-Link's MobclickLink (com.umeng.umlink), the deep-link attribution
// service, which can't be had here: a link's own query parameters are handed to the listener, and
// the install link is the one the setting -Dumeng.install.link names.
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
        listener.onLink(uri.getPath() == null ? "" : uri.getPath(), queryParams(uri));
    }

    /**
     * Calls {@code onInstall} with the query parameters of the link named by the system property
     * umeng.install.link (read now) and that link; unset, with an empty map and an empty Uri.
     */
    public static void getInstallParams(Context context, UMLinkListener listener) {
        String link = System.getProperty("umeng.install.link");
        if (link == null) {
            listener.onInstall(new HashMap<String, String>(), Uri.EMPTY);
            return;
        }
        Uri uri = Uri.parse(link);
        listener.onInstall(queryParams(uri), uri);
    }

    private static HashMap<String, String> queryParams(Uri uri) {
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
