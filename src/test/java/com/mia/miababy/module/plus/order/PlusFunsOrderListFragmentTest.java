package com.mia.miababy.module.plus.order;

import android.app.Activity;
import android.content.Intent;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.PlusOrderUserInfo;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class PlusFunsOrderListFragmentTest {

    private static final File DATA = new File("src/test/resources/plus-order-data");

    /** A user's order list that was empty, pulled down after an order came in, loads page 1 again and shows it. */
    @Test
    public void aPullAfterTheFirstPageLoadsTheListAgain() throws Exception {
        BackendServer backend = StartPath.serve(DATA);
        try {
            PlusOrderUserInfo user = new PlusOrderUserInfo();
            user.userId = "5";
            user.nickname = "PLUS-ORDER FAN";
            Intent intent = new Intent().putExtra("user_info", user);
            Activity activity = Robolectric.buildActivity(PlusUserOrderListActivity.class, intent).setup().get();
            StartPath.runFor(2000);
            List<String> texts = StartPath.visibleTexts(activity);
            assertFalse(texts.toString(), texts.contains("PLUS-ORDER PRODUCT"));

            StartPath.serveAnswer(backend, DATA, "memberplus/PlusUserOrderList", "one-order.json");
            // What a pull down calls (the pull's own animation does not end under Robolectric's paused looper).
            PlusFunsOrderListFragment fragment = (PlusFunsOrderListFragment) ((PlusUserOrderListActivity) activity)
                    .getSupportFragmentManager().findFragmentById(R.id.order_fragment);
            fragment.onRefresh(fragment.refreshView);
            StartPath.runFor(2000);
            assertEquals(1, StartPath.sentParams(backend, "memberplus/PlusUserOrderList", 2).get("page").getAsInt());
            texts = StartPath.visibleTexts(activity);
            assertTrue(texts.toString(), texts.contains("PLUS-ORDER PRODUCT"));
        } finally {
            backend.stop();
        }
    }
}
