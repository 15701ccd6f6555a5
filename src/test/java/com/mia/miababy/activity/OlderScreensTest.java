package com.mia.miababy.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mia.analytics.api.Analytics;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.fragment.RegisterFragment;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.account.reset.InputPasswordActivity;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.cart.ShoppingCartFragment;
import com.mia.miababy.module.shop.store.StoreMainActivity;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.welfare.WelfareHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's screens that stand once, opened from the places the program has for them,
 * with the stand-in serving src/test/resources/old-data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OlderScreensTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/old-data"));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The feature tips show one after another on each tap, and the last tap closes the screen. */
    @Test
    public void featureTipsShowOneByOneAndTheLastTapCloses() throws Exception {
        FeatureTipActivity tips = Robolectric.buildActivity(FeatureTipActivity.class).setup().get();
        ViewGroup container = (ViewGroup) tips.findViewById(R.id.feature_tip_container);
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        container.performClick();
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, container.getChildAt(1).getVisibility());
        container.performClick();
        assertTrue(tips.isFinishing());
    }

    /** The app's cart route opens the cart screen (the cart fragment outside home's tab), which lists the signed-in user's cart. */
    @Test
    public void cartRouteOpensTheCartScreenWithTheUsersCart() throws Exception {
        // Signed in as the app does it once the privacy protocol is accepted (analytics then runs).
        Analytics.init(app, "test");
        MYUser user = new MYUser();
        user.id = "1001";
        user.auth_session = "old-data-session";
        UserSession.saveUser(user);
        try {
            ActivityLauncher.openCart(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(CartActivity.class.getName(), intent.getComponent().getClassName());
            CartActivity cart = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
            StartPath.runFor(2000);
            List<String> texts = StartPath.visibleTexts(cart);
            assertTrue(texts.toString(), texts.contains("OLD-DATA STORE"));
            assertTrue(texts.toString(), texts.contains("OLD-DATA CART PRODUCT"));
            assertTrue(texts.toString(), texts.contains("¥45"));
        } finally {
            // The session is static: the next test starts signed out.
            UserSession.logout();
        }
    }

    /** The older cart's reload-failure toasts, by their pinned ids, read the network-error hint and the cart refresh error. */
    @Test
    public void olderCartReloadFailureToastsReadTheErrors() {
        assertEquals(app.getString(R.string.netwrok_error_hint), app.getString(2131100513));
        assertEquals(app.getString(R.string.shopping_cart_refresh_error), app.getString(2131101180));
    }

    /** Recreated after a rotation, the cart screen holds the restored cart only, not a second cart over it. */
    @Test
    public void cartScreenRecreatedHoldsOneCart() throws Exception {
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class).setup();
        controller.recreate();
        int carts = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoppingCartFragment) {
                carts++;
            }
        }
        assertEquals(1, carts);
    }

    /** The welfare Friday page opens from its reminder's notification link and shows the promotion's and the brands' items. */
    @Test
    public void welfareFridayOpensFromItsReminderLinkAndShowsItsItems() throws Exception {
        // The link WelfareFridayApi puts in the reminder, opened as LocalReminderReceiver opens it.
        Intent intent = Intent.parseUri("shopapp://benefit_friday?promotion_id=7", 0);
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(WelfareHomeActivity.class.getName(), target.activityInfo.name);
        intent.setClassName(app, target.activityInfo.name);
        WelfareHomeActivity welfare = Robolectric.buildActivity(WelfareHomeActivity.class, intent).setup().get();
        StartPath.runFor(3000);
        List<String> texts = StartPath.visibleTexts(welfare);
        assertTrue(texts.toString(), texts.contains("OLD-DATA HOT ITEM"));
        assertTrue(texts.toString(), texts.contains("OLD-DATA BRAND ITEM"));
        View hot = (View) StartPath.shownText(welfare.getWindow().getDecorView(), "OLD-DATA HOT ITEM").getParent();
        StartPath.assertReadable(hot.findViewById(R.id.product_name_view), hot.findViewById(R.id.price_view),
                hot.findViewById(R.id.mark_price_view), hot.findViewById(R.id.button_desc_view), hot.findViewById(R.id.button_view));
    }

    /** A hot item's promotion without text is left out, for a plus member and a signed-out user alike; its other tag shows. */
    @Test
    public void welfareHotItemLeavesOutAPromotionWithoutText() throws Exception {
        StartPath.serveAnswer(backend, new File("src/test/resources/old-data"), "brand/welfareFriday", "untitled-promotion.json");
        Analytics.init(app, "test");
        MYUser user = new MYUser();
        user.id = "1001";
        user.auth_session = "old-data-session";
        user.plus_type = 2;
        UserSession.saveUser(user);
        try {
            for (int i = 0; i < 2; i++) {
                WelfareHomeActivity welfare = Robolectric.buildActivity(WelfareHomeActivity.class).setup().get();
                StartPath.runFor(3000);
                List<String> texts = StartPath.visibleTexts(welfare);
                assertTrue(texts.toString(), texts.contains("OLD-DATA HOT ITEM"));
                assertTrue(texts.toString(), texts.contains("OLD-DATA TAG"));
                // The second round as a signed-out user.
                UserSession.logout();
            }
        } finally {
            UserSession.logout();
        }
    }

    /** The registration page sends the number for a code, then its next step checks the typed code and asks for the password. */
    @Test
    public void registrationSendsTheNumberThenTheCodeIsCheckedOnItsNextStep() throws Exception {
        // The older login screen that held this page stays out (module LoginActivity is the copy built): a plain screen holds it.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).create();
        BaseActivity host = controller.get();
        host.setContentView(new FrameLayout(host));
        controller.start().postCreate(null).resume().visible();
        RegisterFragment register = new RegisterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, register).commitNow();
        View page = register.getView();
        ((MYDeleteEditText) page.findViewById(R.id.reg_number)).getEditText().setText("13800000000");
        page.findViewById(R.id.reg_next).performClick();
        StartPath.runFor(2000);
        assertNotNull(backend.sent("/account/verifyCode/", 1));

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("13800000000", next.getStringExtra("moblieNub"));
        InputVerifyActivity verify = Robolectric.buildActivity(InputVerifyActivity.class, next).setup().get();
        ((MYDeleteEditText) verify.findViewById(R.id.code_input)).getEditText().setText("1234");
        ((Button) verify.findViewById(R.id.next_button)).performClick();
        StartPath.runFor(2000);
        assertNotNull(backend.sent("/account/checkVerifyCode/", 1));
        Intent password = shadowOf(verify).getNextStartedActivity();
        assertEquals("com.mia.miababy.module.account.reset.InputPasswordActivity", password.getComponent().getClassName());
        assertEquals("1234", password.getStringExtra("verifyCode"));
    }

    /** Back on the registration's code and password steps asks first; the screen closes only once that is confirmed. */
    @Test
    public void backOnTheRegistrationStepsAsksBeforeLeaving() throws Exception {
        ActivityNavigator.startInputVerifyActivity(app, "13800000000");
        Activity verify = Robolectric.buildActivity(InputVerifyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ActivityLauncher.openInputPassword(app, "0086", "13800000000", "1234");
        Activity password = Robolectric.buildActivity(InputPasswordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (Activity step : new Activity[]{verify, password}) {
            step.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            step.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertFalse(step.toString(), step.isFinishing());
            Dialog asked = StartPath.shownDialog();
            assertTrue(asked.isShowing());
            ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StartPath.runFor(100);
            assertTrue(step.toString(), step.isFinishing());
        }
    }

    /** A store category tapped on the store page opens the older product list, which asks for that store's category and lists what was served. */
    @Test
    public void storeCategoryOpensTheProductListOfThatCategory() throws Exception {
        ActivityLauncher.openStoreMain(app, "601");
        StoreMainActivity store = Robolectric.buildActivity(StoreMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        StartPath.runFor(2000);
        store.findViewById(R.id.categoriesContainer).performClick();
        ListView categories = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.categoriesList);
        categories.performItemClick(categories.getChildAt(0), 0, 0);

        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(ActivityProductListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityProductListActivity list = Robolectric.buildActivity(ActivityProductListActivity.class, intent).setup().get();
        StartPath.runFor(2000);
        List<String> texts = StartPath.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("OLD-DATA CATEGORY"));
        assertTrue(texts.toString(), texts.contains("OLD-DATA CATEGORY PRODUCT"));
        assertTrue(texts.toString(), texts.contains("¥58"));
        // getHost sends its parameters as "shopapp" + JSON, base64-encoded.
        String params = new JsonParser().parse(backend.sent("/search/getSearchStoreItems/", 1)).getAsJsonObject()
                .getAsJsonObject("form").get("params").getAsString();
        JsonObject sent = new JsonParser().parse(new String(Base64.getDecoder().decode(params), "UTF-8").substring("shopapp".length())).getAsJsonObject();
        assertEquals("601", sent.get("store_id").getAsString());
        assertEquals("77", sent.get("category_id").getAsString());
        assertEquals("2", sent.get("select_type").getAsString());
    }

    /** Opened by a link that names the promotion as its id, the older product list asks for that promotion's products. */
    @Test
    public void aPromotionLinkAsksForThatPromotionsProducts() throws Exception {
        Intent intent = new Intent(app, ActivityProductListActivity.class).setData(android.net.Uri.parse("miyabaobei://activity_product_list?id=88"));
        Robolectric.buildActivity(ActivityProductListActivity.class, intent).setup();
        StartPath.runFor(2000);
        assertEquals("88", StartPath.sentParams(backend, "/category/activityItemList/", 1).get("promotion_id").getAsString());
    }

    /** A filter picked on the older product list stays alone in the bar when the next answer offers no filters: the one not picked goes. */
    @Test
    public void aPickedFilterStaysAloneWhenTheNextAnswerHasNoFilters() throws Exception {
        File data = new File("src/test/resources/old-data");
        StartPath.serveAnswer(backend, data, "search/getSearchStoreItems", "two-filters.json");
        ActivityLauncher.openStoreCategoryProduct(app, "601", "77", "OLD-DATA CATEGORY", "2");
        ActivityProductListActivity list = Robolectric.buildActivity(ActivityProductListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        StartPath.runFor(2000);
        View window = list.getWindow().getDecorView();
        StartPath.shownText(window, "品牌").performClick();
        StartPath.runFor(500);

        StartPath.serveAnswer(backend, data, "search/getSearchStoreItems", "no-filters.json");
        StartPath.shownText(window, "OLD-DATA BRAND").performClick();
        StartPath.runFor(2000);
        List<String> texts = StartPath.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("OLD-DATA BRAND"));
        assertFalse(texts.toString(), texts.contains("价格区间"));
    }
}
