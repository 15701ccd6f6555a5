package com.mia.miababy.module.product;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.product.detail.AllProductDetailActivity;
import com.mia.miababy.module.product.detail.ProductDetailActivity;
import com.mia.miababy.module.product.detail.dialog.CommissionShareDialog;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ProductDetailActivityTest {

    /** The product page shows the product once both its detail and its sale info are in. */
    @Test
    public void pageShowsTheProductOnceDetailAndSaleInfoAreIn() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/product-data"));
        try {
            ProductDetailActivity page = openPage("1001");
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("PRODUCT-DATA NAME"));
            assertTrue(texts.toString(), texts.contains("¥88"));
            assertTrue(texts.toString(), texts.contains("PRODUCT-DATA SPEC"));
        } finally {
            backend.stop();
        }
    }

    /** In the spec sheet, whose button row leaves out the share button, tapping add to cart adds the product to the cart. */
    @Test
    public void specSheetButtonAfterASkippedShareButtonAddsToCart() throws Exception {
        File data = new File("src/test/resources/product-data");
        BackendServer backend = StartPath.serve(data);
        try {
            StartPath.serveAnswer(backend, data, "item/saleInfo", "share-first.json");
            StartPath.serveAnswer(backend, data, "item/stocklist", "one-size.json");
            ProductDetailActivity page = openPage("1001");
            assertTrue(tap(page.getWindow().getDecorView(), "PRODUCT-DATA ADD"));
            StartPath.runFor(2000);
            assertTrue(tap(StartPath.shownDialog().getWindow().getDecorView(), "PRODUCT-DATA ADD"));
            StartPath.runFor(2000);
            assertEquals("1001", StartPath.sentParams(backend, "topcart/add", 1).get("item_id").getAsString());
        } finally {
            backend.stop();
        }
    }

    /** A plus member's share tap on a groupon product whose sale info has no plain sale part opens the commission share. */
    @Test
    public void plusShareOfAGrouponWithoutPlainSaleInfoOpensTheCommissionShare() throws Exception {
        File data = new File("src/test/resources/product-data");
        BackendServer backend = StartPath.serve(data);
        try {
            StartPath.serveAnswer(backend, data, "item/saleInfo", "groupon.json");
            MYUser user = new MYUser();
            user.id = "9";
            user.plus_type = 2;
            Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
            UserSession.saveUser(user);
            ProductDetailActivity page = openPage("1001");
            assertTrue(page.findViewById(android.R.id.button1).isShown());
            page.findViewById(android.R.id.button1).performClick();
            assertTrue(StartPath.shownDialog() instanceof CommissionShareDialog);
            assertTrue(StartPath.shownDialog().isShowing());
        } finally {
            Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
            UserSession.logout();
            backend.stop();
        }
    }

    /**
     * The product page, opened as the app opens it, by the product's id: the type screen asks for the product's type,
     * then opens the product page with the type and the sale info url.
     */
    private static ProductDetailActivity openPage(String id) throws Exception {
        ActivityLauncher.openProductDetail(RuntimeEnvironment.getApplication(), id);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(AllProductDetailActivity.class, intent).setup();
        StartPath.runFor(2000);
        intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        StartPath.runFor(3000);
        return page;
    }

    /** Taps the clickable view that holds the shown text (a button's text may carry a line break). */
    private static boolean tap(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opened without the optional item type and sale url, the page still loads and asks for the plain item list. */
    @Test
    public void pageOpensWithoutOptionalGoodsInfo() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/product-data"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
            intent.putExtra("id", "1001");
            Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
            StartPath.runFor(2000);
            assertEquals("item", StartPath.sentParams(backend, "recommend/getRecommendItem", 1).get("type").getAsString());
        } finally {
            backend.stop();
        }
    }
}
