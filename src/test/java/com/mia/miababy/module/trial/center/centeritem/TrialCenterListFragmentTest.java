package com.mia.miababy.module.trial.center.centeritem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.mia.commons.AppContext;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.cache.OnlineConfigCache;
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
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The trial center list (and the free gift box tab) loads page one from the backend; a load-more then asks for page two and
 * appends its rows (the list callback must clear the loading guard, or no next page goes out). Runs in
 * the real application, whose start initialises Fresco for the rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSoLoader.class)
public class TrialCenterListFragmentTest {

    private static final String PATH = "/trial/trial_list/";
    private static final String GIFTBOX_PATH = "/trial/free_gift_list/";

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
    public void loadMoreAsksForTheNextPageAndAppends() throws Exception {
        answer(trials("A", "B"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TrialCenterListFragment fragment = TrialCenterListFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The list may already have asked for more pages itself (same answer): each request asks for the next page.
        int sent = settle(fragment, 1);
        for (int i = 1; i <= sent; i++) {
            assertEquals(String.valueOf(i), StartPath.sentParams(backend, PATH, i).get("page").getAsString());
        }
        assertEquals(2 * sent, fragment.trialItems.size());

        answer(trials("C"));
        new LoadMoreListener(fragment).onLoadMore();
        settle(fragment, sent + 1);

        assertEquals(String.valueOf(sent + 1), StartPath.sentParams(backend, PATH, sent + 1).get("page").getAsString());
        assertEquals("A", fragment.trialItems.get(0).id);
        assertEquals("C", fragment.trialItems.get(2 * sent).id);
    }

    /** The free gift box tab asks for page 1 first, so a load-more asks for page 2 and keeps the first rows. */
    @Test
    public void giftboxListStartsAtPageOneAndLoadMoreAppends() throws Exception {
        answer(GIFTBOX_PATH, giftboxes("A", "B"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TrialFreeGiftboxListFragment fragment = TrialFreeGiftboxListFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        int sent = settle(GIFTBOX_PATH, () -> fragment.isLoading, 1);
        for (int i = 1; i <= sent; i++) {
            assertEquals(String.valueOf(i), StartPath.sentParams(backend, GIFTBOX_PATH, i).get("page").getAsString());
        }
        assertEquals(2 * sent, fragment.items.size());

        answer(GIFTBOX_PATH, giftboxes("C"));
        new TrialFreeGiftboxLoadMoreListener(fragment).onLoadMore();
        settle(GIFTBOX_PATH, () -> fragment.isLoading, sent + 1);

        assertEquals(String.valueOf(sent + 1), StartPath.sentParams(backend, GIFTBOX_PATH, sent + 1).get("page").getAsString());
        assertEquals("A", fragment.items.get(0).id);
        assertEquals("C", fragment.items.get(2 * sent).id);
    }

    /** Idles the main looper until the n-th request went out and no load is running; returns how many went out. */
    private int settle(TrialCenterListFragment fragment, int requests) throws Exception {
        return settle(PATH, () -> fragment.isLoading, requests);
    }

    private int settle(String path, BooleanSupplier loading, int requests) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            boolean done = !loading.getAsBoolean() && backend.sent(path, requests) != null;
            quiet = done ? quiet + 1 : 0;
        }
        assertTrue("no answer within 10 s", quiet >= 10);
        int n = requests;
        while (backend.sent(path, n + 1) != null) {
            n++;
        }
        return n;
    }

    private static String trials(String... ids) {
        StringBuilder list = new StringBuilder();
        for (String id : ids) {
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":\"").append(id).append("\"}");
        }
        return "{\"code\":200,\"content\":{\"trial_item_list\":[" + list + "]}}";
    }

    /** Gift box rows always carry a list image, which their row shows. */
    private static String giftboxes(String... ids) {
        return trials(ids).replace("\"}", "\",\"list_img\":{}}");
    }

    private void answer(String json) throws Exception {
        answer(PATH, json);
    }

    private void answer(String path, String json) throws Exception {
        File folder = backend.folderFor(path);
        folder.mkdirs();
        Files.write(new File(folder, "response.json").toPath(), json.getBytes("UTF-8"));
    }
}
