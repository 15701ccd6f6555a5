package com.mia.miababy.module.groupon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/**
 * The groupon home tab: its header rows come from the home data (banners), then the buy notices and the first
 * page of products (here none, so the empty row). Runs in the real application, whose start initialises Fresco.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSoLoader.class)
public class GrouponHomeFragmentTest {

    private static final String BANNER = "/groupon/banner/";
    private static final String NOTICE = "/groupon/buy_notice/";
    private static final String LIST = "/groupon/recommendItemList/";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartPath.serve(data.getRoot());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A pull-to-refresh whose home data comes back without content (and whose buy notices fail, so no product page
     * follows) empties the rows; the list is told, so a drag on it afterwards does not crash.
     */
    @Test
    public void aDragAfterARefreshWithoutHomeContentDoesNotCrash() throws Exception {
        answer(BANNER, "{\"code\":200,\"content\":{\"groupon_banner_list\":[{\"pic\":{\"pic\":\"http://127.0.0.1/b.png\",\"width\":750,\"height\":300}}]}}");
        answer(NOTICE, "{\"code\":200}");
        answer(LIST, "{\"code\":200,\"content\":{\"groupon_item_list\":[]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GrouponHomeFragment fragment = GrouponHomeFragment.newInstance("1");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle(LIST, 1);
        assertEquals("banner row and empty row", 2, fragment.items.size());

        answer(BANNER, "{\"code\":200}");
        new File(backend.folderFor(NOTICE), "response.json").delete();
        new HomeRefreshListener(fragment).onRefresh(fragment.listView);
        settle(NOTICE, 2);
        drag(activity.getWindow().getDecorView(), 400, 100);
        StartPath.runFor(500);
        assertEquals(0, fragment.items.size());
    }

    /** Runs the main looper until the n-th request to the path went out and its answer had time to land. */
    private void settle(String path, int requests) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (backend.sent(path, requests) == null && System.currentTimeMillis() < end) {
            StartPath.runFor(50);
        }
        assertTrue("no request " + requests + " to " + path + " within 10 s", backend.sent(path, requests) != null);
        StartPath.runFor(1000);
    }

    /** A finger drag from y0 to y1 down the middle of the screen, in ten steps. */
    private static void drag(View root, int y0, int y1) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, y0, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 160, y0 + (y1 - y0) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 160, y1, 0));
    }

    private void answer(String path, String json) throws Exception {
        File folder = backend.folderFor(path);
        folder.mkdirs();
        Files.write(new File(folder, "response.json").toPath(), json.getBytes("UTF-8"));
    }
}
