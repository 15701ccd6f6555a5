/*
 * Exposes a view's left padding as a getter/setter pair, so a property animator can drive it by
 * the name PaddingLeft; setting it zeroes the other three paddings.
 */
package com.mia.miababy.uiwidget;

import android.view.View;

class MYGroupWidgetPraisePic$ViewWrapper {
	 
    private View mTarget;
 
    public MYGroupWidgetPraisePic$ViewWrapper(View target) {
        mTarget = target;
    }
 
    public int getPaddingLeft() {
        return mTarget.getPaddingLeft();
    }
 
    public void setPaddingLeft(int left) {
        mTarget.setPadding(left, 0, 0, 0);
    }
}
