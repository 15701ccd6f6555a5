package com.mia.miababy.module.webview;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mia.analytics.api.Analytics;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's web screen (MYWebViewActivity with its WebViewFragment) opened on a page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class WebViewFragmentTest {

    private static MYWebViewActivity screen(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYWebViewActivity.class);
        intent.putExtra("url", url);
        MYWebViewActivity screen = Robolectric.buildActivity(MYWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static WebView open(String url) {
        return StartPath.webView(screen(url).getWindow().getDecorView());
    }

    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        return file;
    }

    /** A picture the page was handed (on the device's storage) is served; a file of the app's own data is not. */
    @Test
    public void aPagesLocalPictureIsServedButNotTheAppsOwnFiles() throws Exception {
        WebView page = open("https://h5.shop.example/page");
        WebViewClient client = shadowOf(page).getWebViewClient();
        File picture = write(new File(Environment.getExternalStorageDirectory(), "Download/picked.jpg"));
        File own = write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "own.txt"));
        assertNotNull(client.shouldInterceptRequest(page, "miaresource://" + picture.getAbsolutePath()));
        assertNull(client.shouldInterceptRequest(page, "miaresource://" + own.getAbsolutePath()));
    }

    /** A page may upload a picture from the device's storage, but not a file of the app's own data. */
    @Test
    public void aPageUploadsItsLocalPictureButNotTheAppsOwnFiles() throws Exception {
        BackendServer backend = StartPath.serve(Files.createTempDirectory("web-data").toFile());
        try {
            WebView page = open("https://h5.shop.example/page");
            WebViewClient client = shadowOf(page).getWebViewClient();
            File picture = write(new File(Environment.getExternalStorageDirectory(), "Download/picked.jpg"));
            File own = write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "own.txt"));
            client.shouldOverrideUrlLoading(page, "miajsbridge:{\"callbackId\":\"1\",\"commandName\":\"uploadImage\",\"arguments\":{\"localPath\":\"miaresource://" + picture.getAbsolutePath() + "\"}}");
            StartPath.runFor(2000);
            assertNotNull(backend.sent("/app_upload.php", 1));
            client.shouldOverrideUrlLoading(page, "miajsbridge:{\"callbackId\":\"2\",\"commandName\":\"uploadImage\",\"arguments\":{\"localPath\":\"miaresource://" + own.getAbsolutePath() + "\"}}");
            StartPath.runFor(2000);
            assertNull(backend.sent("/app_upload.php", 2));
        } finally {
            backend.stop();
        }
    }

    /** A signed-in user's session goes with the app's own pages only, not with another site's. */
    @Test
    public void theSessionGoesOnlyWithTheAppsOwnPages() {
        MYUser user = new MYUser();
        user.id = "9";
        user.auth_session = "web-session";
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.saveUser(user);
        try {
            String own = shadowOf(open("https://h5.shop.example/page")).getLastLoadedUrl();
            assertTrue(own, own.contains("sessionid=web-session"));
            String other = shadowOf(open("https://other.example/page")).getLastLoadedUrl();
            assertFalse(other, other.contains("sessionid"));
        } finally {
            UserSession.logout();
        }
    }

    /** The page's getUserInfo answers the session to the app's own pages only, not to another site's. */
    @Test
    public void theBridgeTellsTheSessionOnlyToTheAppsOwnPages() {
        MYUser user = new MYUser();
        user.id = "9";
        user.auth_session = "web-session";
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.saveUser(user);
        try {
            String ask = "miajsbridge:{\"callbackId\":\"1\",\"commandName\":\"getUserInfo\"}";
            WebView own = open("https://h5.shop.example/page");
            shadowOf(own).getWebViewClient().shouldOverrideUrlLoading(own, ask);
            assertTrue(shadowOf(own).getLastLoadedUrl(), shadowOf(own).getLastLoadedUrl().contains("web-session"));
            WebView other = open("https://other.example/page");
            shadowOf(other).getWebViewClient().shouldOverrideUrlLoading(other, ask);
            assertTrue(shadowOf(other).getLastLoadedUrl(), shadowOf(other).getLastLoadedUrl().startsWith("javascript:"));
            assertFalse(shadowOf(other).getLastLoadedUrl(), shadowOf(other).getLastLoadedUrl().contains("web-session"));
        } finally {
            UserSession.logout();
        }
    }

    /** A secure page gets no plain-http scripts; its plain-http pictures still show. */
    @Test
    public void aSecurePageLoadsNoPlainHttpScripts() {
        WebView page = open("https://h5.shop.example/page");
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
    }

    /** The page's long picture ("save long image") is drawn from a page that loads no plain-http scripts either. */
    @Test
    public void theLongPictureOfAPageLoadsNoPlainHttpScripts() {
        MYWebViewActivity screen = screen("https://h5.shop.example/page");
        ((WebViewFragment) screen.getSupportFragmentManager().getFragments().get(0)).onSaveLongImageClick();
        WebView snapshot = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, snapshot.getSettings().getMixedContentMode());
    }

    /** The app's own pages get the location; another site's page does not. */
    @Test
    public void onlyTheAppsOwnPagesGetTheLocation() {
        WebView page = open("https://h5.shop.example/page");
        final boolean[] allowed = new boolean[2];
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://h5.shop.example", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                allowed[0] = allow;
            }
        });
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://other.example", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                allowed[1] = allow;
            }
        });
        assertTrue(allowed[0]);
        assertFalse(allowed[1]);
    }
}
