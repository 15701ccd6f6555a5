/*
 * Centred confirmation dialog built from one layout whose title, message, custom area, buttons and
 * button divider all start hidden. Each fluent setter fills its part and makes it visible, so only
 * the configured parts appear. The divider shows only when both the positive and the negative
 * button have been set. A button click first dismisses the dialog and then calls the stored
 * listener, if any, with the clicked button.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mia.miababy.R;

public class PinkDialog extends Dialog {

    /**
     * A listener shared by both buttons receives the button view, so it can compare v.getId()
     * against these ids.
     */
    public static final int POSITIVE_ID = R.id.widget_pink_dialog_positive;
    public static final int NEGATIVE_ID = R.id.widget_pink_dialog_negative;
    private TextView mMessage;
    private View mTitleArea;
    private TextView mTitle;
    private Button mPositive;
    private Button mNegative;
    private View mButtonArea;
    private View mButtonLine;
    private ViewGroup mContentContainer;

    private boolean mShowPositive;
    private boolean mShowNegative;
    View.OnClickListener mPositiveListener;
    View.OnClickListener mNegativeListener;

    public PinkDialog(Context context) {
        super(context, R.style.CustomDialog);

        // The order matters: init sets the content view before findViews looks up its children,
        // and setListeners needs the buttons already found.
        init();

        findViews();

        setListeners();
    }

    private void init() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.widget_pink_dialog);

        setCanceledOnTouchOutside(true);
    }

    private void findViews() {
        mTitle = (TextView) findViewById(R.id.widget_pink_dialog_title);
        mTitleArea = findViewById(R.id.widget_pink_dialog_title_area);
        hideView(mTitleArea);
        mMessage = (TextView) findViewById(R.id.widget_pink_dialog_message);
        mContentContainer = (ViewGroup) findViewById(R.id.widget_pink_dialog_custom_area);
        hideView(mMessage);
        hideView(mContentContainer);

        mPositive = (Button) findViewById(R.id.widget_pink_dialog_positive);
        mNegative = (Button) findViewById(R.id.widget_pink_dialog_negative);
        mButtonArea = findViewById(R.id.widget_pink_dialog_button_area);
        mButtonLine = findViewById(R.id.widget_pink_dialog_button_line);
        hideView(mPositive);
        hideView(mNegative);
        hideView(mButtonArea);
        hideView(mButtonLine);
    }

    private void setListeners(){
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog closes even when no listener was
                // given.
                dismiss();
                invokeListener(v, mPositiveListener);
            }
        });
        mNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                invokeListener(v, mNegativeListener);
            }
        });
    }

    public PinkDialog setTitle(String title) {
        mTitle.setText(title);
        showView(mTitleArea);
        return this;
    }

    public PinkDialog setMessage(String message) {
        mMessage.setText(message);
        showView(mMessage);
        return this;
    }

    public PinkDialog setMessage(int messageId){
        return setMessage(getContext().getString(messageId));
    }

    /**
     * Overrides Dialog.setTitle(int) so resource titles go into this dialog's own title view; it
     * returns void because the overridden signature does.
     */
    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    public PinkDialog setPositiveButton(String text, View.OnClickListener listener){
        if (text != null){
            mPositive.setText(text);
        }
        // Read by showButtonArea to decide whether the divider between the two buttons is needed.
        mShowPositive = true;
        mPositiveListener = listener;
        showView(mPositive);
        showButtonArea();
        return this;
    }

    public PinkDialog setPositiveButton(int textId, View.OnClickListener listener) {
        // An id of 0 becomes null, which skips setText and keeps the layout's default button
        // label.
        return setPositiveButton(textId == 0 ? null : getContext().getString(textId), listener);
    }

    public PinkDialog setNegativeButton(String text, View.OnClickListener listener){
        if (text != null){
            mNegative.setText(text);
        }
        mShowNegative = true;
        mNegativeListener = listener;
        showView(mNegative);
        showButtonArea();
        return this;
    }

    public PinkDialog setNegativeButton(int textId, View.OnClickListener listener) {
        return setNegativeButton(textId == 0 ? null : getContext().getString(textId), listener);
    }

    public void setCustomView(int layoutId){
        // Each call replaces any earlier custom content; the new layout is inflated straight into
        // the container.
        mContentContainer.removeAllViews();
        showView(mContentContainer);
        LayoutInflater.from(getContext()).inflate(layoutId, mContentContainer);
    }

    private static void hideView(View view){
        view.setVisibility(View.GONE);
    }

    private static void showView(View view){
        view.setVisibility(View.VISIBLE);
    }

    private void showButtonArea(){
        showView(mButtonArea);
        // With only the positive button set, the divider stays GONE; adding the negative button
        // later turns it VISIBLE.
        mButtonLine.setVisibility(mShowPositive && mShowNegative ? View.VISIBLE : View.GONE);
    }

    static void invokeListener(View view, View.OnClickListener listener){
        if (listener != null){
            listener.onClick(view);
        }
    }

    @Override
    public void show() {
        // Any exception thrown by Dialog.show is caught and ignored, leaving the dialog unshown
        // without an error reaching the caller.
        try {
            super.show();
        } catch (Exception e) {
        }
    }
}
