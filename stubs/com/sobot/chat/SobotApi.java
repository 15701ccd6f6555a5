// Stand-in for Sobot customer service (not served by Maven Central): no conversations, no unread messages.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.SobotMsgCenterModel;

import java.util.ArrayList;
import java.util.List;

public class SobotApi {
    public static List<SobotMsgCenterModel> getMsgCenterList(Context context, String userId) {
        return new ArrayList<SobotMsgCenterModel>();
    }

    public static int getUnreadMsg(Context context, String userId) {
        return 0;
    }

    public static void clearAllUnreadCount(Context context, String userId) {
    }

    public static void initSobotSDK(Context context, String appKey, String partnerId) {
    }

    public static void exitSobotChat(Context context) {
    }
}
