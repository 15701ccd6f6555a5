package com.mia.commons.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with a line through it (an old price).
 */
public class DeleteLineTextView extends TextView {

    public DeleteLineTextView(Context context) {
        this(context, null);
    }

    public DeleteLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDeleteLineEnable(true);
    }

    public void setDeleteLineEnable(boolean enable) {
        if (enable) {
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            setPaintFlags(getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /** Set by setStartPosition: the texts set from then on are struck through from startPosition on only. */
    private boolean positioned;
    private int startPosition;

    /**
     * Strikes the text through from the given character on only (a price after its label); callers set it
     * before or after the text, and a start at the text's end strikes nothing.
     */
    public void setStartPosition(int start) {
        setDeleteLineEnable(false);
        positioned = true;
        startPosition = start;
        setText(getText().toString());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (positioned && text != null && startPosition < text.length()) {
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new StrikethroughSpan(), startPosition, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = spannable;
        }
        super.setText(text, type);
    }
}
