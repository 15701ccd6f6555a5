package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A text block that shows its first lines and animates open to the whole text. contentText shows the
 * collapsed lines; toggleText, laid over it and transparent while collapsed, holds the whole text and
 * gives the expanded height.
 */
public class GrouponExpandTextView extends FrameLayout {
    TextView contentText;
    TextView toggleText;
    int collapsedHeight;
    int expandedHeight;
    int collapsedColor;

    public GrouponExpandTextView(Context context) {
        this(context, null);
    }

    public GrouponExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentText = new TextView(context);
        toggleText = new TextView(context);
        toggleText.setTextColor(0);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        contentText.setText(text);
        toggleText.setText(text);
        post(new ExpandTextHeightRunnable(this, getLayoutParams()));
        post(new ExpandTextMeasureRunnable(this));
    }

    public void setTextColor(int color) {
        collapsedColor = color;
        contentText.setTextColor(color);
    }

    public void setTextSize(float sizeSp) {
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        toggleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setTextMaxLine(int lines) {
        contentText.setMaxLines(lines);
    }

    /** Expands to the whole text. */
    public void expand() {
        contentText.setTextColor(0);
        toggleText.setTextColor(collapsedColor);
        startAnimation(newAnimation(new ExpandTextExpandAnimation(this)));
    }

    /** Collapses back to the first lines. */
    public void collapse() {
        Animation animation = newAnimation(new ExpandTextCollapseAnimation(this));
        animation.setAnimationListener(new ExpandTextAnimationListener(this));
        startAnimation(animation);
    }

    private static Animation newAnimation(Animation animation) {
        animation.setDuration(300);
        return animation;
    }
}
