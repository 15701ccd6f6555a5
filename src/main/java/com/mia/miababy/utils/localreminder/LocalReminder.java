/*
 * Describes one scheduled local notification: when it fires, what it shows and opens, how it
 * repeats, and which task class runs when it fires. ReminderScheduler turns it into an alarm whose
 * broadcast intent uses id as the action and carries the whole object as JSON.
 * LocalReminderReceiver parses it back, posts the notification, reschedules it when an interval is
 * set and runs the task.
 */
package com.mia.miababy.utils.localreminder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地提醒。
 * */
public class LocalReminder implements Serializable {

    //签到提醒。
    public static final String ID_PREFIX_SIGN_IN    = "sign_in";
    public static final String ID_PREFIX_SUBSIDE    = "subside";
    //拼团
    public static final String ID_PREFIX_GROUPON    = "groupon";
    //日历活动
    public static final String ID_PREFIX_CALENDAR    = "calendar";
    //周五福利提醒。
    public static final String ID_PREFIX_WELFARE    = "welfare_friday";
    //清嗨提醒。
    public static final String ID_PREFIX_CLEAR_HAPPY    = "clear_happy";
    //秒杀。
    public static final String ID_PREFIX_SECOND_KILL    = "second_kill";

    /**
     * 消息 ID，以此来标记唯一。
     * */
    public String id;
    /**
     * 触发提醒的时间点（毫秒）。
     * */
    public long triggerInMillis;
    /**
     * 重复提醒的时间间隔，大于 0 时在提醒触发后重新调度下一次提醒。
     * */
    public int intervalMillis;
    /**
     * 时刻，例如 20 表明晚上八点。下一次的提醒，应当确保在此时刻。
     * */
    public int nextTriggerHour;
    /**
     * 分钟。
     * */
    public int nextTriggerMinute;
    /**
     * 通知标题。
     * */
    public String notificationTitle;
    /**
     * 通知内容。
     * */
    public String notificationContent;
    /**
     * 通知点击后，所打开页面的 Intent URI。
     * */
    public String notificationIntentUri;
    /**
     * 执行任务，Class Name。
     * */
    public String triggerTaskClass;

    /**
     * Arguments passed to the trigger task's run method. This stays null until
     * addTriggerTaskArgument is first called, and it travels with the reminder through its JSON
     * form.
     */
    public Map<String, String> triggerTaskArgs;

    /**
     * Creates the map lazily on first use. Adding a key that is already present replaces its
     * value.
     */
    public void addTriggerTaskArgument(String key, String value) {
        if (triggerTaskArgs == null) {
            triggerTaskArgs = new HashMap<>();
        }
        triggerTaskArgs.put(key, value);
    }

    @Override
    public String toString() {
        // triggerTaskArgs is left out, so two reminders that differ only in arguments print the
        // same.
        return "LocalReminder{" +
                "id='" + id + '\'' +
                ", triggerInMillis=" + triggerInMillis +
                ", intervalMillis=" + intervalMillis +
                ", nextTriggerHour=" + nextTriggerHour +
                ", nextTriggerMinute=" + nextTriggerMinute +
                ", notificationTitle='" + notificationTitle + '\'' +
                ", notificationContent='" + notificationContent + '\'' +
                ", notificationIntentUri='" + notificationIntentUri + '\'' +
                ", triggerTask=" + triggerTaskClass +
                '}';
    }

    /**
     * 提醒触发时，由 LocalReminderReceiver 按类名实例化并执行的任务。
     * */
    public static abstract class ReminderTask {
        /**
         * Receives triggerTaskArgs exactly as stored, so it gets null when no argument was ever
         * added.
         */
        public abstract void run(Map<String, String> args);
    }

}
