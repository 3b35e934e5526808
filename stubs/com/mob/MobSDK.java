package com.mob;

import android.content.Context;

/**
 * Stand-in for MobTech's MobSDK (share service, see cn.sharesdk.onekeyshare.OnekeyShare). The
 * app never calls an init, so the context is the running application.
 */
public class MobSDK {

    /**
     * The stand-in collects no data, so the user's answer changes nothing.
     */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
