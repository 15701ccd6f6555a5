/*
 * TextView used as a loading or status message: both show methods set the text, from a string
 * resource or a plain string, and make the view visible, and nothing here hides it again.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LiveLoadingView extends TextView {
    public LiveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void showResource(int resId) {
        this.setText(resId);
        this.setVisibility(VISIBLE);
    }

    public final void showText(String text) {
        this.setText(text);
        this.setVisibility(VISIBLE);
    }

}
