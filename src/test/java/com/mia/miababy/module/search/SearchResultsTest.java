package com.mia.miababy.module.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mia.miababy.R;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.category.home.CategoryItemSecondaryRowView;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Products found from home: a keyword searched from the search entry, a sub category tapped on the Category tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SearchResultsTest {

    private static final File DATA = new File("src/test/resources/search-data");

    private BackendServer backend;
    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        backend = StartPath.serve(DATA);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartPath.runFor(2000);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Home's search entry opens the search screen; the typed keyword, submitted, lists the found products. */
    @Test
    public void keywordFromHomeShowsTheFoundProducts() throws Exception {
        home.findViewById(R.id.home_search_entry).performClick();
        Activity filter = StartPath.next(home);
        assertEquals(ProductSearchFilterActivity.class, filter.getClass());
        StartPath.runFor(1000);
        assertTrue(StartPath.visibleTexts(filter).contains("SEARCH-DATA HOT WORD"));

        EditText input = (EditText) filter.findViewById(R.id.search_head_input_text);
        input.setText("SEARCH-DATA KEY");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = StartPath.next(filter);
        assertEquals(HomeSearchProductActivity.class, results.getClass());
        StartPath.runFor(2500);

        // getMia sends its parameters as "shopapp" + JSON, base64-encoded.
        String params = new JsonParser().parse(backend.sent("/search/getSearchItems/", 1)).getAsJsonObject()
                .getAsJsonObject("form").get("params").getAsString();
        JsonObject sent = new JsonParser().parse(new String(Base64.getDecoder().decode(params), "UTF-8").substring("shopapp".length())).getAsJsonObject();
        assertEquals("SEARCH-DATA KEY", sent.get("key").getAsString());
        assertRowShown(results, "SEARCH-DATA FOUND ONE");
        assertRowShown(results, "SEARCH-DATA FOUND TWO");
        assertSortOptionsShown(results);
    }

    /** A sub category tapped on the Category tab opens its product list, which settles and shows the products. The
     *  answer carries a brand filter, as the server's do: ResultHeaderListener asks for layout until the filter row's
     *  top equals the bar's height, which a row hidden before its first layout (no filters) never reaches. */
    @Test
    public void subCategoryShowsItsProducts() throws Exception {
        TabHost tabHost = (TabHost) home.findViewById(android.R.id.tabhost);
        tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        StartPath.runFor(2000);
        View cell = cellOf(textView(home.getWindow().getDecorView(), "SEARCH-DATA SUB CATEGORY"));
        cell.performClick();
        Activity results = StartPath.next(home);
        assertEquals(ProductSearchResultActivity.class, results.getClass());
        StartPath.runFor(2500);

        assertRowShown(results, "SEARCH-DATA CATEGORY ONE");
        assertRowShown(results, "SEARCH-DATA CATEGORY TWO");
        assertSortOptionsShown(results);
    }

    /** A sub category answer without its content block shows the Category tab's empty notice, not an endless loading. */
    @Test
    public void subCategoriesWithoutContentShowTheEmptyNotice() throws Exception {
        StartPath.serveAnswer(backend, DATA, "category/getSonCategorys", "no-content.json");
        openCategoryTab();

        List<String> texts = StartPath.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.category_second_empty)));
        assertTrue(texts.toString(), texts.contains("SEARCH-DATA CATEGORY"));
    }

    /** Offline, the first category tapped and another one right after: the first one's failure, answered late from
     *  the cached sub categories, puts no rows into the other category's list. */
    @Test
    public void aReplacedCategorysFailureAddsNoRows() throws Exception {
        StartPath.serveAnswer(backend, DATA, "category/getFatherCategorys", "two-categories.json");
        openCategoryTab();
        assertTrue(StartPath.visibleTexts(home.getWindow().getDecorView()).contains("SEARCH-DATA SUB CATEGORY"));

        assertTrue(new File(backend.folderFor("category/getSonCategorys"), "response.json").delete());
        ListView topList = (ListView) home.findViewById(R.id.top_list);
        View first = topList.getChildAt(0);
        View other = topList.getChildAt(1);
        other.performClick();
        first.performClick();
        other.performClick();
        StartPath.runFor(2000);

        ListView secondList = ((PullToRefreshListView) home.findViewById(R.id.second_list)).getRefreshableView();
        assertEquals(0, secondList.getAdapter().getCount() - secondList.getHeaderViewsCount() - secondList.getFooterViewsCount());
        assertFalse(StartPath.visibleTexts(home.getWindow().getDecorView()).contains("SEARCH-DATA SUB CATEGORY"));
    }

    /** A sub category's products opened from a link that presets a brand filter, then a word of the search bar
     *  removed: the search for the words left is sent without the brand filter, whose button the new search cleared. */
    @Test
    public void aNewKeywordIsSearchedWithoutTheClearedFilter() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://category_detail?id=602&name=SEARCH-DATA%20SUB%20CATEGORY&brand_id=701"));
        Activity results = Robolectric.buildActivity(ProductSearchResultActivity.class, link).setup().get();
        StartPath.runFor(2500);
        assertEquals("701", StartPath.sentParams(backend, "/category/filterOrder/", 1).get("brand_id").getAsString());

        textView(results.getWindow().getDecorView(), "SUB").performClick();
        StartPath.runFor(1500);
        JsonObject sent = StartPath.sentParams(backend, "/search/getSearchItems/", 1);
        assertEquals("SEARCH-DATA CATEGORY", sent.get("key").getAsString());
        assertFalse(sent.toString(), sent.has("brand_id"));
    }

    /** A sub category's products opened from a link whose price bounds are not whole numbers: the screen opens, and
     *  the search is sent with the bounds as the link gives them. */
    @Test
    public void aLinkWithDecimalPricesIsSearchedWithThem() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://category_detail?id=602&name=SEARCH-DATA%20SUB%20CATEGORY&min_price=9.9&max_price=99.9"));
        Activity results = Robolectric.buildActivity(ProductSearchResultActivity.class, link).setup().get();
        StartPath.runFor(2500);
        JsonObject sent = StartPath.sentParams(backend, "/category/filterOrder/", 1);
        assertEquals("9.9", sent.get("min_price").getAsString());
        assertEquals("99.9", sent.get("max_price").getAsString());
        assertRowShown(results, "SEARCH-DATA CATEGORY ONE");
    }

    /** A keyword's results asked for their next page, and a new keyword searched before that page answers: the new
     *  keyword's first page is asked for, not dropped while the old page loads. */
    @Test
    public void aNewKeywordWhileTheNextPageLoadsIsSearched() throws Exception {
        Intent intent = new Intent(home, HomeSearchProductActivity.class).putExtra("keyword", "SEARCH-DATA KEY");
        HomeSearchProductActivity results = Robolectric.buildActivity(HomeSearchProductActivity.class, intent).setup().get();
        StartPath.runFor(2500);
        HomeSearchProductFragment list = null;
        for (Fragment fragment : results.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeSearchProductFragment) {
                list = (HomeSearchProductFragment) fragment;
            }
        }
        // The next page, as a scroll near the list's end asks for it; the new keyword before that page answers.
        Method loadMore = HomeSearchProductFragment.class.getDeclaredMethod("checkLoadMore");
        loadMore.setAccessible(true);
        loadMore.invoke(list);
        results.searchForceRefresh("SEARCH-DATA NEW");
        StartPath.runFor(2000);
        List<String> pages = new ArrayList<>();
        for (int n = 1; backend.sent("/search/getSearchItems/", n) != null; n++) {
            JsonObject sent = StartPath.sentParams(backend, "/search/getSearchItems/", n);
            pages.add(sent.get("key").getAsString() + " page " + sent.get("page").getAsInt());
        }
        assertTrue(pages.toString(), pages.contains("SEARCH-DATA NEW page 1"));
    }

    /** A keyword's results, and the word-of-mouth bar under them tapped: the group tab opens and searches the keyword's
     *  hot posts, and a new keyword searched there searches the new keyword's. */
    @Test
    public void theWordOfMouthBarSearchesTheKeywordsPosts() throws Exception {
        Intent intent = new Intent(home, HomeSearchProductActivity.class).putExtra("keyword", "SEARCH-DATA KEY");
        HomeSearchProductActivity results = Robolectric.buildActivity(HomeSearchProductActivity.class, intent).setup().get();
        StartPath.runFor(2500);

        results.findViewById(R.id.kouBeiRL).performClick();
        StartPath.runFor(2000);
        assertEquals(1, results.currentPosition);
        assertEquals("SEARCH-DATA KEY", StartPath.sentParams(backend, "/search/hot_subjects", 1).get("key").getAsString());

        results.onTagRemoved("SEARCH-DATA NEW");
        StartPath.runFor(2000);
        assertEquals("SEARCH-DATA NEW", StartPath.sentParams(backend, "/search/hot_subjects", 2).get("key").getAsString());
    }

    /** A keyword submitted on the search screen that miyabaobei://search opens, answered without a content block: the
     *  results page stops loading. */
    @Test
    public void aSearchAnswerWithoutContentEndsTheLoading() throws Exception {
        StartPath.serveAnswer(backend, DATA, "search/getSearchItems", "no-content.json");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://search"));
        ProductSearchActivity search = Robolectric.buildActivity(ProductSearchActivity.class, link).setup().get();
        StartPath.runFor(1000);

        EditText input = (EditText) search.findViewById(R.id.search_head_input_text);
        input.setText("SEARCH-DATA KEY");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartPath.runFor(2000);
        assertNotNull(backend.sent("/search/getSearchItems/", 1));
        assertTrue(search.resultsFragment.loadingView.isContentShow());
    }

    /** A category's results with their word-of-mouth tab (CategorySearchResultActivity), whose products and posts are
     *  answered without a content block: each page shows its empty notice. */
    @Test
    public void categoryResultsWithoutContentShowTheEmptyNotice() throws Exception {
        StartPath.serveAnswer(backend, DATA, "category/filterOrder", "no-content.json");
        StartPath.serveAnswer(backend, DATA, "koubei/categorysearch", "no-content.json");
        Intent intent = new Intent(home, CategorySearchResultActivity.class)
                .putExtra("id", "602").putExtra("type", "category").putExtra("title", "SEARCH-DATA SUB CATEGORY");
        CategorySearchResultActivity results = Robolectric.buildActivity(CategorySearchResultActivity.class, intent).setup().get();
        StartPath.runFor(2000);

        assertEquals("602", StartPath.sentParams(backend, "/category/filterOrder/", 1).get("c_id").getAsString());
        StartPath.assertReadable(results, results.getString(R.string.search_result_empty_text));

        results.findViewById(R.id.miyaTab).performClick();
        StartPath.runFor(2000);
        assertEquals("602", StartPath.sentParams(backend, "/koubei/categorysearch/", 1).get("category_id").getAsString());
        // The tab's page slides in on drawing, which Robolectric does not do: its loading view's state is read instead.
        CategorySearchMiYaFragment posts = null;
        for (Fragment page : results.getSupportFragmentManager().getFragments()) {
            if (page instanceof CategorySearchMiYaFragment) {
                posts = (CategorySearchMiYaFragment) page;
            }
        }
        assertEquals(View.VISIBLE, posts.loadingView.getEmptyView().getVisibility());
    }

    /** A keyword searched within a sale's products, answered without a content block: the results page stops loading
     *  and shows its empty notice. */
    @Test
    public void aSaleSearchAnswerWithoutContentShowsTheEmptyNotice() throws Exception {
        StartPath.serveAnswer(backend, DATA, "search/getActivityItems", "no-content.json");
        Intent intent = new Intent(home, SearchActivityProductListResultActivity.class)
                .putExtra("activityId", "801").putExtra("keyword", "SEARCH-DATA KEY");
        SearchActivityProductListResultActivity results = Robolectric.buildActivity(SearchActivityProductListResultActivity.class, intent).setup().get();
        StartPath.runFor(2000);

        assertEquals("801", StartPath.sentParams(backend, "/search/getActivityItems/", 1).get("activity_id").getAsString());
        assertFalse(results.pageLoadingView.getLoadingView().isShown());
        StartPath.assertReadable(results, results.getString(R.string.search_result_empty_text));
    }

    private void openCategoryTab() throws InterruptedException {
        TabHost tabHost = (TabHost) home.findViewById(android.R.id.tabhost);
        tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        StartPath.runFor(2000);
    }

    /** The product's name is shown, and its row of the list lies within the window, the name apart from the price. */
    private static void assertRowShown(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        List<String> texts = StartPath.visibleTexts(root);
        assertTrue(texts.toString(), texts.contains(name));
        View row = textView(root, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        int[] at = new int[2];
        row.getLocationInWindow(at);
        assertTrue(name + " row top " + at[1], at[1] >= 0);
        assertTrue(name + " row bottom " + (at[1] + row.getHeight()) + " of " + root.getHeight(),
                row.getHeight() > 0 && at[1] + row.getHeight() <= root.getHeight());
        StartPath.assertReadable(textView(row, name), row.findViewById(R.id.product_sale_price));
    }

    /** The sort bar's options show their words, each apart from the others (commission shows for plus members only). */
    private static void assertSortOptionsShown(Activity activity) {
        int[] ids = {R.id.popularity_text, R.id.sales_text, R.id.price_text, R.id.newGoods_text, R.id.commission_text};
        List<View> shown = new ArrayList<>();
        for (int id : ids) {
            TextView option = (TextView) activity.findViewById(id);
            assertFalse(option.getText().toString().trim().isEmpty());
            if (option.isShown()) {
                shown.add(option);
            }
        }
        assertEquals(4, shown.size());
        StartPath.assertReadable(shown.toArray(new View[0]));
    }

    /** The shown TextView holding exactly this text. */
    private static View textView(View view, String text) {
        View found = StartPath.shownText(view, text);
        assertNotNull(text, found);
        return found;
    }

    /** The cell of a category row that holds the view (the row listens to its cells' clicks). */
    private static View cellOf(View view) {
        while (!(view.getParent() instanceof CategoryItemSecondaryRowView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
