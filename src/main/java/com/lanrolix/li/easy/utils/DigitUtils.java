package com.lanrolix.li.easy.utils;

/**
 * 数字显示工具
 */
public class DigitUtils {

    /**
     * Masks the middle of an account: the first 3 and last 4 characters stay, e.g. 13812345678
     * gives 138****5678. Values shorter than 7 are returned unchanged and null gives "".
     */
    public static String phoneHide(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
