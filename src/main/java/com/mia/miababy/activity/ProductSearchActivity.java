/*
 * Search screen with two pager pages: index 1 holds the search fragment with history and
 * suggestions, and index 0 holds the results fragment. showType decides which page is shown, and
 * updateViewState switches the page and the search view's buttons to match. onCreate reads a
 * category or keyword from extras or a data URI. Taps on the search box, history and suggestions
 * all end in onSearch, which loads results, saves the keyword to history and returns to the
 * results page.
 */
package com.mia.miababy.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.miababy.R;
import com.mia.miababy.api.SearchApi;
import com.mia.miababy.fragment.ProductSearchFragment;
import com.mia.miababy.fragment.ProductSearchFragment.ProductSearchFragmentListener;
import com.mia.miababy.fragment.ProductSearchResultsFragment;
import com.mia.miababy.model.MYCategory.Type;
import com.mia.miababy.storage.SearchHistoryStore;
import com.mia.miababy.uiwidget.MYSearchView;
import com.mia.miababy.uiwidget.MiYaViewPager;

/**
 * 商品搜索页面
 * @deprecated
 *
 */
@AnalyticsPage
@Deprecated
public class ProductSearchActivity extends BaseActivity implements ProductSearchFragmentListener, MYSearchView.SearchViewActionListener {

    MYSearchView searchView;
    ProductSearchFragment searchFragment;
    ProductSearchResultsFragment resultsFragment;
    private String categoryId;
    private Type categoryType;
    private String title;
    /** 是否保税 */
    private int bonded;
    private MiYaViewPager viewPager;

    /**
     * Defaults to results; onCreate may switch it to Search.
     */
    private ShowType showType = ShowType.SearchResult;
    private boolean firstVisit = true;
    /**
     * Holds the last typed or searched keyword. rightBtnClick uses it to choose between clearing
     * the text and closing the screen.
     */
    private String keyword;

    /**
     * In Search mode the back button is hidden and the right button reads dialog_okay. In results
     * mode only the back button shows.
     */
    private void updateViewState() {
        if (showType == ShowType.Search) {
            viewPager.setCurrentItem(1, false);
            searchView.showLeftButton(false);
            searchView.showRightButton(true);
            searchView.setRightButtonText(R.string.dialog_okay);
        } else {
            viewPager.setCurrentItem(0, false);
            searchView.showRightButton(false);
            searchView.showLeftButton(true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.none);
    }

    @Override
    public void hideKeyboard() {
        searchView.showKeyboard(false);
    }


    @Override
    public void leftBtnClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);

        initWindow();

        this.searchView = (MYSearchView) this.findViewById(R.id.searchView);
        this.viewPager = (MiYaViewPager) this.findViewById(R.id.pager);

        // Without a data URI, the extras give a category, and an empty id means plain search. With
        // a URI, the host picks the mode: search opens the search page, category_detail reads id,
        // type and name, and search_result reads keyword. Any other host keeps the default results
        // mode with nothing set.
        Uri intentUri = this.getIntent().getData();
        if (intentUri == null) {
            this.categoryId = this.getIntent().getStringExtra("id");
            this.categoryType = (Type) this.getIntent().getSerializableExtra("type");
            this.title = this.getIntent().getStringExtra("title");
            showType = TextUtils.isEmpty(categoryId) ? ShowType.Search : ShowType.SearchResult;
        } else {
            String host = intentUri.getHost();
            if (host.equals("search")) {
                showType = ShowType.Search;
            } else if (host.equals("category_detail")) {
                this.categoryId = intentUri.getQueryParameter("id");
                this.categoryType = Type.getTypeFromName(intentUri.getQueryParameter("type"));
                this.title = intentUri.getQueryParameter("name");
                showType = ShowType.SearchResult;
            } else if (host.equals("search_result")) {
                this.keyword = intentUri.getQueryParameter("keyword");
                showType = ShowType.SearchResult;
            }
        }

        // A null title becomes empty so that the check below falls back to the keyword.
        this.title = this.title == null ? "" : this.title;
        // The bonded flag comes from the isBonded extra in both launch paths and defaults to 0.
        this.bonded = this.getIntent().getIntExtra("isBonded", 0);
        this.resultsFragment = ProductSearchResultsFragment.newInstance(categoryId, categoryType, this.bonded, this.keyword);

        this.searchFragment = new ProductSearchFragment();
        this.searchFragment.setProductSearchFragmentListener(this);

        SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // In results mode the search box shows the category title, or the keyword when there is no
        // title.
        if (showType == ShowType.SearchResult) {
            if (TextUtils.isEmpty(title)) {
                searchView.setSearchText(keyword);
            } else {
                searchView.setSearchText(title);
            }
        }

        searchView.setActionListener(this);

        // The soft keyboard stays hidden when the screen opens straight into results.
        if (showType == ShowType.SearchResult) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        SearchApi.requestHotWords(new SearchCallback(this));

        this.updateViewState();
    }

    @Override
    public void onEditClick() {
        // Tapping the search box switches to the search page.
        showType = ShowType.Search;
        updateViewState();
    }

    @Override
    public void onEditItemDelete(String keyword) {
        // Searches with the given keyword only when it is non-empty; an empty keyword changes
        // nothing.
        if (!TextUtils.isEmpty(keyword)) {
            searchView.showSectionKeyword();
            onSearch(keyword);
            searchView.showKeyboard(false);
        }
    }

    @Override
    public void onHistoryClickListener(String keyword) {
        searchView.setSearchText(keyword);
        onSearch(keyword);
        searchView.showKeyboard(false);
    }

    @Override
    public void onSearch(String keyword) {

        this.keyword = keyword;
        resultsFragment.loadSearchProductData(keyword);
        showType = ShowType.SearchResult;
        updateViewState();
        SearchHistoryStore.save(keyword);
        searchFragment.clearSuggestionsData();
    }

    @Override
    public void onSearchKeywordChange(String keyword) {
        this.keyword = keyword;
        // Empty text returns to the search page with history and no suggestions; any other text
        // requests related words. showType is not changed here.
        if (TextUtils.isEmpty(keyword)) {
            viewPager.setCurrentItem(1, false);
            searchFragment.showAndUpdateHistory();
            searchFragment.clearSuggestionsData();
        } else {
            searchFragment.requestRelationWords(keyword);
        }
    }

    @Override
    public void onSuggestionClickListener(String keyword) {
        searchView.setSearchText(keyword);
        onSearch(keyword);
        searchView.showKeyboard(false);
    }

    @Override
    public void rightBtnClick() {

        // With a keyword, the button clears the text and hides the keyboard; with none, it closes
        // the screen.
        if (!TextUtils.isEmpty(keyword)) {
            this.searchView.clearText();
            searchView.showKeyboard(false);
        } else {
            finish();
        }

    }

    /**
     * Search:显示搜索页面
     * SearchResult:显示商品列表页面
     */
    public enum ShowType {
        Search, SearchResult
    }

}
