package com.lanrolix.li.easy.view;

import android.content.Context;
import android.content.DialogInterface;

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
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("实名认证")
                .setMessage("您还没有完成实名认证，认证后即可继续使用该功能")
                .setCancelable(cancelable)
                .setNegativeButton("暂不认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listenes.cancelClick();
                    }
                })
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listenes.confirmClick();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
