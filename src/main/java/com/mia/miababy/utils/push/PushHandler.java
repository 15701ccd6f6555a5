package com.mia.miababy.utils.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.analytics.EventTracker;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * Main-thread handler that PushReceiver posts a clicked Xiaomi push notification to (what 0, the
 * MiPushMessage as obj). The message's content is the link of the screen to open, handled as the
 * app's other push channels handle theirs: a web page opens through the app's "web" link.
 */
final class PushHandler extends Handler {

    private static PushHandler handler;

    private PushHandler() {
        super(Looper.getMainLooper());
    }

    static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new PushHandler();
        }
        return handler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && msg.obj instanceof MiPushMessage) {
            openLink(((MiPushMessage) msg.obj).getContent());
        }
    }

    private static void openLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            EventTracker.onEventPushClick(url, Uri.parse(url).getQueryParameter("sfrom"));
            if (url.startsWith("http")) {
                url = "miyabaobei://web?url=" + url;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The application context starts it, so the screen needs a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppInitializer.getApplication().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
