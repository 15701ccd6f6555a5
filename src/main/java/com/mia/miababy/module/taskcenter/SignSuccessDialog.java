/*
 * A full-screen, centered dialog that shows the bean count from a sign result and an icon chosen
 * by showSignResult. Each of its three click targets has its own listener. The link listener reads
 * signResult, so showSignResult must run before that button can open anything.
 */
package com.mia.miababy.module.taskcenter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TaskCenterSignResult;

public final class SignSuccessDialog extends Dialog {
    private TextView mibeanNumText;
    /**
     * Package-private so that SignSuccessLinkClickListener can read the url; it stays null until a
     * non-null result is shown.
     */
    TaskCenterSignResult signResult;
    private ImageView topImageView;

    public SignSuccessDialog(Context context) {
        super(context, R.style.pink_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.task_sign_success_dialog);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = UiUtils.getDisplayWidth();
        // The dialog fills the height, so dialog_layout covers the whole window.
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attr);
        this.mibeanNumText = (TextView)findViewById(R.id.mibean_num);
        this.topImageView = (ImageView)findViewById(R.id.top_image_view);
        findViewById(R.id.close_btn).setOnClickListener(new SignSuccessCloseListener(this));
        findViewById(R.id.mibean_btn).setOnClickListener(new SignSuccessLinkClickListener(this));
        // Tapping anywhere on the backing layout dismisses the dialog, just like the close button.
        findViewById(R.id.dialog_layout).setOnClickListener(new SignSuccessDialogClickListener(this));
    }

    public final void showSignResult(TaskCenterSignResult signResult, boolean needRetroactive) {
        // A null result changes nothing and leaves the previous icon and text in place.
        if (signResult == null) return;
        this.signResult = signResult;
        int topImageViewId = R.drawable.task_center_sign_success_icon;
        if (needRetroactive) {
            topImageViewId = R.drawable.task_center_sign_retroactive_icon;
        }
        // The icon is set as the view's background, not as its image source.
        this.topImageView.setBackgroundResource(topImageViewId);
        this.mibeanNumText.setText(getContext().getString(R.string.task_center_sign_mibean_num, new Object[]{signResult.mibean_num}));
    }
}
