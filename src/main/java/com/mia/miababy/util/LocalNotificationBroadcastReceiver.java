/*
 * Handles broadcast intents whose data URI host picks one of two actions: a change signal that
 * only asks NotificationScheduler to reschedule, or the firing of a stored local notification
 * named by the "id" query parameter. On a firing it loads the record from LocalNotificationDao and
 * posts a system notification that opens the outlet products screen or the check-in screen,
 * depending on the record's type. It then moves a repeating record to its next future trigger
 * time, or deletes a one-off or expired record, and finally reschedules.
 */
package com.mia.miababy.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.MyApplication;
import com.mia.miababy.R;
import com.mia.miababy.database.LocalNotificationDao;
import com.mia.miababy.activity.CheckInActivity;
import com.mia.miababy.activity.OutletProductsActivity;
import com.mia.miababy.dao.LocalNotification;

import java.util.Date;

public class LocalNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Uri data = intent.getData();
        if (data != null) {
            String host = data.getHost();
            // Intents without data, or with any other host, are ignored.
            if ("local_notification_changed".equals(host)) {
                NotificationScheduler.getInstance().reschedule();
            } else if ("local_notification".equals(host)) {
                try {
                    // A missing or non-numeric id throws here, and the empty catch at the end ends
                    // handling with no notification and no reschedule.
                    long notificationid = Long.parseLong(data.getQueryParameter("id"));
                    NotificationScheduler scheduler = NotificationScheduler.getInstance();
                    LocalNotification notification = LocalNotificationDao.get(notificationid);
                    if (notification != null) {
                        //show notification
                        NotificationManager localNotificationManager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);


                        PendingIntent pendingintent = null;
                        // Type 1 opens a product listing and type 0 opens check-in; any other type
                        // leaves pendingintent null, so tapping the notification opens nothing.
                        if (notification.getType() == 1) {
                            Intent tent = new Intent(MyApplication.getInstance(), OutletProductsActivity.class);
                            tent.putExtra("id", notification.getDataID());
                            tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The request code defaults to 0 when the data ID is not an integer,
                            // so such notifications share one PendingIntent slot.
                            int intentReqCode = 0;
                            try {
                                intentReqCode = Integer.parseInt(notification.getDataID());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // PendingIntents differ by request code; FLAG_CANCEL_CURRENT drops an
                            // older one with the same code, so the extras always carry the current
                            // data ID.
                            pendingintent = PendingIntent.getActivity(MyApplication.getInstance(), intentReqCode, tent, PendingIntent.FLAG_CANCEL_CURRENT);
                        } else if (notification.getType() == 0) {
                            Intent tent = new Intent(MyApplication.getInstance(), CheckInActivity.class);
                            tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            pendingintent = PendingIntent.getActivity(MyApplication.getInstance(), 0, tent, PendingIntent.FLAG_CANCEL_CURRENT);
                        }

                        String title = ResourceStrings.getString(R.string.checkin_alarm_title);
                        String content = notification.getContent();
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.setBigContentTitle(title);
                        style.bigText(content);

                        Notification n = new NotificationCompat.Builder(MyApplication.getInstance())
                                .setContentTitle(title)
                                .setContentText(content)
                                .setContentIntent(pendingintent)
                                .setSmallIcon(R.drawable.ic_launcher_small)
                                .setTicker(content)
                                .setAutoCancel(true)
                                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                                .setStyle(style)
                                .build();

                        // The stored record id is the notification id, so firing the same record
                        // again replaces its earlier notification instead of adding another.
                        localNotificationManager.notify(notification.getId().intValue(), n);

                        //when notification trigger,check the interval
                        Long notification_interval = notification.getInterval();
                        // A null or non-positive interval marks a one-off, which is deleted after
                        // it fires.
                        if (notification_interval != null && notification_interval > 0) {
                            Long nextTriggerTime = notification.getStartdate().getTime() + notification_interval;
                            Long currentTime =System.currentTimeMillis();
                            Date endTime = notification.getEndDate();
                            // The trigger time steps forward by whole intervals until it is not in
                            // the past: start 1000, interval 500, now 2600 gives 1500, 2000, 2500
                            // and then 3000.
                            while (currentTime > nextTriggerTime){
                                nextTriggerTime += notification_interval;
                            }
                            // With no end date a repeat runs forever; otherwise the next trigger
                            // must fall on or before the end time.
                            boolean canBeSchedule = endTime == null || nextTriggerTime.longValue() <= endTime.getTime();
                            if (canBeSchedule ) {
                                // The advanced time is saved as the new start date, so the next
                                // firing counts its interval from there.
                                notification.setStartdate(new Date(nextTriggerTime));

                                LocalNotificationDao.update(notification);
                            } else {
                                LocalNotificationDao.delete(notificationid);
                            }
                        } else
                            LocalNotificationDao.delete(notificationid);
                    }
                    // This runs only after the record has been updated or deleted, and it also
                    // runs when the id matched no record.
                    scheduler.reschedule();
                } catch (Exception e) {
                }
            }
        }
    }

}
