// Stand-in for Xiaoneng customer-service chat (not served by Maven Central): opens no chat.
package cn.xiaoneng.uiapi;

import android.content.Context;

public class Ntalker {
    private static final Ntalker INSTANCE = new Ntalker();

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    public static Ntalker getBaseInstance() {
        return INSTANCE;
    }

    /** Answers non-zero: no chat is started. */
    public int startChat(Context context, String settingId, String groupName, Object chatParams) {
        return -1;
    }

    public void destroyAllChatSession() {
    }
}
