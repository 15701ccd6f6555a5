package com.mia.miababy.module.plus.material;

import android.support.v4.app.FragmentActivity;

import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The discovery material list pages on, and a pull to refresh does not upset the pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class DiscoveryListFragmentTest {

    private BackendServer backend;

    @Before
    public void serve() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/plus-data"));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** A pull while the next page is still coming keeps the first page's material above it. */
    @Test
    public void aPullWhileTheNextPageLoadsKeepsTheFirstPage() throws Exception {
        File answer = new File(backend.folderFor("/plus/discoverysubjects/"), "response.json");
        answer.getParentFile().mkdirs();
        // A first page that fills the screen, so the list asks for no more on its own.
        StringBuilder subjects = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            subjects.append(i > 1 ? "," : "").append("{\"id\":\"").append(800 + i).append("\",\"title\":\"PLUS-DATA MATERIAL ").append(i).append("\"}");
        }
        Files.write(answer.toPath(), ("{\"code\":200,\"content\":{\"subject_lists\":[" + subjects + "]}}").getBytes("UTF-8"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryListFragment fragment = DiscoveryListFragment.newInstance(null, null, null, "all");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StartPath.runFor(3000);
        assertTrue(StartPath.visibleTexts(host).toString(), StartPath.visibleTexts(host).contains("PLUS-DATA MATERIAL 1"));
        Files.write(answer.toPath(), "{\"code\":200,\"content\":{\"subject_lists\":[{\"id\":\"899\",\"title\":\"PLUS-DATA PAGE TWO\"}]}}".getBytes("UTF-8"));
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        ((OnLoadMoreListener) field(list, "mOnLoadMoreListener")).onLoadMore();
        StartPath.pull(list);
        StartPath.runFor(2000);
        assertTrue(StartPath.visibleTexts(host).toString(), StartPath.visibleTexts(host).contains("PLUS-DATA MATERIAL 1"));
        assertEquals(21, list.getRefreshableView().getAdapter().getItemCount());
    }

    private static Object field(PullToRefreshBase list, String name) throws Exception {
        Field field = PullToRefreshBase.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(list);
    }
}
