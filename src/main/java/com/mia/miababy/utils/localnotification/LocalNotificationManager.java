package com.mia.miababy.utils.localnotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dao.LocalNotification;
import com.mia.miababy.db.helper.LocalNotificationHelper;

/**
 * Schedules the stored local notifications: each gets an alarm at its start date whose broadcast
 * (local_notification?id=) makes LocalNotificationBroadcastReceiver show it.
 */
public final class LocalNotificationManager {
    private static LocalNotificationManager instance;

    private LocalNotificationManager() {
    }

    public static synchronized LocalNotificationManager getInstance() {
        if (instance == null) {
            instance = new LocalNotificationManager();
        }
        return instance;
    }

    /**
     * Sets the alarm of every stored notification again, so that changed start dates and deleted
     * notifications take effect.
     */
    public void refresh() {
        Context context = AppInitializer.getApplication();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (LocalNotification notification : LocalNotificationHelper.getAllNotifications()) {
            Intent intent = new Intent(context, LocalNotificationBroadcastReceiver.class);
            intent.setData(Uri.parse("miyabaobei://local_notification?id=" + notification.getId()));
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notification.getId().intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, notification.getStartdate().getTime(), pendingIntent);
        }
    }
}
