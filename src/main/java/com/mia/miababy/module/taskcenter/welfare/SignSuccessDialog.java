/*
 * Dialog that reports a successful sign-in. The constructor builds a centred window from the
 * sign-success layout, and showSignResult fills in the title and the mibean count. A tap on the
 * dialog_layout view dismisses it through SignSuccessDismissListener, and so does a touch outside.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TaskCenterSignResult;

public final class SignSuccessDialog extends Dialog {

    private TextView mibeanNumView;
    private TextView titleView;

    public SignSuccessDialog(Context context) {
        super(context, R.style.pink_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.task_welfare_sign_success_dialog);
        setCanceledOnTouchOutside(true);
        // The width is set to the display width and the height to MATCH_PARENT after
        // setContentView, so the window spans the screen rather than wrapping the layout.
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.width = UiUtils.getDisplayWidth();
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lay);

        mibeanNumView = (TextView) findViewById(R.id.mibean_num);
        titleView = (TextView) findViewById(R.id.title);

        findViewById(R.id.dialog_layout).setOnClickListener(new SignSuccessDismissListener(this));
    }

    public final void showSignResult(TaskCenterSignResult result, boolean isSupply) {
        // A null result leaves both text views as the layout defines them.
        if (result == null) return;

        // isSupply picks the supply-sign title; otherwise the ordinary sign-success title is
        // shown.
        int titleResId = isSupply ? R.string.task_center_welfare_supply_sign_success : R.string.task_center_welfare_sign_success_dialog;
        titleView.setText(titleResId);

        mibeanNumView.setText(getContext().getString(R.string.task_center_sign_mibean_num, result.mibean_num));
    }
}
