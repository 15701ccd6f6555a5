/*
 * Modal dialog for the permission statement that cannot be closed by an outside touch or the back
 * key. Either of its two buttons dismisses it and reports confirmation to the listener given
 * through setListener.
 */
package com.mia.miababy.module.welcome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public final class PermissionStatementDialog extends Dialog implements View.OnClickListener {

    public interface OnConfirmListener{
        void onPermissionStatementConfirm();
    }
    private OnConfirmListener listener;

    public PermissionStatementDialog(Context context) {
        super(context, R.style.ShareDialog);

        super.setContentView(R.layout.permission_statement_dialog);
        this.setCanceledOnTouchOutside(false);

        this.setOnKeyListener(new PermissionDialogKeyListener(this));

        Window window = getWindow();
        // Width and height are written to the window's current layout params, using the display
        // size.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = UiUtils.getDisplayWidth();
        attributes.height = UiUtils.getDisplayHeight();

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    public final void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Both cancel and confirm lead to onPermissionStatementConfirm. Until a listener is set, clicks do nothing and
     * the dialog stays open.
     */
    @Override
    public final void onClick(View view) {
        if(listener == null){
            return;
        }

        // Dismisses before notifying, so the listener runs with the dialog already closed.
        this.dismiss();
        listener.onPermissionStatementConfirm();
    }
}
