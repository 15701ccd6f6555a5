package com.mia.miababy.module.wishlist;

import android.app.Activity;
import android.content.Intent;

import com.mia.miababy.R;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.module.wishlist.detail.WishListBonusRecordActivity;
import com.mia.miababy.module.wishlist.list.CategorySuperWishListActivity;
import com.mia.miababy.module.wishlist.list.SuperWishListActivity;
import com.mia.miababy.uiwidget.BlueFloatTabView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The wish-list screens open and show what the backend stand-in served (data: wish-data). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class})
public class WishListScreensTest {

    private static BackendServer serve() throws Exception {
        return StartPath.serve(new File("src/test/resources/wish-data"));
    }

    /** The parameters the n-th getHost request to a path sent: base64 of "shopapp" and their JSON. */
    private static JSONObject sentParams(BackendServer backend, String path, int n) throws Exception {
        String params = new JSONObject(backend.sent(path, n)).getJSONObject("form").getString("params");
        return new JSONObject(new String(Base64.getDecoder().decode(params), "UTF-8").substring("shopapp".length()));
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
            JSONObject sent = sentParams(backend, "/wish/record", 1);
            assertEquals("rebate", sent.getString("type"));
            assertEquals("5", sent.getString("wish_id"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void superWishListShowsTheRecommendedListsAndTheTopCategories() throws Exception {
        BackendServer backend = serve();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuperWishListActivity.class);
            Activity screen = Robolectric.buildActivity(SuperWishListActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains("WISH-DATA SUPER"));
            assertTrue(texts.toString(), texts.contains("WISH-DATA AUTHOR"));
            assertEquals("recommend", sentParams(backend, "/wish/super", 1).getString("type"));

            screen.findViewById(BlueFloatTabView.Right_Id).performClick();
            StartPath.runFor(3000);
            assertNotNull(backend.sent("/wish/category", 1));
            JSONObject top = sentParams(backend, "/wish/super", 2);
            assertEquals("top", top.getString("type"));
            assertEquals("0", top.getString("catid"));
            assertTrue(StartPath.visibleTexts(screen).contains("WISH-DATA SUPER"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void categoryWishListShowsTheCategorysLists() throws Exception {
        BackendServer backend = serve();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategorySuperWishListActivity.class)
                    .putExtra("CategoryId", "7").putExtra("catagoryName", "WISH-DATA TOYS");
            Activity screen = Robolectric.buildActivity(CategorySuperWishListActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains("WISH-DATA TOYS"));
            assertTrue(texts.toString(), texts.contains("WISH-DATA SUPER"));
            assertEquals("7", sentParams(backend, "/wish/super", 1).getString("catid"));
        } finally {
            backend.stop();
        }
    }
}
