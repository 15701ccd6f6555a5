package com.mia.commons.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The app's edit text: tells a listener when back is pressed while the keyboard is up.
 */
public class MiaEditText extends EditText {

    public interface OnBackPressListener {
        void onBackPress();
    }

    /**
     * A TextWatcher whose three methods do nothing, for watchers that need only one of them.
     */
    public static class SimpleTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private OnBackPressListener mOnBackPressListener;

    public MiaEditText(Context context) {
        super(context);
    }

    public MiaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        mOnBackPressListener = listener;
    }

    /**
     * Back reaches the view before the keyboard here; with a listener set the key is taken, and
     * the listener is called once, when the key goes up.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mOnBackPressListener != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mOnBackPressListener.onBackPress();
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
