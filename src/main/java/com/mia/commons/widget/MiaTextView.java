package com.mia.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's plain text view.
 */
public class MiaTextView extends TextView {

    public MiaTextView(Context context) {
        super(context);
    }

    public MiaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
