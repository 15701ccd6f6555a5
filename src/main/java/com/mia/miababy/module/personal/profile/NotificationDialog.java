/*
 * Modal dialog about notifications, with a title, scrollable text, a top icon, an action button
 * and a close button. onCreate picks one of two sets of text and icon according to
 * UserSession.isPlusMember(). Back presses and outside taps do not close it, so it ends only
 * through its two buttons. Each button logs EventTracker.onEventOpenPushNotificationClick with its
 * own code, then dismisses the dialog.
 */
package com.mia.miababy.module.personal.profile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public final class NotificationDialog extends Dialog implements View.OnClickListener {
    private TextView buttonView;
    private TextView contentView;
    /**
     * Kept from the constructor to load resources in onCreate and to open app settings on click.
     */
    private Context context;
    private ImageView iconView;
    private ImageView closeButton;
    private TextView titleView;

    public NotificationDialog(Context context) {
        super(context, R.style.pink_dialog);
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_notification_dialog_layout);
        this.titleView = (TextView) findViewById(R.id.title);
        this.contentView = (TextView) findViewById(R.id.content);
        // Lets long text scroll inside the TextView rather than being cut off.
        this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.buttonView = (TextView) findViewById(R.id.notification_button);
        this.iconView = (ImageView) findViewById(R.id.top_icon);
        this.closeButton = (ImageView) findViewById(R.id.close_btn);
        this.buttonView.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Plus members get the benefit icon and the plus texts and return early; everyone else
        // falls through to the default set.
        if (UserSession.isPlusMember()) {
            this.titleView.setText(this.context.getResources().getString(R.string.mia_notification_plus_title));
            this.contentView.setText(this.context.getResources().getString(R.string.mia_notification_plus_content));
            this.iconView.setImageResource(R.drawable.mia_notification_benifit_icon);
            return;
        }
        this.titleView.setText(this.context.getResources().getString(R.string.mia_notification_title));
        this.contentView.setText(this.context.getResources().getString(R.string.mia_notification_content));
        this.iconView.setImageResource(R.drawable.mia_notification_top_icon);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.notification_button:
                // The action button logs code 1 and the close button logs code 2; the action
                // button opens app settings before dismissing.
                EventTracker.onEventOpenPushNotificationClick(1);
                ActivityLauncher.openAppSettings(this.context);
                dismiss();
                return;
            case R.id.close_btn:
                EventTracker.onEventOpenPushNotificationClick(2);
                dismiss();
                return;
            default:
                return;
        }
    }
}
