/*
 * Handles the alarm broadcast for a local reminder. It rebuilds the LocalReminder from the JSON
 * extra, posts a notification that opens the reminder's intent URI, schedules the next occurrence
 * when an interval is set, then creates and runs the named task. buildIntent produces the intent
 * that ReminderScheduler registers, so its action and extra key must match what onReceive reads.
 */
package com.mia.miababy.utils.localreminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.log.ErrorReporter;
import com.mia.miababy.utils.JsonUtils;

import java.net.URISyntaxException;
import java.util.Calendar;

/**
 * 本地提醒接收者。
 * */
public class LocalReminderReceiver extends BroadcastReceiver {

    public LocalReminderReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // buildIntent uses the reminder id as the action, so a broadcast with an empty action has
        // no reminder id and is ignored.
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String extraString = null;
        try {
            extraString = intent.getStringExtra("extra_reminder_json");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the extra is missing, the intent's extras are reported for diagnosis and nothing
        // else happens.
        if (extraString == null) {
            ErrorReporter.report("LocalReminderLog Extra\n\nextras:" + intent.getExtras());
            return;
        }

        LocalReminder reminder = null;
        try {
            reminder = JsonUtils.fromJson(extraString, LocalReminder.class);
        } catch (Exception e) {
            ErrorReporter.report("LocalReminderLog parse LocalReminder error\n\njson:" + extraString);
        }
        // Parse failures have already been reported above. No notification, rescheduling or task
        // follows.
        if (reminder == null) {
            return;
        }

        // deliver 通知。
        Context appContext = AppInitializer.getApplication();

        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // A URI that fails to parse only skips the notification. Rescheduling and the task below
        // still run.
        Intent openPageIntent = null;
        try {
            openPageIntent = Intent.parseUri(reminder.notificationIntentUri, 0);
            openPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (openPageIntent != null) {
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, openPageIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            String notificationTitle = reminder.notificationTitle;
            String notificationBody = reminder.notificationContent;
            String NOTIFICATION_CHANNEL_ID = "channel_001";

            // From Android O on, a notification must belong to a channel, so the channel is
            // created before building. Earlier versions ignore the channel id given to the
            // builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = "local_message";
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
                NotificationManager notifyManager = (NotificationManager)appContext. getSystemService(Context. NOTIFICATION_SERVICE);
                notifyManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(notificationTitle);
            bigTextStyle.bigText(notificationBody);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(appContext, NOTIFICATION_CHANNEL_ID);
            Notification notification = mBuilder.setContentTitle(notificationTitle)
                    .setContentText(notificationBody)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(appContext.getApplicationInfo().icon)
                    .setTicker(notificationBody)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                    .setStyle(bigTextStyle)
                    .build();

            // The id is seconds since the epoch. Reminders fired within the same second replace
            // each other's notification, while later ones stack.
            int notificationId = (int) (System.currentTimeMillis() / 1000);
            notificationManager.notify(notificationId, notification);
        }

        // 判断是否要继续调度。
        if (reminder.intervalMillis > 0) {
            // The next time is today at nextTriggerHour:nextTriggerMinute:00 plus intervalMillis,
            // not the previous trigger time plus the interval. For example, hour 20, minute 0 and
            // interval 86400000 give tomorrow at about 20:00, however late this alarm actually
            // fired. Because intervalMillis is an int, the interval cannot exceed about 24.8 days.
            Calendar nextTriggerCalendar = Calendar.getInstance();
            nextTriggerCalendar.set(Calendar.HOUR_OF_DAY, reminder.nextTriggerHour);
            nextTriggerCalendar.set(Calendar.MINUTE, reminder.nextTriggerMinute);
            nextTriggerCalendar.set(Calendar.SECOND, 0);
            nextTriggerCalendar.add(Calendar.MILLISECOND, reminder.intervalMillis);
            reminder.triggerInMillis = nextTriggerCalendar.getTimeInMillis();
            // Scheduling with the same id replaces the pending alarm, because PendingIntent
            // matching ignores the updated extras.
            ReminderScheduler.schedule(reminder);
        }

        // The class must extend ReminderTask and have a public no-argument constructor. Any
        // failure to load, create or run it is caught and printed. The task runs after
        // rescheduling, so a failing task does not stop the repeat.
        if (reminder.triggerTaskClass != null) {
            try {
                Class cls = Class.forName(reminder.triggerTaskClass);
                if (cls != null) {
                    LocalReminder.ReminderTask task = (LocalReminder.ReminderTask)cls.newInstance();
                    if (task != null) {
                        task.run(reminder.triggerTaskArgs);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The action is the reminder id, which makes intents for different ids distinct under
     * PendingIntent matching, since that matching ignores extras. The id alone is therefore enough
     * for ReminderScheduler.cancel to find the alarm.
     */
    static Intent buildIntent(LocalReminder reminder) {
        Intent intent = new Intent(AppInitializer.getApplication(), LocalReminderReceiver.class);
        intent.setAction(reminder.id);
        intent.putExtra("extra_reminder_json", JsonUtils.toJson(reminder));
        return intent;
    }

}
