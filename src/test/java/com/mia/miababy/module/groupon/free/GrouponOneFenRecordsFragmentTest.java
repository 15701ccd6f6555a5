package com.mia.miababy.module.groupon.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mia.miababy.ShadowSoLoader;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.mia.commons.AppContext;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.GrouponOneFenRecordsInfo;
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
 * The 0-yuan groupon records tab loads its first page, and once that answer is in, a pull-to-refresh
 * asks for page 1 again and replaces the rows (the answer must release the in-flight guard, or the
 * refresh is dropped). Runs in the real application, whose start initialises Fresco for the rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSoLoader.class)
public class GrouponOneFenRecordsFragmentTest {

    private static final String PATH = "/groupon/myLotteryGrouponList/";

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
    public void refreshAfterFirstPageReloadsFirstPageAndReplacesTheRows() throws Exception {
        answer(records("A", "B"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GrouponOneFenRecordsFragment fragment = GrouponOneFenRecordsFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        int sent = settle(fragment, 1);
        assertEquals("1", StartPath.sentParams(backend, PATH, 1).get("pageNo").getAsString());
        assertEquals("A", fragment.records.get(0).itemTitle);
        assertEquals("B", fragment.records.get(1).itemTitle);

        answer(records("C"));
        new RecordsRefreshListener(fragment).onRefresh(fragment.listView);

        int refresh = sent + 1;
        settle(fragment, refresh);
        assertEquals("1", StartPath.sentParams(backend, PATH, refresh).get("pageNo").getAsString());
        assertFalse(fragment.records.isEmpty());
        for (GrouponOneFenRecordsInfo record : fragment.records) {
            assertEquals("C", record.itemTitle);
        }
    }

    /** Idles the main looper until at least {@code requests} requests went out and none is loading; returns how many went out. */
    private int settle(GrouponOneFenRecordsFragment fragment, int requests) throws Exception {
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

    private static String records(String... titles) {
        StringBuilder list = new StringBuilder();
        for (String title : titles) {
            list.append(list.length() == 0 ? "" : ",").append("{\"itemTitle\":\"").append(title).append("\",\"grouponPrice\":0.01}");
        }
        return "{\"code\":200,\"content\":[" + list + "]}";
    }

    private void answer(String json) throws Exception {
        File folder = backend.folderFor(PATH);
        folder.mkdirs();
        Files.write(new File(folder, "response.json").toPath(), json.getBytes("UTF-8"));
    }
}
