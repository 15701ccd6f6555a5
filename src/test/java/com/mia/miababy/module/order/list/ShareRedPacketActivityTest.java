package com.mia.miababy.module.order.list;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.mia.miababy.R;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/**
 * The share-red-packet page lists the order's items, all ticked; a tap on a row unticks or ticks it again, and
 * the share sends the ticked ones. Runs in the real application, whose start initialises Fresco for the rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSoLoader.class)
public class ShareRedPacketActivityTest {

    private static final String PATH = "/order/shareOrderInfo/";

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

    /** A row unticked and then reused, as the list does on a scroll, for a ticked item unticks that item on its next tap. */
    @Test
    public void aReusedRowUnticksItsNewItemOnTap() throws Exception {
        File folder = backend.folderFor(PATH);
        folder.mkdirs();
        Files.write(new File(folder, "response.json").toPath(), ("{\"code\":200,\"content\":{\"share_id\":\"S1\",\"share_item_list\":["
                + "{\"item_id\":\"A\",\"item_name\":\"Item A\",\"sale_price\":\"20\",\"pay_price\":\"10\"},"
                + "{\"item_id\":\"B\",\"item_name\":\"Item B\",\"sale_price\":\"20\",\"pay_price\":\"10\"}]}}").getBytes("UTF-8"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareRedPacketActivity.class).putExtra("superior_code", "C1");
        ShareRedPacketActivity page = Robolectric.buildActivity(ShareRedPacketActivity.class, intent).setup().get();
        StartPath.runFor(2000);
        ListView list = (ListView) page.findViewById(R.id.orderList);
        assertEquals(2, page.itemAdapter.getSelectedItems().size());

        View row = list.getChildAt(0);
        row.performClick();
        assertEquals("B", page.itemAdapter.getSelectedIds());
        // The list hands the unticked row back for item B.
        page.itemAdapter.getView(1, row, list).performClick();
        assertEquals("", page.itemAdapter.getSelectedIds());
    }
}
