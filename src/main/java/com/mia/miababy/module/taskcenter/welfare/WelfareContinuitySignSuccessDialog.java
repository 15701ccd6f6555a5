/*
 * Full-screen dialog bound with ButterKnife, with every click handled by one onClick switch. The
 * close button, the confirm button and the dialog_layout view all dismiss it. The share button
 * first posts a TypeHolders.OrderInfo event on the default EventBus and then dismisses. The bean
 * count, content text and line views are bound but not changed in this class.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

public class WelfareContinuitySignSuccessDialog extends Dialog implements View.OnClickListener {

    View mCloseBtn;
    View mDialogLayout;
    TextView mMiBeanView;
    TextView mContentView;
    TextView mSureCloseBtn;
    TextView mShareBtn;
    View mLine;

    public WelfareContinuitySignSuccessDialog(Context context) {
        super(context, R.style.pink_dialog);
        getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.task_welfare_continuity_sign_success_dialog);
        // Must follow setContentView so the ids can be found; it fills the fields that the
        // listener calls below dereference.
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        this.getContext();
        attr.width = UiUtils.getDisplayWidth();
        // Height is set to fill the window, as well as the full display width.
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attr);

        mCloseBtn.setOnClickListener(this);
        mDialogLayout.setOnClickListener(this);

        mSureCloseBtn.setOnClickListener(this);
        mShareBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id fall through with no action.
        switch (v.getId()) {
            case R.id.close_btn:
            case R.id.sure_close_btn:
            case R.id.dialog_layout:
                this.dismiss();
                break;
            case R.id.share_btn:
                EventBus.getDefault().post(new TypeHolders.OrderInfo());
                this.dismiss();
                break;
        }
    }
}
