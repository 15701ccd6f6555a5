package com.mia.miababy.module.toppick;

import android.content.Intent;
import android.view.View;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.product.detail.AllProductDetailActivity;
import com.mia.miababy.module.toppick.detail.ProductDetailActivity;
import com.mia.miababy.module.toppick.report.ToppickReportCreateActivity;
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

/** The toppick pages, opened by the routes the app calls. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ToppickPagesTest {

    /** The report form of an order's toppick product shows the product the publish init answers. */
    @Test
    public void reportFormShowsTheProduct() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/product-data"));
        try {
            ToppickReportCreateActivity page = openReportForm();
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("PRODUCT-DATA REPORT PRODUCT"));
        } finally {
            backend.stop();
        }
    }

    /** Pressing back on the report form before the publish init has come in closes the form. */
    @Test
    public void reportFormClosesOnBackBeforeItsInitCameIn() throws Exception {
        // The toppick folder has no publish init answer (koubei/issue_init gets 404).
        BackendServer backend = StartPath.serve(new File("src/test/resources/product-data/toppick"));
        try {
            ToppickReportCreateActivity page = openReportForm();
            page.onBackPressed();
            assertTrue(page.isFinishing());
        } finally {
            backend.stop();
        }
    }

    /** The header's back button on the report form, with nothing written, leaves the form. */
    @Test
    public void reportFormHeaderBackLeavesTheForm() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/product-data"));
        try {
            ToppickReportCreateActivity page = openReportForm();
            ((CommonHeader) page.findViewById(R.id.toppick_report_common_header)).getLeftButton().performClick();
            assertTrue(page.isFinishing());
        } finally {
            backend.stop();
        }
    }

    /** A product of a toppick base type opens, through the type screen, the toppick page, which shows it. */
    @Test
    public void toppickProductOpensTheToppickPage() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/product-data/toppick"));
        try {
            ProductDetailActivity page = openToppickProduct();
            // The top picture fills the small screen: the price row and the name row follow it.
            ((PullToRefreshRecyclerView) page.findViewById(R.id.toppick_product_detail_list)).getRefreshableView().scrollToPosition(2);
            StartPath.runFor(500);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("PRODUCT-DATA TOPPICK NAME"));
            // The head navigation has come in over the list: its first tab is laid out, apart from the name.
            StartPath.assertReadable(page, "商品", "PRODUCT-DATA TOPPICK NAME");
        } finally {
            backend.stop();
        }
    }

    /** On the toppick page, the spec sheet of a product with no spec groups and no suits opens, and its buy button adds the product to the cart. */
    @Test
    public void specSheetOfAProductWithoutGroupsOrSuitsAddsToCart() throws Exception {
        File data = new File("src/test/resources/product-data/toppick");
        BackendServer backend = StartPath.serve(data);
        try {
            StartPath.serveAnswer(backend, data, "item/saleInfo", "spu.json");
            StartPath.serveAnswer(backend, data, "item/property", "no-groups.json");
            ProductDetailActivity page = openToppickProduct();
            assertTrue(tap(page.findViewById(R.id.buy_button), "PRODUCT-DATA ADD"));
            StartPath.runFor(2000);
            assertTrue(tap(StartPath.shownDialog().getWindow().getDecorView(), "PRODUCT-DATA ADD"));
            StartPath.runFor(2000);
            assertEquals("5001", StartPath.sentParams(backend, "topcart/add", 1).get("item_id").getAsString());
        } finally {
            backend.stop();
        }
    }

    /** On the toppick page, a product whose sale info has a groupon module with a sub-group shows the sub-group's row. */
    @Test
    public void grouponModuleShowsItsSubGroup() throws Exception {
        File data = new File("src/test/resources/product-data/toppick");
        BackendServer backend = StartPath.serve(data);
        try {
            StartPath.serveAnswer(backend, data, "item/saleInfo", "groupon.json");
            ProductDetailActivity page = openToppickProduct();
            ((PullToRefreshRecyclerView) page.findViewById(R.id.toppick_product_detail_list)).getRefreshableView().scrollToPosition(3);
            StartPath.runFor(500);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("PRODUCT-DATA SUB GROUP"));
            StartPath.assertReadable(page, "PRODUCT-DATA LEADER", "PRODUCT-DATA SUB GROUP");
        } finally {
            backend.stop();
        }
    }

    /** The report form of order O1's product 1001, opened by its route. */
    private static ToppickReportCreateActivity openReportForm() throws Exception {
        ActivityLauncher.openToppickReport(RuntimeEnvironment.getApplication(), "O1", "1001", "M");
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ToppickReportCreateActivity page = Robolectric.buildActivity(ToppickReportCreateActivity.class, intent).setup().get();
        StartPath.runFor(2000);
        return page;
    }

    /** Product 5001 (a toppick base type), opened by its id: the type screen opens the product's page. */
    private static ProductDetailActivity openToppickProduct() throws Exception {
        ActivityLauncher.openProductDetail(RuntimeEnvironment.getApplication(), "5001");
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(AllProductDetailActivity.class, intent).setup();
        StartPath.runFor(2000);
        intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        StartPath.runFor(3000);
        return page;
    }

    /** Taps the clickable view that holds the shown text. */
    private static boolean tap(View root, String text) {
        View view = StartPath.shownText(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view != null && view.performClick();
    }
}
