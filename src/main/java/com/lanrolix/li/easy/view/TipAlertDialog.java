package com.lanrolix.li.easy.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lanrolix.li.easy.utils.StringUtils;

/**
 * 提示对话框
 */
public class TipAlertDialog {

    public interface OnSelectItemListenes {
        void confirmClick();

        default void cancelClick() {
        }
    }

    /**
     * Two buttons, 取消 and 确定; the shown dialog is returned so the caller can dismiss it.
     */
    public static AlertDialog showTipDialog(Context context, String title, String msg, final OnSelectItemListenes listenes) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listenes.cancelClick();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listenes.confirmClick();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * A notice with one button labelled btnText, or 确定 when btnText is empty.
     */
    public static AlertDialog showDialog(Context context, String title, String msg, String btnText, final OnSelectItemListenes listenes) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(StringUtils.isEmpty(btnText) ? "确定" : btnText, new DialogInterface.OnClickListener() {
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
