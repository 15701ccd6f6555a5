package com.mia.commons.util;

import android.text.TextUtils;

public final class AppUtils {

    /**
     * Whether the text is made of decimal digits only, so that Integer.valueOf can read it.
     * Null or empty text is not numeric.
     */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) return false;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
