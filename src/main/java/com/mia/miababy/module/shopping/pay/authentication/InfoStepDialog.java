/*
 * Shows a centred, full-width dialog of step instructions. It is built in onCreate, and its close
 * button dismisses it.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public final class InfoStepDialog extends Dialog implements View.OnClickListener {
    private ImageView closeButton;

    public InfoStepDialog(Context context) {
        super(context, R.style.ShareDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wechat_pay_info_step_dialog_layout);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        this.getWindow().setGravity(Gravity.CENTER);
        getContext();
        // The window's attribute object is changed in place, so the dialog takes the full display
        // width.
        layoutParams.width = UiUtils.getDisplayWidth();
        this.closeButton = (ImageView) this.findViewById(R.id.close_btn);
        this.closeButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Only the close button has this listener, so only that button closes the dialog.
        this.dismiss();
    }
}
