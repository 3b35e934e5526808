/*
 * Instead of passing a PayReq to WeChat, sendReq starts the app's WXPayEntryActivity itself with
 * an errCode extra, which handleIntent reads back.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The stand-in WeChat SDK's API object (see WXAPIFactory for what it does).
 */
class StandInWXAPI implements IWXAPI {

    private static final String EXTRA_ERR_CODE = "wx_stand_in_err_code";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context mContext;

    StandInWXAPI(Context context) {
        mContext = context;
    }

    /**
     * There is no WeChat to register with.
     */
    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    /**
     * Only pay requests are known; WeChat answers them through the app's WXPayEntryActivity.
     */
    @Override
    public boolean sendReq(BaseReq req) {
        String prepayId = ((PayReq) req).prepayId;
        if (!WXAPIFactory.paid) {
            answerLater(-2);
            return true;
        }
        HttpUrl url = HttpUrl.parse(WXAPIFactory.notifyUrl).newBuilder()
                .addQueryParameter("prepay_id", prepayId)
                .addQueryParameter("result_code", "SUCCESS")
                .build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answerLater(-1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                answerLater(0);
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Only this stub's own extra is read; any other intent, one from WeChat included, gives
        // false and no handler call.
        if (!intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
        handler.onResp(resp);
        return true;
    }

    /**
     * Starts the app's WXPayEntryActivity on the main thread with the answer.
     */
    private void answerLater(int errCode) {
        final Intent intent = new Intent()
                .setClassName(mContext, mContext.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtra(EXTRA_ERR_CODE, errCode);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mContext.startActivity(intent);
            }
        });
    }
}
