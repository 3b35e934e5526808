package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Stand-in for ShareSDK's OnekeyShare (share service: WeChat, QQ and their apps can't be had
 * here). show() shares the content to the chosen platform at once and calls the callback's
 * onComplete(platform, 9, content) on the main thread. With no platform chosen there is no picker
 * to show, so it reports onCancel.
 */
public class OnekeyShare {

    /** The action code of a share. */
    private static final int ACTION_SHARE = 9;

    private final HashMap<String, Object> mContent = new HashMap<>();
    private String mPlatform;
    private PlatformActionListener mCallback;

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void setTitle(String title) {
        mContent.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        mContent.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        mContent.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        mContent.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        mContent.put("imagePath", imagePath);
    }

    public void setImageData(Bitmap imageData) {
        mContent.put("imageData", imageData);
    }

    public void setUrl(String url) {
        mContent.put("url", url);
    }

    public void show(Context context) {
        if (mCallback == null) {
            return;
        }
        final PlatformActionListener callback = mCallback;
        final String platform = mPlatform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (platform == null) {
                    callback.onCancel(null, ACTION_SHARE);
                } else {
                    callback.onComplete(new Platform(platform), ACTION_SHARE, mContent);
                }
            }
        });
    }
}
