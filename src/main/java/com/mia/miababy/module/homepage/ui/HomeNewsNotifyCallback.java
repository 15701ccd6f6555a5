/*
 * Handles the unread message count response. It updates the home activity's me badge, announces
 * that the message count changed, and then puts the count on the launcher icon. On devices whose
 * manufacturer matches the checked name, it posts a low-priority notification carrying the count
 * and also writes the count through reflection into a vendor field of that notification. On all
 * other devices ShortcutBadger applies the count directly. Any failure while building or posting
 * the notification is caught and printed, so the badge update above still stands.
 */
package com.mia.miababy.module.homepage.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsCountDto;
import com.mia.miababy.module.personal.message.NewsEnterActivity;
import com.mia.miababy.utils.EventDispatcher;

import java.lang.reflect.Method;

/**
 * 消息未读数
 */
final class HomeNewsNotifyCallback extends ApiCallbacks.ResponseCallback<NewsCountDto> {
    final HomeActivity activity;
    HomeNewsNotifyCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO obj) {
        HomeActivity activity = this.activity;
        // The total is read from NewsApi rather than from the response object.
        int totalCount = NewsApi.getTotalNewsCount();
        NewsApi.getGroupMsgUnreadCount();
        activity.setMeBadgeNumber(totalCount);
        //通知消息数量变化
        EventDispatcher.dispatchMessageCountChanged();

        Context context = this.activity;
        int count = NewsApi.getTotalNewsCount();
        // The manufacturer comparison ignores case.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            String title = "您有" + count + "条未读消息~";
            String summary = "快去看看是啥新鲜事儿>>";

            // A count of zero posts nothing on this path, so an earlier notification is not
            // cleared here.
            if (count > 0) {
                try {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Intent intent = new Intent(context, NewsEnterActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and
                    // refreshes its extras each time.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // On API 26 and later a notification needs an existing channel. Creating one
                    // with the same id again is allowed, and its id must match the one given to
                    // the builder below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        int importance = NotificationManager.IMPORTANCE_LOW;
                        NotificationChannel notificationChannel = new NotificationChannel("channel_001", "local_message", importance);
                        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
                    }
                    Notification n = new NotificationCompat.Builder(context, "channel_001")
                            .setContentTitle(title)  //标题
                            .setContentText(summary) //内容
                            .setWhen(System.currentTimeMillis())  //发送时间
                            .setSmallIcon(R.drawable.icon) //小图标
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))
                            .setAutoCancel(true) //点击后自动消失
                            .setContentIntent(pendingIntent)
                            .setPriority(Notification.PRIORITY_LOW)
                            .build();
                    try {
                        // Reads a vendor-specific field and calls its setMessageCount with the
                        // count. Where that field or method is absent, the exception is printed
                        // and the notification is still posted.
                        Object mStarStatusBarNotification = n.getClass().getDeclaredField("extraNotification").get(n);
                        Method setMessageCount = mStarStatusBarNotification.getClass().getDeclaredMethod("setMessageCount", new Class[]{Integer.TYPE});
                        setMessageCount.invoke(mStarStatusBarNotification, new Object[]{Integer.valueOf(count)});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The fixed id 1 makes each new post replace the previous message
                    // notification.
                    notificationManager.notify(1, n); //显示通知
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Other devices get the badge from the library, with zero passed through as is.
            me.leolin.shortcutbadger.ShortcutBadger.applyCount(context, count);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}
