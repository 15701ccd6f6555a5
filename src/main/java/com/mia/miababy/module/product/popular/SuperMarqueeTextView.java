/*
 * A TextView whose focus and selection states are decoupled from the view tree, so marquee
 * scrolling is started and stopped only through setFocused.
 */
package com.mia.miababy.module.product.popular;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文本，焦点状态由 setFocused 手动控制
 */

public class SuperMarqueeTextView extends TextView {

    private boolean focused;

    public SuperMarqueeTextView(Context context) {
        super(context);
    }

    public SuperMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    /**
     * Always false, even after setSelected(true), so the setFocused flag alone supplies the
     * focus-or-selection state that TextView's marquee checks.
     */
    @Override
    public boolean isSelected() {
        return false;
    }
}
