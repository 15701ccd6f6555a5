/*
 * Reports whether Build.MODEL contains the fixed uppercase marker. An empty model gives false, and
 * the match is case-sensitive.
 */
package com.mia.miababy.utils.qrcode;

import android.os.Build;
import android.text.TextUtils;

/**
 * 判断当前设备是否为一加手机。
 * */
public final class OnePlusDetector {

    public static boolean isOnePlus() {
        if (TextUtils.isEmpty(Build.MODEL)) {
            return false;
        }
        return Build.MODEL.contains("ONEPLUS");
    }

}
