package com.mia.miababy.module.wishlist;

import android.app.Activity;
import android.content.Intent;

import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.order.ReturnScreensTest;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.module.wishlist.detail.WishListBonusRecordActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wish-list screens open and show what the backend stand-in served (data: wish-data). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class})
public class WishListScreensTest {

    private static BackendServer serve() throws Exception {
        return StartPath.serve(new File("src/test/resources/wish-data"));
    }

    @Test
    public void bonusRecordShowsTheWishListAndItsRecords() throws Exception {
        BackendServer backend = serve();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishListBonusRecordActivity.class)
                    .putExtra("wish_id", "5").putExtra("bonus_type", "rebate");
            Activity screen = Robolectric.buildActivity(WishListBonusRecordActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains("WISH-DATA LIST"));
            assertTrue(texts.toString(), texts.contains("WISH-DATA GIVER"));
            assertTrue(texts.toString(), texts.contains("¥6"));
            JSONObject sent = ReturnScreensTest.sentParams(backend, "/wish/record");
            assertEquals("rebate", sent.getString("type"));
            assertEquals("5", sent.getString("wish_id"));
        } finally {
            backend.stop();
        }
    }
}
