package com.mia.miababy.module.product;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.mia.miababy.R;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.model.MYMonopoly;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.product.detail.ProductRateActivity;
import com.mia.miababy.module.product.list.ActivityProductListActivity;
import com.mia.miababy.module.product.list.MixtureSuitListActivity;
import com.mia.miababy.module.product.list.MonopolyDetailFragment;
import com.mia.miababy.module.product.list.MonopolyProductsActivity;
import com.mia.miababy.module.product.list.OutletProductsActivity;
import com.mia.miababy.module.product.list.SuningProductListActivity;
import com.mia.miababy.module.product.list.collocation.CollocationActivity;
import com.mia.miababy.module.product.list.collocation.CollocationDetailActivity;
import com.mia.miababy.module.toppick.detail.data.ProductSpuListInfo;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The product lists the app opens by route: a promotion's products, an outlet's, a product's suits and rates;
 *  the boutique and collocation pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ProductListsTest {

    private BackendServer backend;

    @Before
    public void serve() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/product-data"));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Starts the screen the route started and lets the stand-in answer. */
    private static Activity start(Class<? extends Activity> type) throws Exception {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        StartPath.runFor(2500);
        return activity;
    }

    /** Starts the screen the route started, lets the stand-in answer, and returns the shown texts. */
    private static List<String> open(Class<? extends Activity> type) throws Exception {
        return StartPath.visibleTexts(start(type));
    }

    /** A promotion's product list asks for the promotion's items and shows them under its name. */
    @Test
    public void promotionListShowsItsProducts() throws Exception {
        ActivityLauncher.openActivityProductListWithCategory(RuntimeEnvironment.getApplication(), "77", "PRODUCT-DATA PROMOTION", null);
        Activity activity = start(ActivityProductListActivity.class);
        List<String> texts = StartPath.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("以下商品参加：PRODUCT-DATA PROMOTION"));
        assertTrue(texts.toString(), texts.toString().contains("PRODUCT-DATA PROMOTION ITEM"));
        // The search header and the sort bar stand over the list's top; the promotion's name comes below them.
        View root = activity.getWindow().getDecorView();
        StartPath.assertReadable(StartPath.shownText(root, "商品分类/品牌/凑单价格"), activity.findViewById(R.id.popularity_text),
                StartPath.shownText(root, "以下商品参加：PRODUCT-DATA PROMOTION"), StartPath.shownText(root, "PRODUCT-DATA PROMOTION ITEM"));
    }

    /** A promotion answered without its content block: the list stops loading and says it has no products. */
    @Test
    public void promotionWithoutContentSaysItHasNoProducts() throws Exception {
        File answer = new File(backend.folderFor("/category/activityItemList/"), "response.json");
        Files.write(answer.toPath(), "{\"code\":200}".getBytes("UTF-8"));
        ActivityLauncher.openActivityProductListWithCategory(RuntimeEnvironment.getApplication(), "77", "PRODUCT-DATA PROMOTION", null);
        Activity activity = start(ActivityProductListActivity.class);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.outlet_products_empty)));
    }

    /** An outlet shows its title from the outlet info, then the products of its item search. */
    @Test
    public void outletShowsItsTitleAndProducts() throws Exception {
        ActivityLauncher.openOutletProducts(RuntimeEnvironment.getApplication(), "301", "PRODUCT-DATA OUTLET");
        List<String> texts = open(OutletProductsActivity.class);
        assertTrue(texts.toString(), texts.contains("PRODUCT-DATA OUTLET"));
        assertTrue(texts.toString(), texts.toString().contains("PRODUCT-DATA OUTLET ITEM"));
    }

    /** A brand's outlet shows the brand's header with its name above the outlet's products. */
    @Test
    public void brandOutletShowsTheBrandHeader() throws Exception {
        File answer = new File(backend.folderFor("/lists/index/"), "response.json");
        Files.write(answer.toPath(), ("{\"code\":200,\"content\":{\"type\":1,\"outlets_info\":{\"id\":\"301\",\"title\":\"PRODUCT-DATA OUTLET\"},"
                + "\"item_brand_info\":{\"id\":\"41\",\"name\":\"PRODUCT-DATA BRAND\"}}}").getBytes("UTF-8"));
        ActivityLauncher.openOutletProducts(RuntimeEnvironment.getApplication(), "301", "PRODUCT-DATA OUTLET");
        StartPath.assertReadable(start(OutletProductsActivity.class), "PRODUCT-DATA BRAND");
    }

    /** Opened by a link that names the outlet as its id, the outlet page asks for that outlet. */
    @Test
    public void anOutletLinkAsksForThatOutlet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutletProductsActivity.class).setData(android.net.Uri.parse("miyabaobei://outlet?id=301"));
        Robolectric.buildActivity(OutletProductsActivity.class, intent).setup();
        StartPath.runFor(2500);
        assertEquals("301", StartPath.sentParams(backend, "/lists/index/", 1).get("id").getAsString());
    }

    /** The intent ActivityLauncher.openSuningProductList sends for Suning activity 91, named PRODUCT-DATA SUNING. */
    private static Intent suningList() {
        return new Intent(RuntimeEnvironment.getApplication(), SuningProductListActivity.class)
                .putExtra("activityId", "91").putExtra("activityName", "PRODUCT-DATA SUNING");
    }

    /** A Suning activity's products are listed under a row with the activity's name. */
    @Test
    public void suningListShowsItsNameOverItsProducts() throws Exception {
        Activity activity = Robolectric.buildActivity(SuningProductListActivity.class, suningList()).setup().get();
        StartPath.runFor(2500);
        StartPath.assertReadable(activity, "PRODUCT-DATA SUNING", "PRODUCT-DATA SUNING ITEM");
    }

    /** A sort picked while the first page is on its way asks for the first page in that order. */
    @Test
    public void suningListSortedWhileItLoadsAsksForTheNewOrder() throws Exception {
        // Created only, so the first page's answer has not landed when the price sort is picked.
        ActivityController<SuningProductListActivity> controller = Robolectric.buildActivity(SuningProductListActivity.class, suningList()).create();
        controller.get().findViewById(R.id.price_layout).performClick();
        controller.start().postCreate(null).resume().visible();
        StartPath.runFor(2500);
        assertEquals(10, StartPath.sentParams(backend, "/search/suningActivityItemList/", 2).get("order").getAsInt());
        assertEquals(1, StartPath.sentParams(backend, "/search/suningActivityItemList/", 2).get("page").getAsInt());
    }

    /** A monopoly page, given its monopoly, is titled with its name and lists the monopoly's products. */
    @Test
    public void monopolyShowsItsProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonopolyProductsActivity.class).putExtra("monopoly", MYMonopoly.DIAPER);
        Activity activity = Robolectric.buildActivity(MonopolyProductsActivity.class, intent).setup().get();
        StartPath.runFor(2500);
        List<String> texts = StartPath.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains(MYMonopoly.DIAPER.name));
        assertTrue(texts.toString(), texts.toString().contains("PRODUCT-DATA MONOPOLY ITEM"));
        StartPath.assertReadable(activity, "返回", MYMonopoly.DIAPER.name, "PRODUCT-DATA MONOPOLY ITEM");
    }

    /** A monopoly answered without its products: the list stops loading and says it has no products. */
    @Test
    public void monopolyWithoutProductsSaysItHasNone() throws Exception {
        File answer = new File(backend.folderFor("/monopoly/lists/"), "response.json");
        Files.write(answer.toPath(), "{\"code\":200}".getBytes("UTF-8"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonopolyProductsActivity.class).putExtra("monopoly", MYMonopoly.DIAPER);
        Activity activity = Robolectric.buildActivity(MonopolyProductsActivity.class, intent).setup().get();
        StartPath.runFor(2500);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.sepcial_select_nodata)));
    }

    /** Recreated after a rotation, the monopoly page keeps the restored list only, not a second one over it. */
    @Test
    public void monopolyRecreatedKeepsOneList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonopolyProductsActivity.class).putExtra("monopoly", MYMonopoly.DIAPER);
        ActivityController<MonopolyProductsActivity> controller = Robolectric.buildActivity(MonopolyProductsActivity.class, intent).setup();
        controller.recreate();
        int lists = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MonopolyDetailFragment) {
                lists++;
            }
        }
        assertEquals(1, lists);
    }

    /** A product's suits come from the mixture list, titled as the answer says. */
    @Test
    public void suitListShowsTheSuits() throws Exception {
        ActivityLauncher.openMixtureSuitList(RuntimeEnvironment.getApplication(), "1001", ProductSpuListInfo.SourceType.spu);
        Activity activity = start(MixtureSuitListActivity.class);
        List<String> texts = StartPath.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("PRODUCT-DATA SUITS"));
        assertTrue(texts.toString(), texts.contains("PRODUCT-DATA SUIT"));
        // Each suit's title stands over its product row: name, price and buy button.
        StartPath.assertReadable(activity, "返回", "PRODUCT-DATA SUITS", "PRODUCT-DATA SUIT", "PRODUCT-DATA SUIT ITEM", "¥39", "立即购买");
    }

    /** A product's rates list its rates under the score header, each with its author. */
    @Test
    public void ratesShowTheProductsRates() throws Exception {
        ActivityNavigator.startProductRateListActivity(RuntimeEnvironment.getApplication(), "1001");
        List<String> texts = open(ProductRateActivity.class);
        assertTrue(texts.toString(), texts.contains("4.5"));
        assertTrue(texts.toString(), texts.contains("PRODUCT-DATA RATE"));
        assertTrue(texts.toString(), texts.contains("PRODUCT-DATA RATER"));
    }

    /** The collocation page opens on the boutique tab: its categories and recommended products. */
    @Test
    public void collocationPageShowsTheBoutique() throws Exception {
        Activity activity = Robolectric.buildActivity(CollocationActivity.class).setup().get();
        StartPath.runFor(2500);
        List<String> texts = StartPath.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("PRODUCT-DATA BOUTIQUE CATEGORY"));
        assertTrue(texts.toString(), texts.toString().contains("PRODUCT-DATA BOUTIQUE ITEM"));
        View root = activity.getWindow().getDecorView();
        StartPath.assertReadable(activity.findViewById(R.id.segment_left), activity.findViewById(R.id.segment_right),
                StartPath.shownText(root, "PRODUCT-DATA BOUTIQUE CATEGORY"), StartPath.shownText(root, "PRODUCT-DATA BOUTIQUE ITEM"));
    }

    /** The collocation tab lists the collocations in their compact form; a tap opens one's detail, expanded, with its products. */
    @Test
    public void collocationOpensItsDetail() throws Exception {
        Activity activity = Robolectric.buildActivity(CollocationActivity.class).setup().get();
        activity.findViewById(R.id.segment_right).performClick();
        StartPath.runFor(2500);
        assertTrue(StartPath.visibleTexts(activity).contains("PRODUCT-DATA COLLOCATION"));
        StartPath.assertReadable(activity, "PRODUCT-DATA COLLOCATION");
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.compact_view).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.expanded_view).getVisibility());
        row.performClick();
        Activity detail = start(CollocationDetailActivity.class);
        View header = detail.findViewById(R.id.main_item);
        assertEquals(View.GONE, header.findViewById(R.id.compact_view).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.expanded_view).getVisibility());
        List<String> texts = StartPath.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("PRODUCT-DATA COLLOCATION INTRO"));
        assertTrue(texts.toString(), texts.toString().contains("PRODUCT-DATA COLLOCATION ITEM"));
        StartPath.assertReadable(detail, "PRODUCT-DATA COLLOCATION INTRO");
        ListView rows = ((PullToRefreshListView) detail.findViewById(R.id.listview)).getRefreshableView();
        rows.setSelection(rows.getHeaderViewsCount());
        StartPath.runFor(100);
        StartPath.assertReadable(detail, "PRODUCT-DATA COLLOCATION ITEM");
    }

    /** Opened by a link that names the collocation as its id, the detail asks for that collocation. */
    @Test
    public void aCollocationLinkAsksForThatCollocation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollocationDetailActivity.class).setData(android.net.Uri.parse("miyabaobei://collocation_detail?id=81"));
        Robolectric.buildActivity(CollocationDetailActivity.class, intent).setup();
        StartPath.runFor(2500);
        assertEquals("81", StartPath.sentParams(backend, "/collocation/detail/", 1).get("id").getAsString());
    }

    /** Pulled down after it has loaded, a collocation's detail lists its products once. */
    @Test
    public void collocationDetailRefreshedListsItsProductsOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollocationDetailActivity.class).putExtra("collocationId", "81");
        Activity detail = Robolectric.buildActivity(CollocationDetailActivity.class, intent).setup().get();
        StartPath.runFor(2500);
        PullToRefreshListView list = (PullToRefreshListView) detail.findViewById(R.id.listview);
        StartPath.pull(list);
        StartPath.runFor(2500);
        ListView rows = list.getRefreshableView();
        assertEquals(1, rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }

    /** Serves the collocation list with the given rows (PRODUCT-DATA COLLOCATION 1, 2, ...) for every page. */
    private void serveCollocations(int rows) throws Exception {
        StringBuilder lists = new StringBuilder();
        for (int i = 1; i <= rows; i++) {
            lists.append(i > 1 ? "," : "").append("{\"id\":\"").append(80 + i).append("\",\"title\":\"PRODUCT-DATA COLLOCATION ").append(i).append("\"}");
        }
        File answer = new File(backend.folderFor("/collocation/lists/"), "response.json");
        Files.write(answer.toPath(), ("{\"code\":200,\"content\":{\"lists\":[" + lists + "]}}").getBytes("UTF-8"));
    }

    /** Pulled down while its next page is on its way, the collocation list keeps the rows it shows. */
    @Test
    public void collocationListPulledWhileItsNextPageLoadsKeepsItsRows() throws Exception {
        // More rows than the screen holds, so the next page is asked for only at the end.
        serveCollocations(20);
        Activity activity = Robolectric.buildActivity(CollocationActivity.class).setup().get();
        activity.findViewById(R.id.segment_right).performClick();
        StartPath.runFor(2500);
        // The next page is the last one: it has no collocations.
        serveCollocations(0);
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.listview);
        StartPath.scrollToEnd(list.getRefreshableView());
        StartPath.pull(list);
        StartPath.runFor(2000);
        assertEquals(2, StartPath.sentParams(backend, "/collocation/lists", 2).get("page").getAsInt());
        List<String> texts = StartPath.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("PRODUCT-DATA COLLOCATION 20"));
    }
}
