/*
 * A DiscreteScrollView that adds no behaviour of its own: its three constructors only pass
 * context, attributes and style through, and the class is typed as an
 * SNSHomeAgeTouchTextView.OnTextTouchListener.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.util.AttributeSet;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class SNSHomeAgeDiscreteScrollView extends DiscreteScrollView implements SNSHomeAgeTouchTextView.OnTextTouchListener {
    public SNSHomeAgeDiscreteScrollView(Context context) {
        super(context);
    }

    public SNSHomeAgeDiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SNSHomeAgeDiscreteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
