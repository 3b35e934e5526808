// Replacement for Umeng U-Link's UMLinkListener (com.umeng.umlink), not served from Maven: written
// from how the app calls it.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

/**
 * Results of MobclickLink.
 */
public interface UMLinkListener {

    /**
     * An opened link: its path and its query parameters.
     */
    void onLink(String path, HashMap<String, String> query_params);

    /**
     * Parameters of the link that led to this install.
     */
    void onInstall(HashMap<String, String> install_params, Uri uri);

    void onError(String error);
}
