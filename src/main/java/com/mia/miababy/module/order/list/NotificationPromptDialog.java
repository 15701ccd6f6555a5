/*
 * Non-cancelable dialog prompting the user to turn on push notifications. One button opens the
 * app's system settings and the other dismisses, and each reports a tracking event. The message
 * text and top-image visibility are held in fields and applied when the layout is built.
 */
package com.mia.miababy.module.order.list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 提示用户打开推送的dialog
 */
public final class NotificationPromptDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Read only in onCreate; it defaults to false, which hides the top image.
     */
    private boolean showTopImage;
    private TextView settingsButton;
    private TextView ignoreButton;
    private TextView noticeText;
    private ImageView topImage;
    private String message;

    public NotificationPromptDialog(Context context) {
        super(context, R.style.pink_dialog);
        mContext = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Dialog runs onCreate once, before it is first shown, so setMessage and hideTopImage must
        // be called before show() to take effect.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.notification_dialog_layout);
        this.settingsButton = (TextView) this.findViewById(R.id.to_notification_settings_view);
        this.noticeText = (TextView) this.findViewById(R.id.notification_notice);
        this.topImage = (ImageView) this.findViewById(R.id.topimageView);
        this.settingsButton.setOnClickListener(this);
        this.ignoreButton = (TextView) this.findViewById(R.id.ignore_view);
        this.ignoreButton.setOnClickListener(this);
        // Back press and outside taps are both disabled, so one of the two buttons is the only way
        // to close it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.topImage.setVisibility(showTopImage?View.VISIBLE:View.GONE);
        this.noticeText.setText(message);
    }

    public final void hideTopImage() {
        this.showTopImage = false;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ignore_view:
                // The ignore button reports 2 to the tracker; the settings button reports 1.
                EventTracker.onEventOpenPushNotificationClick(2);
                dismiss();
                break;
            case R.id.to_notification_settings_view:
                ActivityLauncher.openAppSettings(mContext);
                EventTracker.onEventOpenPushNotificationClick(1);
                dismiss();
                break;
            default:
                break;
        }

    }
}
