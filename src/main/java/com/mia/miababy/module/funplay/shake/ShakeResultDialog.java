/*
 * Shows the outcome of one shake in a centred dialog as wide as the display. showResult picks the
 * image, text and buttons from the status: 0 is an empty result with a try-again button, 1 a win
 * with view and share buttons, and 2 a failure with a try-tomorrow button. Button clicks go
 * through PositiveClickListener and NegativeClickListener, which dismiss the dialog and then call
 * the listeners stored in the fields here; the share button reaches ShareListener. Dismissal by a
 * button or by a touch outside fires whatever dismiss listener the caller set.
 */
package com.mia.miababy.module.funplay.shake;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYShakeResult;
import com.mia.miababy.model.ShakeResult;

public final class ShakeResultDialog extends Dialog {

    private ImageView resultImage;
    private TextView fullText;
    private TextView emptyText;
    private TextView failText;
    private TextView nameText;
    private TextView limitText;
    private TextView expireText;
    private Button positiveButton;
    private Button negativeButton;
    private View footerView;

    public ShakeResultDialog(Context context) {
        super(context, R.style.pink_dialog);
        this.getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.dialog_shake_result);
        this.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        this.getContext();
        // Stretches the window to the full display width.
        params.width = UiUtils.getDisplayWidth();
        this.getWindow().setAttributes(params);

        this.resultImage = this.findViewById(R.id.shake_result_image);
        this.fullText = this.findViewById(R.id.shake_result_full);
        this.emptyText = this.findViewById(R.id.shake_result_empty);
        this.failText = this.findViewById(R.id.shake_result_fail);
        this.nameText = this.findViewById(R.id.shake_result_name);
        this.limitText = this.findViewById(R.id.shake_result_limit);
        this.expireText = this.findViewById(R.id.shake_result_expire);

        this.positiveButton = this.findViewById(R.id.button_positive);
        this.negativeButton = this.findViewById(R.id.button_negative);
        this.footerView = this.findViewById(R.id.shake_result_space);

        this.positiveButton.setOnClickListener(new PositiveClickListener(this));
        this.negativeButton.setOnClickListener(new NegativeClickListener(this));
    }

    /**
     * Read by PositiveClickListener and NegativeClickListener after they dismiss; a null listener
     * means the button only dismisses.
     */
    View.OnClickListener positiveClickListener;
    View.OnClickListener negativeClickListener;
    ShareListener shareListener;
    /**
     * Record which buttons showResult turned on, so that updateFooter shows the spacer only when
     * both are on.
     */
    private boolean positiveEnabled;
    private boolean negativeEnabled;

    public final void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public final void showResult(ShakeResult.ShakeResultWrapper result) {
        // Statuses other than 0, 1 and 2 change nothing, leaving the layout as inflated.
        if (result.status == 0) {
            this.resultImage.setImageResource(R.drawable.icon_shake_result_empty);
            this.emptyText.setText(result.failTip);
            setVisible(this.emptyText, true);
            // The null listener makes try-again only dismiss the dialog, which for dialogs built
            // by ShowResultCallback re-enables shaking.
            this.setPrimaryAction(R.string.shake_result_try_again, null);
        } else if (result.status == 1) {
            this.resultImage.setImageResource(R.drawable.icon_shake_result_full);
            MYShakeResult shakeResult = result.result;
            this.nameText.setText(shakeResult.name);
            this.limitText.setText(shakeResult.limit);
            this.expireText.setText(shakeResult.expire);
            setVisible(this.fullText, true);
            // Name, limit and expiry are each hidden when empty, so a win that has only a name
            // shows just that line.
            setVisible(this.nameText, !TextUtils.isEmpty(shakeResult.name));
            setVisible(this.limitText, !TextUtils.isEmpty(shakeResult.limit));
            setVisible(this.expireText, !TextUtils.isEmpty(shakeResult.expire));

            // The view button dismisses the dialog and then opens the page for the reward type
            // through ResultViewClickListener.
            this.setPrimaryAction(R.string.shake_result_view, new ResultViewClickListener(this, shakeResult));

            // Only a win turns on the share button, so a win is the one case where the footer
            // spacer between the two buttons shows.
            ShareClickListener listener = new ShareClickListener(this);
            this.negativeButton.setText(R.string.shake_result_share);
            this.negativeEnabled = true;
            this.negativeClickListener = listener;
            setVisible(this.negativeButton, true);
            this.updateFooter();
        } else if (result.status == 2) {
            this.resultImage.setImageResource(R.drawable.icon_shake_result_fail);
            this.failText.setText(result.failTip);
            setVisible(this.failText, true);
            this.setPrimaryAction(R.string.shake_result_try_tomorrow, null);
        }
    }

    private void setPrimaryAction(int resId, View.OnClickListener listener) {
        // A zero resource id would keep the current text; each call here passes a string resource.
        if (resId != 0) {
            this.positiveButton.setText(resId);
        }
        this.positiveEnabled = true;
        this.positiveClickListener = listener;
        setVisible(this.positiveButton, true);
        this.updateFooter();
    }

    private void updateFooter() {
        this.footerView.setVisibility(this.positiveEnabled && this.negativeEnabled ? View.VISIBLE : View.GONE);
    }

    private static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    public interface ShareListener {
        void onShare();
    }
}
