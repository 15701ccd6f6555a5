/*
 * A centred progress dialog that shows an optional message. The message can be set at any time:
 * before creation it is only stored, and init applies it once onCreate has inflated the layout.
 * After that, setMessage writes the text view directly. show swallows any exception from
 * displaying the dialog.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.mia.miababy.R;

public class MYProgressDialog extends Dialog {
    private TextView mMessageView;
    private String mMessage;

    public MYProgressDialog(Context context) {
        this(context, false);
    }

    public MYProgressDialog(Context context, boolean show) {
        super(context, R.style.ProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here rather than in the constructor, so mMessageView stays null
        // until the dialog is first created.
        this.init(R.layout.progress_dialog);
    }

    private void init(int id) {
        this.getWindow().setGravity(Gravity.CENTER);
        this.setContentView(id);
        this.setCanceledOnTouchOutside(false);
        this.mMessageView = this.findViewById(R.id.dialog_message);
        // Applies a message set before creation. A null or empty message leaves the layout's
        // default text.
        if (!TextUtils.isEmpty(this.mMessage)) {
            this.mMessageView.setText(mMessage);
        }
    }

    /**
     * Sets the text for this progress dialog.
     *
     * @param resId The resource id of the text to display
     */
    public void setMessage(int resId) {
        // A resource id of 0 is ignored, and the current message stays.
        if (resId != 0) {
            this.setMessage(getContext().getString(resId));
        }
    }

    /**
     * Sets the text for this progress dialog.
     *
     * @param message The text to display
     */
    public void setMessage(String message) {
        this.mMessage = message;
        // Before creation only mMessage is stored. A null or empty message is stored but never
        // replaces text already shown.
        if (this.mMessageView != null && !TextUtils.isEmpty(this.mMessage)) {
            this.mMessageView.setText(this.mMessage);
        }
    }

    @Override
    public void show() {
        try {
            // Any exception thrown while showing is printed and not rethrown, so callers cannot
            // tell that showing failed.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
