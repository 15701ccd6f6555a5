/*
 * A LinearLayout that builds itself on the base context of a ContextThemeWrapper it is given,
 * dropping that wrapper's theme layer. Any other context is used as it is.
 */
package com.mia.miababy.module.sns.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

public class LinearLayoutEx extends LinearLayout {

    public LinearLayoutEx(Context context) {
        this(context, null);
    }

    public LinearLayoutEx(Context context, AttributeSet attrs) {
        super(preProcessContext(context), attrs);
    }

    private static Context preProcessContext(Context context) {
        if (context instanceof ContextThemeWrapper) {
            // Only one wrapper layer is removed. The base context returned may itself be another
            // wrapper.
            return (((ContextThemeWrapper) context).getBaseContext());
        }
        return context;
    }
}
