/*
 * A centered, full-width dialog that shows the bean count and a message from a sign result, with
 * four click targets. The message link only works after setSignResult, because onClick reads the
 * stored result. A null result is ignored and leaves the previous one in place.
 */
package com.mia.miababy.module.taskcenter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TaskCenterSignResult;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

public final class SignLuckBagDialog extends Dialog implements View.OnClickListener {
    private TextView mibeanNumText;
    /**
     * Kept for onClick; it stays null until a non-null result is set.
     */
    private TaskCenterSignResult signResult;
    private View shareButton;
    private View furlButton;
    private TextView wordText;

    public SignLuckBagDialog(Context context) {
        super(context, R.style.pink_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.task_sign_luck_bag_dialog);
        setCanceledOnTouchOutside(true);
        // The width is set to the display width after setContentView, and the height keeps the
        // window's default.
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = UiUtils.getDisplayWidth();
        getWindow().setAttributes(attr);
        this.mibeanNumText = (TextView)findViewById(R.id.mibean_num);
        this.wordText = (TextView)findViewById(R.id.consume_mibean);
        this.furlButton = findViewById(R.id.furl_btn);
        this.shareButton = findViewById(R.id.share_btn);
        findViewById(R.id.close_btn).setOnClickListener(this);
        this.wordText.setOnClickListener(this);
        this.furlButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
    }

    public final void setSignResult(TaskCenterSignResult signResult) {
        if (signResult == null) return;
        this.signResult = signResult;
        // The bean count is inserted into the task_center_sign_mibean_num format string.
        this.mibeanNumText.setText(getContext().getString(R.string.task_center_sign_mibean_num, new Object[]{signResult.mibean_num}));
        this.wordText.setText(signResult.word);
    }

    @Override
    public final void onClick(View view) {
        // Close, furl and share close the dialog; the message text opens the result's url and
        // leaves the dialog open.
        switch (view.getId()) {
            case R.id.close_btn: {
                dismiss();
                break;
            }
            case R.id.consume_mibean: {
                // Without a result or a url, a click on the message does nothing.
                if (this.signResult == null || TextUtils.isEmpty(this.signResult.url)) {
                    break;
                } else {
                    ActivityLauncher.openUrl(this.getContext(), this.signResult.url);
                    return;
                }
            }
            case R.id.furl_btn: {
                dismiss();
                return;
            }
            case R.id.share_btn: {
                // The share event is a fresh, empty OrderInfo, unlike the filled one that
                // SignBeanClickListener posts.
                EventBus.getDefault().post(new TypeHolders.OrderInfo());
                dismiss();
                break;
            }
            default:
                break;
        }
    }
}
