package com.lanrolix.li.easy.utils;

import android.content.Context;

import com.lanrolix.li.easy.base.BaseFragmentDialog;

/**
 * Screen measures; BaseFragmentDialog holds the same two, so these hand on to it.
 */
public class ScreenUtils {

    public static int dp2px(Context context, int dpValue) {
        return BaseFragmentDialog.dp2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return BaseFragmentDialog.getScreenWidth(context);
    }
}
