package com.dorlavio.remotecontroller.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * String helpers.
 */
public class StrUtil {

    private static final String[] CN_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] CN_UNITS = {"", "十", "百", "千"};

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * Splits by a regular expression, e.g. ("a.b.mp4", "\\.") gives [a, b, mp4].
     */
    public static List<String> split2List(String str, String regex) {
        if (str == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(str.split(regex)));
    }

    /**
     * The text as an integer, or null when it is not one, e.g. "0" gives 0 and "null" gives null.
     */
    public static Integer getInteger(String str) {
        if (str == null) {
            return null;
        }
        try {
            return Integer.valueOf(str.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Chinese numeral of a number, e.g. 3 gives "三", 10 "十", 15 "十五", 20 "二十", 105 "一百零五",
     * 12000 "一万二千".
     */
    public static String getChineseNumber(int number) {
        if (number == 0) {
            return CN_DIGITS[0];
        }
        if (number < 0) {
            return "负" + getChineseNumber(-number);
        }
        String text = toChinese(number);
        // 10..19 are read "十", "十一" ..., without the leading "一".
        if (number >= 10 && number < 20) {
            text = text.substring(1);
        }
        return text;
    }

    private static String toChinese(int number) {
        if (number >= 10000) {
            int high = number / 10000;
            int low = number % 10000;
            String text = getChineseNumber(high) + "万";
            if (low == 0) {
                return text;
            }
            return text + (low < 1000 ? CN_DIGITS[0] : "") + below10000(low);
        }
        return below10000(number);
    }

    private static String below10000(int number) {
        StringBuilder sb = new StringBuilder();
        boolean pendingZero = false;
        for (int unit = 3; unit >= 0; unit--) {
            int digit = (number / (int) Math.pow(10, unit)) % 10;
            if (digit == 0) {
                if (sb.length() > 0) {
                    pendingZero = true;
                }
                continue;
            }
            if (pendingZero) {
                sb.append(CN_DIGITS[0]);
                pendingZero = false;
            }
            sb.append(CN_DIGITS[digit]).append(CN_UNITS[unit]);
        }
        return sb.toString();
    }
}
