package com.mia.miababy.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mia.commons.AppContext;

/**
 * Short toasts on the application context, for code that has no Context of its own.
 */
public class ToastUtils {

    public static void show(int strId) {
        show(AppContext.getContext().getString(strId));
    }

    public static void show(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Context context = AppContext.getContext();
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int strId) {
        show(strId);
    }
}
