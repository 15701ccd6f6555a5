/*
 * Full-width dialog that cannot be cancelled, shown after registration. Its sure button passes the
 * click to an optional OnSureListener that the caller sets.
 */
package com.mia.miababy.module.account.register;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.mia.miababy.R;
import com.mia.commons.util.UiUtils;

public final class RegisterSuccessDialog extends Dialog {

    /**
     * Run when the sure button is pressed; the dialog does not dismiss itself, so the
     * implementation has to.
     */
    public interface OnSureListener {
        void onConfirm();
    }

    /**
     * SureButtonClickListener reads this on each click; while it is null, clicks do nothing.
     */
    OnSureListener listener;

    /**
     * Builds the dialog through the private constructor, then turns off outside-touch and cancel,
     * so the sure button is the way out.
     */
    public static RegisterSuccessDialog create(Context c) {
        RegisterSuccessDialog dialog = new RegisterSuccessDialog(c);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    private RegisterSuccessDialog(Context context) {
        super(context, R.style.pink_dialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.register_success_dialog);
        final WindowManager.LayoutParams params = this.getWindow().getAttributes();
        this.getContext();
        // Sets the window width to the full display width in pixels.
        params.width = UiUtils.getDisplayWidth();
        final View sureBtn = this.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new SureButtonClickListener(this));
    }

    public final void setOnSureListener(OnSureListener listener) {
        this.listener = listener;
    }

}
