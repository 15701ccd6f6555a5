/*
 * Fetches a Friday welfare promotion's info, brand navigation and modules, and manages per-item
 * start reminders kept in SecondKillPrefs. Setting a reminder stores a flag under
 * productId_promotionId, raises a per-promotion counter and registers the reminder with the server
 * silently. It also schedules one local notification per promotion, when the first reminder is set
 * and the start is more than five minutes away. Cancelling clears the flag, lowers the counter and
 * drops the scheduled notification once the counter reaches zero. When the notification fires, its
 * task clears the promotion's prefs by prefix.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.cache.SecondKillPrefs;
import com.mia.miababy.dto.WelfareDTO;
import com.mia.miababy.dto.WelfareFridayBrandDTO;
import com.mia.miababy.dto.WelfareFridayModuleDTO;
import com.mia.miababy.module.order.list.NotificationPromptDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TimeUtils;
import com.mia.miababy.utils.localreminder.LocalReminder;
import com.mia.miababy.utils.localreminder.ReminderScheduler;

import java.util.Date;
import java.util.Map;

public final class WelfareFridayApi extends BaseApi {

    /** The promotion itself: its header, countdown, hot items and share. */
    public static void getWelfareFridayInfo(String promotionId, ApiCallbacks.ResponseCallback<WelfareDTO> callback) {
        getMiaWithParams("/brand/welfareFriday/", WelfareDTO.class, callback, new ApiParam("promotion_id", promotionId));
    }

    public static void getWelfareFridayNavigation(String promotionId, ApiCallbacks.ResponseCallback<WelfareFridayBrandDTO> callback) {
        getMiaWithParams("/brand/welfareFridayNavgation/", WelfareFridayBrandDTO.class, callback, new ApiParam("promotion_id", promotionId));
    }

    public static void getWelfareFridayModule(String promotionId, ApiCallbacks.ResponseCallback<WelfareFridayModuleDTO> callback) {
        // This endpoint takes the key promotionId, while the other two take promotion_id.
        getMiaWithParams("/brand/welfareFridayModule/", WelfareFridayModuleDTO.class, callback, new ApiParam("promotionId", promotionId));
    }

    public static void setWelfareFridayReminder(Context context, String itemId, String promotionId, String promotionStartTime) {
        // Without notification permission only a prompt dialog is shown; nothing is saved,
        // counted, scheduled or sent.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            NotificationPromptDialog notificationDialog = new NotificationPromptDialog(context);
            notificationDialog.hideTopImage();
            notificationDialog.setMessage(context.getResources().getString(R.string.welfare_friday_reminder_notification));
            notificationDialog.show();
            return;
        }

        saveReminderState(itemId, promotionId, true);
        SecondKillPrefs.addReminderKey(itemId + "_" + promotionId);
        // Example: a start of 20:00 with the time now 19:00 is 3,600,000 ms ahead, more than
        // 300,000, so the notification fires at 19:55.
        long startTime = TimeUtils.parseDateTime(promotionStartTime);
        long timeInFeature = startTime - System.currentTimeMillis();
        // The count is read before updateReminderCount raises it, so only a promotion's first
        // reminder schedules the notification, and later items share it under the same id.
        if (SecondKillPrefs.getInt(promotionId) == 0 && timeInFeature > 5 * 60 * 1000) { // 提前5分钟
            LocalReminder reminder = new LocalReminder();
            reminder.id = "welfare_friday" + promotionId;
            reminder.triggerInMillis = startTime - 5 * 60 * 1000; // 提前5分钟
            // The hour comes from the start time in the device's default time zone.
            reminder.notificationContent = ResourceStrings.getString(R.string.welfare_friday_notification_content, new Date(startTime).getHours());
            reminder.notificationTitle = "好购福利周五";
            reminder.notificationIntentUri = "shopapp://benefit_friday?promotion_id=" + promotionId;
            reminder.triggerTaskClass = WelfareFridayReminderTask.class.getName();
            reminder.addTriggerTaskArgument("promotion_id", promotionId);
            ReminderScheduler.schedule(reminder);
        }

        updateReminderCount(promotionId, false);

        // SilentCallback keeps a server failure from showing an error, and the success toast is
        // shown whatever the outcome.
        SecondKillApi.setRemind(itemId, promotionId, new SilentCallback());
        AppUtils.showToast(R.string.second_kill_reminder_success);
    }

    private static void saveReminderState(String productId, String promotionId, boolean remind) {
        SecondKillPrefs.saveBoolean(productId + "_" + promotionId, remind);
    }

    private static void updateReminderCount(String promotionId, boolean cancel) {
        int secondKillCount = SecondKillPrefs.getInt(promotionId);
        if (cancel) {
            // The counter never drops below zero on cancel.
            if (secondKillCount > 0) {
                secondKillCount--;
                SecondKillPrefs.saveInt(promotionId, secondKillCount);
            }
        } else {
            secondKillCount++;
            SecondKillPrefs.saveInt(promotionId, secondKillCount);
        }
    }


    public static boolean hasReminder(String productId, String promotionId) {
        boolean b = SecondKillPrefs.getBoolean(productId + "_" + promotionId);
        // Falls back to a key made of promotionId followed directly by productId, with no
        // separator.
        if (!b) {
            b = SecondKillPrefs.getBoolean(promotionId + productId);
        }
        return b;
    }

    public static void cancelReminder(String productId, String promotionId) {
        saveReminderState(productId, promotionId, false);
        SecondKillPrefs.removeReminderKey(productId + "_" + promotionId, true);
        updateReminderCount(promotionId, true);

        // The shared notification is cancelled only when no reminded item of this promotion is
        // left.
        if (SecondKillPrefs.getInt(promotionId) == 0) {
            ReminderScheduler.cancel("welfare_friday" + promotionId);
        }
        AppUtils.showToast(R.string.second_kill_cancel_reminder_success);
    }

    public static class WelfareFridayReminderTask extends LocalReminder.ReminderTask {
        @Override
        public final void run(final Map<String, String> arguments) {
            // Null arguments are ignored; otherwise the promotion's prefs are cleared using its id
            // as the prefix.
            if (arguments == null) {
                return;
            }
            SecondKillPrefs.removeByPrefix(arguments.get("promotion_id"));
        }
    }
}
