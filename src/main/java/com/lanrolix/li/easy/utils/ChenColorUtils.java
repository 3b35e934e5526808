/*
 * Blends two ARGB colors channel by channel for a given fraction, starting either from raw color
 * ints or from color resource ids.
 */
package com.lanrolix.li.easy.utils;

import android.content.Context;

public class ChenColorUtils {


    /**
     * (fraction： 颜色变化的百分比0~1 , startColorId： 开始颜色， endColorId：结束颜色)
     */
    public static int getNewColorByStartEndColor(Context context, float fraction, int startColorId, int endColorId) {
        return evaluate(fraction, context.getResources().getColor(startColorId), context.getResources().getColor(endColorId));
    }

    /**
     * 获取中间色
     *
     * @param fraction   百分比
     * @param startColor 开始颜色值
     * @param endColor   结束颜色值
     * @return 中间颜色值
     */
    public static int evaluate(float fraction, int startColor, int endColor) {
        int startA = (startColor >> 24) & 0xff;
        int startR = (startColor >> 16) & 0xff;
        int startG = (startColor >> 8) & 0xff;
        int startB = startColor & 0xff;

        int endA = (endColor >> 24) & 0xff;
        int endR = (endColor >> 16) & 0xff;
        int endG = (endColor >> 8) & 0xff;
        int endB = endColor & 0xff;

        // Each channel moves linearly and is truncated, so the fraction is expected to lie in
        // 0..1. For example, fraction 0.5 from 0xFF000000 to 0xFFFFFFFF gives 0 + (int) 127.5 =
        // 127 per color channel, which is 0xFF7F7F7F.
        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }

}
