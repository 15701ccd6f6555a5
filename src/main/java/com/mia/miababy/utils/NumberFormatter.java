/*
 * Formats numbers with the "#.##" pattern: at most two decimals, no trailing zeros and no
 * grouping, using DecimalFormat's default half-even rounding and the default locale. Every public
 * overload ends in one of the two formatWithPattern methods. Examples: 3.456 gives "3.46", 2.50
 * gives "2.5" and 2.0 gives "2".
 */
package com.mia.miababy.utils;

import java.text.DecimalFormat;

public class NumberFormatter {

    public static String format2(double number) {
        return formatWithPattern(number, "#.##");
    }

    public static String format2(String number) {
        return format3(number);
    }

    public static String format3(String number) {
        return formatWithPattern(number, "#.##");
    }

    public static String format3(double number) {
        return format2(number);
    }

    public static String format(double number) {
        return format2(number);
    }

    public static String format(String number) {
        return format3(number);
    }

    public static String formatPrice(double number) {
        return format2(number);
    }

    public static String formatPrice(String number) {
        return format3(number);
    }

    public static String formatAmount(String number) {
        return format3(number);
    }

    private static String formatWithPattern(double number, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(number);
    }

    /**
     * Unparsable text, including null, is returned unchanged.
     */
    private static String formatWithPattern(String number, String pattern) {
        try {
            double num = Double.parseDouble(number);
            return formatWithPattern(num, pattern);
        } catch (Exception e) {
            return number;
        }
    }

    /**
     * A negative amount gets its sign before the symbol: "-12.5" gives "-¥12.5", and "8" gives
     * "¥8".
     */
    public static String formatYuan(String number) {

        try {
            double n = Double.parseDouble(number);
            if (n < 0) {
                String tmp = formatWithPattern(n, "#.##");
                StringBuilder stringBuilder = new StringBuilder(tmp);
                stringBuilder.insert(1, "¥");
                return stringBuilder.toString();
            } else {
                return "¥" + formatWithPattern(n, "#.##");
            }

        } catch (NumberFormatException e) {
            return number;
        }
    }
}
