package com.mia.miababy.module.personal.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.mia.commons.AppContext;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYOnlineConfig;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/**
 * The unused-coupon tab loads its first page from the backend, and a pull-to-refresh asks for page
 * one again and replaces the rows instead of appending to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NonUseCouponFragmentTest {

    private static final String PATH = "/coupon/listUserAllCoupon/";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, data.getRoot());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        AppContext.setContext(RuntimeEnvironment.getApplication());
        MYOnlineConfig config = new MYOnlineConfig();
        config.useHttps = 0;
        OnlineConfigCache.saveOnlineConfig(config);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void refreshReloadsFirstPageAndReplacesTheRows() throws Exception {
        answer(coupons("A", "B"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NonUseCouponFragment fragment = NonUseCouponFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        int sent = settle(fragment, 1);
        assertEquals("A", fragment.adapter.getCoupons().get(0).code);
        assertEquals("B", fragment.adapter.getCoupons().get(1).code);

        // The list may have asked for a next page meanwhile (same answer): the refresh must drop it all.
        answer(coupons("C"));
        new NonUseCouponRefreshListener(fragment).onRefresh(fragment.listView);

        int refresh = sent + 1;
        settle(fragment, refresh);
        assertEquals("1", StartPath.sentParams(backend, PATH, refresh).get("page").getAsString());
        assertFalse(fragment.adapter.getCoupons().isEmpty());
        for (MYCoupon coupon : fragment.adapter.getCoupons()) {
            assertEquals("C", coupon.code);
        }
    }

    /** A next page answered without content adds no rows: the last page's coupons are not added again. */
    @Test
    public void aNextPageWithoutContentAddsNoRows() throws Exception {
        answer(coupons("A", "B"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NonUseCouponFragment fragment = NonUseCouponFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        int sent = settle(fragment, 1);
        int rows = fragment.adapter.getCoupons().size();

        answer("{\"code\":200}");
        fragment.loadMore();
        settle(fragment, sent + 1);
        assertEquals(rows, fragment.adapter.getCoupons().size());
    }

    /** Idles the main looper until at least {@code requests} requests went out and none is loading; returns how many went out. */
    private int settle(NonUseCouponFragment fragment, int requests) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            boolean done = !fragment.loading && backend.sent(PATH, requests) != null;
            quiet = done ? quiet + 1 : 0;
        }
        assertTrue("no answer within 10 s", quiet >= 10);
        int n = requests;
        while (backend.sent(PATH, n + 1) != null) {
            n++;
        }
        return n;
    }

    private static String coupons(String... codes) {
        StringBuilder list = new StringBuilder();
        for (String code : codes) {
            list.append(list.length() == 0 ? "" : ",").append("{\"code\":\"").append(code).append("\",\"value\":5}");
        }
        return "{\"code\":200,\"content\":{\"coupon_lists\":[" + list + "]}}";
    }

    private void answer(String json) throws Exception {
        File folder = backend.folderFor(PATH);
        folder.mkdirs();
        Files.write(new File(folder, "response.json").toPath(), json.getBytes("UTF-8"));
    }
}
