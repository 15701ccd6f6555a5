/*
 * Sets a TextView's text, using fallback when text is null or empty; a null view is ignored.
 */
package com.mia.miababy.utils;

import android.text.TextUtils;
import android.widget.TextView;

public final class TextViewUtils {

    public static void setTextOrFallback(TextView view, String text, String fallback) {
        if (view == null) {
            return;
        }

        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else {
            view.setText(fallback);
        }
    }


}
