/*
 * Formats a string resource through the global context and returns null when no context is set.
 */
package com.mia.commons.util;

import android.content.Context;

import com.mia.commons.AppContext;

public final class ResourceStrings {

    public static String getString(int resId, Object... formatArgs) {
        Context c = AppContext.getContext();
        if (c == null) return null;
        return c.getString(resId, formatArgs);
    }
}
