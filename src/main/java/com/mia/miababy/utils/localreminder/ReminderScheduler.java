/*
 * Registers and cancels alarms for local reminders. Each alarm is a broadcast PendingIntent built
 * from LocalReminderReceiver.buildIntent with request code 0, so each reminder is identified by
 * its id alone.
 */
package com.mia.miababy.utils.localreminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.mia.miababy.application.AppInitializer;

/**
 * 本地消息提醒的调度，通过 AlarmManager 定时触发 {@link LocalReminderReceiver}。
 * */
public final class ReminderScheduler {

    public static void schedule(LocalReminder reminder) {
        // When a pending intent for this id already exists, FLAG_UPDATE_CURRENT swaps in the new
        // JSON extra, so rescheduling updates the alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppInitializer.getApplication(), 0, LocalReminderReceiver.buildIntent(reminder), PendingIntent.FLAG_UPDATE_CURRENT);
        long triggerAtMillis = reminder.triggerInMillis;
        AlarmManager alarmManager = getAlarmManager();
        // From KitKat on, plain set may be deferred by the system, so setExact is used to fire at
        // the given time. RTC_WAKEUP wakes the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }

    private static AlarmManager getAlarmManager() {
        return (AlarmManager)AppInitializer.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    public static void cancel(String id) {
        // The intent carries only the id, which still matches the scheduled intent because
        // matching ignores extras.
        LocalReminder reminder = new LocalReminder();
        reminder.id = id;

        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppInitializer.getApplication(), 0, LocalReminderReceiver.buildIntent(reminder), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = getAlarmManager();
        alarmManager.cancel(pendingIntent);
    }

}
