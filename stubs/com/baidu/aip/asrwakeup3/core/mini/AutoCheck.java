package com.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

/**
 * Stand-in for the self-check of Baidu's ASR demo (device, see com.baidu.speech.EventManager). It
 * checks what the stand-in recognizer needs, the app's microphone permission, and sends message
 * 100 with itself to the handler.
 */
public class AutoCheck {

    private final Context mContext;
    private final Handler mHandler;
    private String mErrorMessage = "";

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        mContext = context;
        mHandler = handler;
    }

    public void checkAsr(Map<String, Object> params) {
        if (mContext.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            mErrorMessage = "缺少权限：" + Manifest.permission.RECORD_AUDIO;
        }
        mHandler.sendMessage(Message.obtain(mHandler, 100, this));
    }

    public String obtainErrorMessage() {
        return mErrorMessage;
    }
}
