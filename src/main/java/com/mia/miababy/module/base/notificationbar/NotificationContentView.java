/*
 * Notification bar content that shows one line of text; for red-bag notices whose text holds a
 * seconds count, that count is highlighted. A tap sends logged-out users to the login screen
 * instead of the link, and otherwise opens msgLinkUrl when it is present.
 */
package com.mia.miababy.module.base.notificationbar;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.HomeNoticeInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class NotificationContentView extends NotificationBaseView {

    private String linkUrl;

    private TextView contentTextView;
    public NotificationContentView(Context context) {
        this(context,null);
    }

    public NotificationContentView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NotificationContentView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The view is looked up after super returns, because the base constructor has inflated the
        // layout by then.
        contentTextView = (TextView) findViewById(R.id.content_text_view);
    }

    private void setContentView(String content) {
        contentTextView.setText(content);
    }

    private void setContentView(SpannableString content) {
        contentTextView.setText(content);
    }

    @Override
    public final void bind(HomeNoticeInfo data, NotificationController controller) {
        super.bind(data, controller);
        if (data==null) return;
        this.linkUrl = data.msgLinkUrl;
        // The contains check is a cheap pre-filter; the pattern below picks digits directly
        // followed by "s", so in "wait 30s" only "30s" gets the colour and the 24sp size. Text
        // like "sale" passes the check but has no digits for the pattern.
        if (data.msgContent.contains("s") && data.isRedBag()) {
            SpanUtils.SpannableBuilder spanBuilder = new SpanUtils.SpannableBuilder(data.msgContent,"\\d+s", (byte) 0)
                    .setColor(0XFFF3312B)
                    .setAbsoluteSize(UiUtils.spToPx(24));
            SpannableString span = spanBuilder.build();
            setContentView(span);
        } else {
            setContentView(data.msgContent);
        }
    }

    @Override
    public final void onNotificationClick() {
        super.onNotificationClick();
        // Without a session the stored link is not opened on this tap; the login screen opens
        // instead.
        if (!UserSession.isLoggedIn()){
            ActivityLauncher.openLoginWithoutWeChat(getContext());
            return;
        }
        // linkUrl stays null until a non-null notice has been bound.
        if (!TextUtils.isEmpty(linkUrl)) {
            ActivityLauncher.openUrl(getContext(), linkUrl);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.notification_bar_view;
    }
}
