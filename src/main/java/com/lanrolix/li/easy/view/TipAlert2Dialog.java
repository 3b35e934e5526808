/*
 * Builds an AlertDialog with a title, a message and up to two buttons, shows it and returns it
 * already showing, so callers can still change it afterwards. The negative button calls
 * cancelClick and the positive one calls confirmClick.
 */
package com.lanrolix.li.easy.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 提示对话框（按钮文字可定制）: the left button cancels, the right one confirms, and a null text
 * leaves that button out.
 */
public class TipAlert2Dialog {

    public interface OnClickItemListenes {
        void cancelClick();

        void confirmClick();
    }

    /**
     * listenes is called without a null check, so it must be non-null whenever either button text
     * is given.
     */
    public static AlertDialog showDialog(Context context, String title, String content, String leftText, String rightText, final OnClickItemListenes listenes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content);
        if (leftText != null) {
            builder.setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listenes.cancelClick();
                }
            });
        }
        if (rightText != null) {
            builder.setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listenes.confirmClick();
                }
            });
        }
        // The dialog is created and shown here, so settings like setCancelable are applied by the
        // caller after it is visible.
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
