/*
 * Base for notification bar contents: the constructor inflates the layout from getLayoutId into
 * this frame, and subclasses override bind and onNotificationClick. create picks the subclass and
 * builds it on the application context.
 */
package com.mia.miababy.module.base.notificationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mia.commons.AppContext;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeNoticeInfo;

public class NotificationBaseView extends FrameLayout {

    public static int TYPE_NEWS = 0;
    public static int TYPE_CONTENT = 1;

    public NotificationBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId runs before the subclass constructors, so overrides must not depend on
        // subclass fields.
        inflate(context,getLayoutId(), this);
    }

    public void bind(HomeNoticeInfo data, NotificationController controller) {
    }

    public int getLayoutId() {
        return R.layout.notification_bar_view;
    }

    public void onNotificationClick() {
    }

    public static NotificationBaseView create(int type) {
        // Any type other than TYPE_CONTENT, not only TYPE_NEWS, yields a news view.
        if (TYPE_CONTENT == type) {
            return new NotificationContentView(AppContext.getContext());
        } else {
            return new NewsPushContentView(AppContext.getContext());
        }
    }
}
