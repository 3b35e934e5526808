package com.lanrolix.li.easy.view;

import android.content.Context;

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
        return TipAlert2Dialog.showDialog(context, title, msg, "取消", "确定", asClickListenes(listenes));
    }

    /**
     * A notice with one button labelled btnText, or 确定 when btnText is empty.
     */
    public static AlertDialog showDialog(Context context, String title, String msg, String btnText, final OnSelectItemListenes listenes) {
        return TipAlert2Dialog.showDialog(context, title, msg, null, StringUtils.isEmpty(btnText) ? "确定" : btnText, asClickListenes(listenes));
    }

    /** The same answers, for TipAlert2Dialog, which builds the dialogs. */
    static TipAlert2Dialog.OnClickItemListenes asClickListenes(final OnSelectItemListenes listenes) {
        return new TipAlert2Dialog.OnClickItemListenes() {
            @Override
            public void cancelClick() {
                listenes.cancelClick();
            }

            @Override
            public void confirmClick() {
                listenes.confirmClick();
            }
        };
    }
}
