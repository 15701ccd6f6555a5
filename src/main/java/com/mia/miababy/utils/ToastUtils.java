package com.mia.miababy.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Adapter;
import android.widget.Toast;

import com.mia.commons.AppContext;
import com.mia.miababy.R;

/**
 * Short toasts on the application context, for code that has no Context of its own.
 */
public class ToastUtils {

    public static void show(int strId) {
        show(AppContext.getContext().getString(strId));
    }

    public static void show(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context context = AppContext.getContext();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int strId) {
        show(strId);
    }

    /**
     * Says that a list has no more pages, once it shows some rows.
     */
    public static void showNoMoreData(boolean noMoreData, Adapter adapter) {
        if (noMoreData && adapter != null && !adapter.isEmpty()) {
            show(R.string.no_more_data);
        }
    }
}
