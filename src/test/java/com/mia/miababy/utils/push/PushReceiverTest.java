package com.mia.miababy.utils.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A clicked Xiaomi push notification opens the screen its message names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class PushReceiverTest {

    private static Intent click(String content) {
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        new PushReceiver().onNotificationMessageClicked(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void appLinkOpensItsScreen() {
        Intent intent = click("miyabaobei://productDetail?id=1001");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("miyabaobei://productDetail?id=1001", intent.getDataString());
    }

    @Test
    public void webPageOpensThroughTheAppsWebLink() {
        Intent intent = click("http://h5.example/page");
        assertEquals("miyabaobei://web?url=http://h5.example/page", intent.getDataString());
    }
}
