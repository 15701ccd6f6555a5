package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * A comment input that holds at most a given number of characters and tells a listener when the
 * back key closes the keyboard.
 */
public class CommentEditText extends EditText {

    public interface EditBackListener {
        void onKeyboardHidden();
    }

    private EditBackListener editBackListener;

    public CommentEditText(Context context) {
        super(context);
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFontNum(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setEditBackListener(EditBackListener listener) {
        editBackListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && editBackListener != null) {
            editBackListener.onKeyboardHidden();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
