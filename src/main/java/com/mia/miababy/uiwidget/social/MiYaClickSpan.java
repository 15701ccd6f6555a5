package com.mia.miababy.uiwidget.social;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mia.commons.AppContext;
import com.mia.miababy.R;

/**
 * A clickable span drawn in its click colour (pink unless set) without underline, with a light
 * background while pressed; a click is handed to its listener.
 */
public class MiYaClickSpan extends ClickableSpan {

    public interface OnClickSpanListener {
        void onClickSpan(View widget);
    }

    public boolean isPressed;
    private int mClickResColor = R.color.pink;
    private Integer mClickColor;
    private OnClickSpanListener mListener;

    public MiYaClickSpan setClickColor(int color) {
        mClickColor = color;
        return this;
    }

    public MiYaClickSpan setClickResColor(int resId) {
        mClickResColor = resId;
        mClickColor = null;
        return this;
    }

    public MiYaClickSpan setClickSpanListener(OnClickSpanListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.onClickSpan(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mClickColor != null ? mClickColor : AppContext.getContext().getResources().getColor(mClickResColor));
        ds.setUnderlineText(false);
        ds.bgColor = isPressed ? 0xFFEEEEEE : Color.TRANSPARENT;
    }
}
