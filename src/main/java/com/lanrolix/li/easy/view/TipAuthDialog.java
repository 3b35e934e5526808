package com.lanrolix.li.easy.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * 实名认证提示: 去认证 confirms, 暂不认证 cancels.
 */
public class TipAuthDialog {

    /**
     * @param cancelable whether the back key or a touch outside may close the dialog without an
     *                   answer; with false the user has to pick one of the buttons
     */
    public static AlertDialog showTipDialog(Context context, boolean cancelable, final TipAlertDialog.OnSelectItemListenes listenes) {
        AlertDialog dialog = TipAlert2Dialog.showDialog(context, "实名认证", "您还没有完成实名认证，认证后即可继续使用该功能",
                "暂不认证", "去认证", TipAlertDialog.asClickListenes(listenes));
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
