package com.mia.miababy.module.channel.kidclothes;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The kid clothes suit page, opened by its suit id the way ActivityLauncher.openKidClothesSuitDetail does. The
 * stand-in serves the suit's detail (children/info) and nothing else.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class KidClothesSuitDetailActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Right after a refresh's answer has changed the list's data, and until the list is laid out again, its children
     * are bound to no adapter position; such a child gets no spacing.
     */
    @Test
    public void childWithoutAdapterPositionGetsNoSpacing() throws Exception {
        File info = new File(data.getRoot(), "children/info");
        info.mkdirs();
        Files.write(new File(info, "response.json").toPath(), ("{\"code\":200,\"content\":{\"children_spu_info\":"
                + "{\"children_spu_id\":\"1\",\"image\":{\"url\":\"http://img.example/suit.jpg\"},\"sale_price\":\"99\","
                + "\"market_price\":\"120\"},\"items\":[]}}").getBytes("UTF-8"));
        BackendServer backend = StartPath.serve(data.getRoot());
        try {
            Intent intent = new Intent().putExtra("suitId", "1");
            KidClothesSuitDetailActivity page = Robolectric.buildActivity(KidClothesSuitDetailActivity.class, intent).setup().get();
            StartPath.runFor(2000);
            RecyclerView list = page.recyclerView.getRefreshableView();
            assertTrue(list.getChildCount() > 0);
            page.adapter.notifyDataSetChanged();
            Rect offsets = new Rect(1, 1, 1, 1);
            list.getItemDecorationAt(0).getItemOffsets(offsets, list.getChildAt(0), list, new RecyclerView.State());
            assertEquals(new Rect(), offsets);
        } finally {
            backend.stop();
        }
    }
}
