/*
 * Hosts product search, switching one ViewPager between a search page and a results page according
 * to showType. onCreate picks the first mode from either intent extras or a URI host, builds both
 * fragments, and calls updatePage, which must follow every change to showType. Callbacks from the
 * search view and from the search fragment (history item, suggestion, tag) all lead to
 * onSearchSubmit. That method hands the keyword to the results fragment, switches to results,
 * saves the keyword to history and refreshes the history list. keyword is shared state:
 * onRightButtonClick reads it to decide between returning to results and closing.
 */
package com.mia.miababy.module.search;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.mia.miababy.R;
import com.mia.miababy.api.HotWordsApi;
import com.mia.miababy.cache.TypedSearchHistoryCache;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MiYaViewPager;

/**
 * 商品搜索结果
 */
@com.mia.analytics.annotation.PageTrack
@Deprecated
public class ProductSearchActivity extends BaseActivity implements MYSearchView.SearchActionListener, ProductSearchFragment.SearchPageListener {

	private MiYaViewPager viewPager;

	private MYSearchView searchView;

	ProductSearchFragment searchFragment;

	ProductSearchResultsFragment resultsFragment;

	private String categoryId;
	private String categoryType;

	private String keyword;

	private String title;

	private int isBonded;

	public enum ShowType {
		Search, SearchResult
	}

	/**
	 * Default mode, kept when a URI has a host other than the three handled in onCreate.
	 */
	private ShowType showType = ShowType.SearchResult;

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish() so the quick animation replaces the default exit transition.
		overridePendingTransition(R.anim.time_quick, R.anim.time_quick);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.search_product_activity);

		this.searchView = (MYSearchView) findViewById(R.id.searchView1); // 搜索
		this.viewPager = (MiYaViewPager) findViewById(R.id.view_pager); // 结果

		Uri uri = getIntent().getData();

		// Without a URI the mode depends on the id extra: with id "12" results open directly, and
		// with no id the search page opens.
		if (uri == null) {
			this.categoryId = getIntent().getStringExtra("id");
			this.categoryType = getIntent().getStringExtra("type");
			this.title = getIntent().getStringExtra("title");
			this.showType = TextUtils.isEmpty(this.categoryId) ? ShowType.Search : ShowType.SearchResult; // 有id时，不显示搜索主页
		} else {
			// Only three hosts are handled; any other host leaves category, keyword and title
			// null.
			String host = uri.getHost();
			if (host.equals("search")) {
				this.showType = ShowType.Search;
			} else if (host.equals("category_detail")) {
				this.categoryId = uri.getQueryParameter("id");
				this.categoryType = uri.getQueryParameter("type");
				this.title = uri.getQueryParameter("name");
				this.showType = ShowType.SearchResult;
			} else if (host.equals("search_result")) {
				this.keyword = uri.getQueryParameter("keyword");
				this.showType = ShowType.SearchResult;
			}
		}

		// Guarantees title is non-null for the rest of the method.
		this.title = this.title == null ? "" : this.title;

		// Read from the extras even for URI launches, defaulting to 0.
		this.isBonded = getIntent().getIntExtra("isBonded", 0);
		// The results fragment receives its starting category and keyword here; later keywords
		// reach it only through applyKeyword.
		this.resultsFragment = ProductSearchResultsFragment.newInstance(this.categoryId, this.categoryType, this.isBonded, this.keyword);
		this.searchFragment = new ProductSearchFragment();
		this.searchFragment.setSearchListener(this);

		SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager());
		this.viewPager.setAdapter(pagerAdapter);

		if (this.showType == ShowType.SearchResult) {
			// The title takes priority in the search box: category_detail with name "Toys" shows
			// "Toys", while search_result with keyword "milk" has no title and shows "milk".
			if (TextUtils.isEmpty(this.title)) {
				this.searchView.setSearchText(this.keyword);
			} else {
				this.searchView.setSearchText(this.title);
			}
		}

		this.searchView.setActionListener(this);
		if (this.showType == ShowType.SearchResult) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}

		HotWordsApi.getHotWords(new HotKeyCallback(this));
		// Runs after the adapter is set so setCurrentItem has pages to select.
		updatePage();
	}

	private void updatePage() {
		// Search mode shows page 1 with a cancel button and no back button; results mode shows
		// page 0 with only the back button.
		if (this.showType == ShowType.Search) {
			this.viewPager.setCurrentItem(1, false);
			this.searchView.setBackButtonVisible(false);
			this.searchView.setRightButtonVisible(true);
			this.searchView.setRightButtonText(R.string.search_cancel);
		} else {
			this.viewPager.setCurrentItem(0, false);
			this.searchView.setRightButtonVisible(false);
			this.searchView.setBackButtonVisible(true);
		}
	}

	private boolean initialized = true;

	@Override
	public final void onSearchClear() {
		this.searchView.hideKeyboard();
	}

	@Override
	public final void onSearch(String s) {
		// The text is stored even when empty, so a later right-button click with an empty box
		// closes the activity.
		this.keyword = s;
		if(TextUtils.isEmpty(s)) {
			this.viewPager.setCurrentItem(1, false);
			this.searchFragment.clearSuggestions();
			this.searchFragment.refreshHistory();
		}else{
			this.searchFragment.loadSuggestions(s);
		}
	}

	@Override
	public final void onContentClick() {
		// Tapping the search content returns to search mode without clearing the keyword.
		this.showType = ShowType.Search;
		updatePage();
	}

	@Override
	public final void onSearchSubmit(String keyword) {
		this.keyword = keyword;
		// The keyword reaches the results fragment before the page switch, then is saved with type
		// 0, and the history list is refreshed so it shows the new entry.
		this.resultsFragment.applyKeyword(keyword);

		this.showType = ShowType.SearchResult;
		updatePage();

		TypedSearchHistoryCache.saveSearchHistoryByType(keyword, 0);
		searchFragment.refreshHistory();
	}

	@Override
	public final void onBackClick() {
		this.finish();
	}

	@Override
	public final void onTagRemoved(String keyString) {
		// An empty string is ignored; otherwise the keywords are refreshed and the string is
		// submitted as a new search.
		if (!TextUtils.isEmpty(keyString)) {
			this.searchView.refreshKeywords();
			this.onSearchSubmit(keyString);
			this.searchView.hideKeyboard();
		}
	}

	@Override
	public final void onRightButtonClick() {
		// Acts as cancel: with a keyword it goes back to results and resets the tag view, and
		// without one it closes the activity.
		if (!TextUtils.isEmpty(this.keyword)) {
			this.showType = ShowType.SearchResult;
			updatePage();
			this.searchView.resetTagView();
			this.searchView.hideKeyboard();
		}else{
			finish();
		}
	}

	@Override
	public final void onHistoryItemClicked(String text) {
		// Puts the text in the box first so the box matches the submitted search.
		this.searchView.setSearchText(text);
		this.onSearchSubmit(text);
		this.searchView.hideKeyboard();
	}

	@Override
	public final void onSuggestionClicked(String text) {
		// Handled the same way as a history click.
		this.searchView.setSearchText(text);
		this.onSearchSubmit(text);
		this.searchView.hideKeyboard();
	}
}
