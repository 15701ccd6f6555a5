/*
 * Update prompt shown by AppUpdateDownloader. The constructor only sets the layout and finds the
 * views. showVersion must then fill the message and attach every click listener, and the user's
 * choice goes back through UpdateDialogListener.
 */
package com.mia.miababy.module.setting;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYVersion;

public final class UpdateVersionDialog extends Dialog {

    /**
     * Read by UpdateDialogStorageListener to request permission from an Activity.
     */
    Context context;
    UpdateDialogListener listener;
    private ImageView closeView;
    private TextView messageView;
    private Button confirmButton;
    private Button updateButton;

    public UpdateVersionDialog(Context context, UpdateDialogListener listener) {
        super(context, R.style.xg_dialog);
        this.context = context;
        this.listener = listener;
        this.getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.version_update);

        this.confirmButton = (Button)this.findViewById(R.id.btn_out);
        this.updateButton = (Button) this.findViewById(R.id.btn_update);
        this.messageView = (TextView) this.findViewById(R.id.update_msg);
        this.closeView = (ImageView) this.findViewById(R.id.iv_closed_dialog);

    }

    public final void showVersion(MYVersion version) {
        // With a null version nothing is bound, so the buttons and the close icon have no click
        // listeners.
        if(version == null) return;

        // Falls back to the default update text when the version carries no notice.
        this.messageView.setText(TextUtils.isEmpty(version.notice_content) ? context.getString(R.string.version_update_msg) : version.notice_content);

        // A forced update hides the close icon and turns off back and outside-touch cancelling,
        // leaving only the confirm and update buttons.
        if(version.isForceUpdate()){
            this.closeView.setVisibility(View.INVISIBLE);
            this.closeView.setClickable(false);
            this.confirmButton.setText(R.string.version_out_app);
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
            this.setOnKeyListener(new MenuKeyListener(this));
        }else{
            this.closeView.setClickable(true);
            this.closeView.setVisibility(View.VISIBLE);
            this.confirmButton.setText(R.string.version_next);
            this.setCanceledOnTouchOutside(true);
        }

        this.confirmButton.setOnClickListener(new UpdateDialogConfirmListener(this, version));
        this.updateButton.setOnClickListener(new UpdateDialogStorageListener(this));
        this.closeView.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Reached only from UpdateDialogConfirmListener, for forced updates.
     */
    void exitApp() {
        this.dismiss();
        this.listener.onExitApp();
    }

    /**
     * Implemented by AppUpdateDownloader: onExitApp leaves the app on a forced update, and
     * onUpdate starts the download once storage permission is present.
     */
    public interface UpdateDialogListener{
        void onExitApp();
        void onUpdate();
    }
}
