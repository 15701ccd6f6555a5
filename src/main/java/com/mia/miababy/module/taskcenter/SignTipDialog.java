/*
 * A centered, full-width dialog that asks the user for a choice and reports it through
 * SignTipResultListener. The close and not-close buttons report true and the sure-close button
 * reports false; each then dismisses the dialog.
 */
package com.mia.miababy.module.taskcenter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public final class SignTipDialog extends Dialog {
    /**
     * This field is read at click time, so it may be set after construction; while it is null, the
     * buttons only dismiss the dialog.
     */
    SignTipResultListener resultListener;

    public interface SignTipResultListener {
        void onResult(boolean result);
    }

    public SignTipDialog(Context context) {
        super(context, R.style.pink_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.task_sign_tip_dialog);
        // Outside touches do not close the dialog, so the choice goes through one of its buttons.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = UiUtils.getDisplayWidth();
        getWindow().setAttributes(attr);
        findViewById(R.id.close_btn).setOnClickListener(new SignTipCloseListener(this));
        findViewById(R.id.sure_close_btn).setOnClickListener(new SignTipSureCloseListener(this));
        findViewById(R.id.not_close_btn).setOnClickListener(new SignTipNotCloseListener(this));
    }

    public final void setResultListener(SignTipResultListener signTipResultListener) {
        this.resultListener = signTipResultListener;
    }
}
