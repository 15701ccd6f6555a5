package com.mia.miababy.uiwidget;

import android.view.View;

/**
 * Gives ObjectAnimator the properties it animates on a view: translation and bottom padding.
 */
public class ViewWrapper {

    private View mTarget;

    public ViewWrapper(View target) {
        mTarget = target;
    }

    public float getTranslationX() {
        return mTarget.getTranslationX();
    }

    public void setTranslationX(float translationX) {
        mTarget.setTranslationX(translationX);
    }

    public float getTranslationY() {
        return mTarget.getTranslationY();
    }

    public void setTranslationY(float translationY) {
        mTarget.setTranslationY(translationY);
    }

    public int getPandingBottom() {
        return mTarget.getPaddingBottom();
    }

    /**
     * Only the bottom padding changes.
     */
    public void setPandingBottom(int bottom) {
        mTarget.setPadding(mTarget.getPaddingLeft(), mTarget.getPaddingTop(), mTarget.getPaddingRight(), bottom);
    }
}
