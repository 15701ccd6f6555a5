package com.mia.miababy.module.wishlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.module.wishlist.create.WishListCreateActivity;
import com.mia.miababy.module.wishlist.detail.WishListBonusRecordActivity;
import com.mia.miababy.module.wishlist.detail.WishListDetailActivity;
import com.mia.miababy.module.wishlist.list.CategorySuperWishListActivity;
import com.mia.miababy.module.wishlist.list.SuperWishListActivity;
import com.mia.miababy.uiwidget.BlueFloatTabView;
import com.mia.miababy.util.ActivityNavigator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wish-list screens open and show what the backend stand-in served (data: wish-data). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class})
public class WishListScreensTest {

    private static BackendServer serve() throws Exception {
        return StartPath.serve(new File("src/test/resources/wish-data"));
    }

    private static void logIn() {
        MYUser user = new MYUser();
        user.id = "9";
        user.auth_session = "wish-session";
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.saveUser(user);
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
    public void bonusRecordOpenedFromALinkLoadsThatWishList() throws Exception {
        BackendServer backend = serve();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishListBonusRecordActivity.class)
                    .setData(Uri.parse("miyabaobei://wish_bonus?id=5&tab=rebate"));
            Robolectric.buildActivity(WishListBonusRecordActivity.class, intent).setup();
            StartPath.runFor(3000);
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

    /** A category tapped while the last one's list is still on its way shows its own list. */
    @Test
    public void topCategoriesTappedInQuickSuccessionShowTheLastOnesList() throws Exception {
        BackendServer backend = serve();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuperWishListActivity.class);
            Activity screen = Robolectric.buildActivity(SuperWishListActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            screen.findViewById(BlueFloatTabView.Right_Id).performClick();
            StartPath.runFor(3000);
            ViewGroup categories = (ViewGroup) screen.findViewById(R.id.tabs_container);
            // "7", then back to "0" before the answer for "7" has come.
            categories.getChildAt(1).findViewById(R.id.default_list_top_category_image).performClick();
            categories.getChildAt(0).findViewById(R.id.default_list_top_category_image).performClick();
            StartPath.runFor(3000);
            assertTrue(StartPath.visibleTexts(screen).toString(), StartPath.visibleTexts(screen).contains("WISH-DATA SUPER"));
            // Both requests are in flight at once, so they may reach the backend in either order.
            assertEquals(new HashSet<>(Arrays.asList("7", "0")), new HashSet<>(Arrays.asList(
                    sentParams(backend, "/wish/super", 3).getString("catid"), sentParams(backend, "/wish/super", 4).getString("catid"))));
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

    /** A category whose recommended lists all come on the first page goes on to the newest lists. */
    @Test
    public void categoryWishListGoesOnToTheNewsOnceAllRecommendedListsAreIn() throws Exception {
        BackendServer backend = serve();
        try {
            StartPath.serveAnswer(backend, new File("src/test/resources/wish-data"), "/wish/super", "all-recommended-on-one-page.json");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategorySuperWishListActivity.class)
                    .putExtra("CategoryId", "7").putExtra("catagoryName", "WISH-DATA TOYS");
            Robolectric.buildActivity(CategorySuperWishListActivity.class, intent).setup();
            StartPath.runFor(3000);
            assertEquals("recommend", sentParams(backend, "/wish/super", 1).getString("type"));
            JSONObject next = sentParams(backend, "/wish/super", 2);
            assertEquals("news", next.getString("type"));
            assertEquals(1, next.getInt("page"));
        } finally {
            backend.stop();
        }
    }

    /** The super wish list whose recommended lists all come on the first page goes on to the newest lists. */
    @Test
    public void superWishListGoesOnToTheNewsOnceAllRecommendedListsAreIn() throws Exception {
        BackendServer backend = serve();
        try {
            StartPath.serveAnswer(backend, new File("src/test/resources/wish-data"), "/wish/super", "all-recommended-on-one-page.json");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuperWishListActivity.class);
            Robolectric.buildActivity(SuperWishListActivity.class, intent).setup();
            StartPath.runFor(3000);
            assertEquals("recommend", sentParams(backend, "/wish/super", 1).getString("type"));
            JSONObject next = sentParams(backend, "/wish/super", 2);
            assertEquals("news", next.getString("type"));
            assertEquals(1, next.getInt("page"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void creatingAWishListSendsItAndTheProductGoesIntoIt() throws Exception {
        BackendServer backend = serve();
        try {
            logIn();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishListCreateActivity.class).putExtra("product_id", "P1");
            Activity screen = Robolectric.buildActivity(WishListCreateActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains("WISH-DATA MINE"));

            screen.findViewById(R.id.create_wishlist).performClick();
            StartPath.runFor(2000);
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            StartPath.shownText(popup, "WISH-DATA TOYS").performClick();
            Dialog dialog = StartPath.shownDialog();
            ((EditText) dialog.findViewById(R.id.inputEditText)).setText("WISH-DATA NEW");
            dialog.findViewById(R.id.confirmButton).performClick();
            StartPath.runFor(2000);
            JSONObject created = sentParams(backend, "/wish/create", 1);
            assertEquals("WISH-DATA NEW", created.getString("name"));
            assertEquals("7", created.getString("category_id"));
            assertTrue(StartPath.visibleTexts(screen).contains("WISH-DATA NEW"));

            screen.findViewById(R.id.submit_button).performClick();
            StartPath.runFor(2000);
            JSONObject added = sentParams(backend, "/wish/add", 1);
            assertEquals("22", added.getString("wish_id"));
            assertEquals("P1", added.getString("resource_id"));
            assertTrue(screen.isFinishing());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void wishListDetailShowsTheListAndPraisesIt() throws Exception {
        BackendServer backend = serve();
        try {
            logIn();
            ActivityNavigator.openWishList(RuntimeEnvironment.getApplication(), "31");
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(WishListDetailActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains("WISH-DATA DETAIL"));
            assertTrue(texts.toString(), texts.contains("WISH-DATA PRODUCT"));
            assertTrue(texts.toString(), texts.contains("Timeline praise: 3"));
            assertEquals("31", sentParams(backend, "/wish/detail", 1).getString("wish_id"));

            screen.findViewById(R.id.favorite_icon).performClick();
            StartPath.runFor(2000);
            assertEquals("31", sentParams(backend, "/wish/praise", 1).getString("id"));
            assertTrue(StartPath.visibleTexts(screen).contains("Timeline praise: 4"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void wishListDetailOpenedFromALinkLoadsThatWishList() throws Exception {
        BackendServer backend = serve();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishListDetailActivity.class)
                    .setData(Uri.parse("miyabaobei://wish_detail?id=31"));
            Robolectric.buildActivity(WishListDetailActivity.class, intent).setup();
            StartPath.runFor(3000);
            assertEquals("31", sentParams(backend, "/wish/detail", 1).getString("wish_id"));
        } finally {
            backend.stop();
        }
    }

    /** Wish list 31's detail page, scrolled to its comment footer, which lies below the rows (the list's last footer). */
    private static Activity detailAtItsComments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishListDetailActivity.class).putExtra("wish_id", "31");
        Activity screen = Robolectric.buildActivity(WishListDetailActivity.class, intent).setup().get();
        StartPath.runFor(3000);
        ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.wish_detail_list)).getRefreshableView();
        rows.setSelection(rows.getCount() - 1);
        StartPath.runFor(500);
        return screen;
    }

    @Test
    public void aCommentWhoseUserHasNoNicknameShowsOnTheDetail() throws Exception {
        BackendServer backend = serve();
        try {
            StartPath.serveAnswer(backend, new File("src/test/resources/wish-data"), "/wish/detail/", "comment-without-nickname.json");
            Activity screen = detailAtItsComments();
            List<String> texts = StartPath.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains(screen.getString(R.string.talkies_listreply_oneman_talkycontent, "", "WISH-DATA COMMENT")));
        } finally {
            backend.stop();
        }
    }

    /** A comment begins with its writer's name, and the name is the link to the writer's space. */
    @Test
    public void aCommentsWriterNameIsItsLink() throws Exception {
        BackendServer backend = serve();
        try {
            Activity screen = detailAtItsComments();
            TextView comment = (TextView) StartPath.shownText(screen.getWindow().getDecorView(),
                    screen.getString(R.string.talkies_listreply_oneman_talkycontent, "WISH-DATA FAN", "WISH-DATA COMMENT"));
            Spanned text = (Spanned) comment.getText();
            ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
            assertEquals("WISH-DATA FAN", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void theOwnerDeletesAProductInEditMode() throws Exception {
        BackendServer backend = serve();
        try {
            logIn();
            File answer = new File(backend.folderFor("/wish/detail/"), "response.json");
            String mine = new String(Files.readAllBytes(answer.toPath()), "UTF-8").replace("\"user_id\":\"3\"", "\"user_id\":\"9\"");
            Files.write(answer.toPath(), mine.getBytes("UTF-8"));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishListDetailActivity.class).putExtra("wish_id", "31");
            Activity screen = Robolectric.buildActivity(WishListDetailActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            assertTrue(StartPath.visibleTexts(screen).contains("WISH-DATA PRODUCT"));

            screen.findViewById(R.id.edit_mode_button).performClick();
            StartPath.runFor(500);
            assertTrue(screen.findViewById(R.id.wish_detail_item_del).isShown());
            screen.findViewById(R.id.wish_detail_item_del).performClick();
            ((AlertDialog) StartPath.shownDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            StartPath.runFor(2000);
            JSONObject sent = sentParams(backend, "/wish/remove", 1);
            assertEquals("41", sent.getString("wish_id"));
            assertEquals("1001", sent.getString("resource_id"));
            assertFalse(StartPath.visibleTexts(screen).contains("WISH-DATA PRODUCT"));
        } finally {
            backend.stop();
        }
    }
}
