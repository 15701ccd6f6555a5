package com.mia.miababy.utils.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.webview.MYWebViewActivity;
import com.mia.miababy.module.welcome.StartPath;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
        assertEquals("com.mia.miababy.module.product.detail.AllProductDetailActivity", RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    }

    @Test
    public void webPageOpensThroughTheAppsWebLink() {
        Intent intent = click("http://h5.example/page");
        assertEquals("miyabaobei://web?url=http://h5.example/page", intent.getDataString());
        // The system hands the link to the screen that declares its host, which loads the page.
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MYWebViewActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MYWebViewActivity screen = Robolectric.buildActivity(MYWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = StartPath.webView(screen.getWindow().getDecorView());
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("http://h5.example/page"));
    }
}
