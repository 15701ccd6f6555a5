/*
 * Handles sobot broadcast actions, and only the notification-click action leads to any work. For
 * that action, a non-empty "sobot_appId" extra that CustomerServiceChat.isNotDefaultKey accepts is
 * passed to startChat. Any other value, empty or not accepted, calls
 * ActivityLauncher.openNewsSobotList.
 */
package com.mia.miababy.module.customerservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mia.miababy.utils.ActivityLauncher;

public class CustomerServiceReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String stringExtra = intent.getStringExtra("sobot_appId");
        String action = intent.getAction();
        char c = 65535;
        // The hashCode switch only narrows the candidates, and equals confirms the exact action,
        // so a string whose hash collides leaves c unmatched and ends in default.
        switch (action.hashCode()) {
            case 797327858:
                if (action.equals("sobot_unreadCountBrocast")) {
                    c = 1;
                    break;
                }
                break;
            case 1138164744:
                if (action.equals("sobot_notification_click")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                if (TextUtils.isEmpty(stringExtra) || !CustomerServiceChat.isNotDefaultKey(stringExtra)) {
                    ActivityLauncher.openNewsSobotList(context);
                    return;
                } else {
                    CustomerServiceChat.startChat(stringExtra, context);
                    return;
                }
            default:
                return;
        }
    }
}
