package com.lanrolix.li.easy.view;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Picks the platform for sharing the invite, showing the user's invite code as its title.
 */
public class ShareDialog {

    public interface OnSelectItemListenes {
        /**
         * @param platformName the ShareSDK platform name (Wechat.NAME, WechatMoments.NAME or
         *                     QQ.NAME)
         */
        void confirmClick(String platformName);
    }

    /**
     * May be called from the invite page's JavaScript bridge, which runs off the main thread, so
     * the dialog is shown on the UI thread.
     */
    public static void showDialog(final Activity activity, final String inviteCode, final OnSelectItemListenes listenes) {
        final String[] names = {"微信好友", "微信朋友圈", "QQ"};
        final String[] platforms = {Wechat.NAME, WechatMoments.NAME, QQ.NAME};
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle("我的邀请码：" + inviteCode)
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listenes.confirmClick(platforms[which]);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }
}
