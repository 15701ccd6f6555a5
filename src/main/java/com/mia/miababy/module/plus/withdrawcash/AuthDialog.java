/*
 * Centered dialog with a real-name field, an ID-number field and a commit button, which closes
 * when touched outside. The commit click goes to a VerifyClickListener that receives this dialog
 * and both fields. The listener set through setListener is held on the listener field.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public final class AuthDialog extends Dialog {

    AuthListener listener;

    public AuthDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.getWindow().setGravity(Gravity.CENTER);
        super.setContentView(R.layout.plus_auth_dialog);
        this.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Width is 270 dp converted to pixels for the current screen density.
        params.width = UiUtils.dpToPx(270f);

        EditText nameEditText = (EditText) this.findViewById(R.id.real_name);
        EditText idNumberEditText = (EditText) this.findViewById(R.id.id_number);
        this.findViewById(R.id.commit).setOnClickListener(new VerifyClickListener(this, nameEditText, idNumberEditText));
    }

    public final void setListener(AuthListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by WithdrawCashHeaderView, which marks its stored cash info as authenticated
     * when this is called.
     */
    public interface AuthListener {
        void onAuthSuccess();
    }

}
