/*
 * Hosts the category result screen: a locked two-page pager with products at position 0 and MiYa
 * posts at position 1, plus tabs, a search bar and a sort dropdown. `onCreate` builds one argument
 * bundle, either from intent extras or from a deep-link URI's query parameters, and the pager
 * hands it to the product page. Sort taps reach the product page through `orderListener`, which is
 * bound when the pager instantiates page 0. Both pages call `setSortTranslation` and move
 * `searchView` to slide the bars while scrolling. Taps on the search bar replace this activity
 * with the search screens.
 */
package com.mia.miababy.module.search;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.utils.analytics.EventTracker;

@PageTrack
public class CategorySearchResultActivity extends BaseActivity implements View.OnClickListener, MYSearchView.SearchActionListener {

	/**
	 * Public because both fragments animate its translation and read its height.
	 */
	public MYSearchView searchView;
	private HackyViewPager viewPager;
	private PageLoadingView loadingView;

	TextView miyaTab;
	TextView productTab;
	View productTabLine;
	View miyaTabLine;

	TextView keyButton;
	LinearLayout keySearchLayout;
	public RelativeLayout sortLayout;
	private TextView popularityView;
	private TextView salesTopView;
	private TextView newView;
	private TextView priceBottomView;
	private TextView priceTopView;
	public FrameLayout filterLayout;

	public ObjectAnimator sortAnimator;

	private Bundle arguments;
	private String categoryId;
	private String type;

	/**
	 * Id of the highlighted sort key; starts on popularity, matching the default order the product
	 * page loads with.
	 */
	private int selectedKeyId = R.id.keyPopularity;
	private OrderChangeListener orderListener;
	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_result);

		loadingView = (PageLoadingView) findViewById(R.id.page_view);
		viewPager = (HackyViewPager) findViewById(R.id.recycleViewPager);
		// Locked so swipes don't change pages; only the two tabs switch them.
		viewPager.setLocked(true);
		miyaTab = (TextView) findViewById(R.id.miyaTab);
		productTab = (TextView) findViewById(R.id.productTab);
		productTabLine = findViewById(R.id.productTabBottomLine);
		miyaTabLine = findViewById(R.id.miyaTabBottomLine);
		keyButton = (TextView) findViewById(R.id.keyButton);
		keySearchLayout = (LinearLayout) findViewById(R.id.searchKeyLayout);
		popularityView = (TextView) findViewById(R.id.keyPopularity);
		salesTopView = (TextView) findViewById(R.id.keySalesTop);
		newView = (TextView) findViewById(R.id.keyNew);
		priceBottomView = (TextView) findViewById(R.id.keyPriceBottom);
		priceTopView = (TextView) findViewById(R.id.keyPriceTop);
		searchView = (MYSearchView) findViewById(R.id.productSearchView);
		searchView.setLeaveLast(true);
		searchView.setRightButtonVisible(false);
		searchView.setBackButtonVisible(true);
		searchView.resetTagView();
		filterLayout = (FrameLayout) findViewById(R.id.searchFilterLayout);
		sortLayout = (RelativeLayout) findViewById(R.id.sortLayout);

		// The adapter reads `arguments`, `type` and `categoryId` lazily in `getItem`, which runs
		// after this method has filled them in.
		viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
		setViewPagerForSwipeBack(viewPager);
		miyaTab.setOnClickListener(this);
		productTab.setOnClickListener(this);
		keyButton.setOnClickListener(this);
		keySearchLayout.setOnClickListener(this);
		popularityView.setOnClickListener(this);
		salesTopView.setOnClickListener(this);
		newView.setOnClickListener(this);
		priceBottomView.setOnClickListener(this);
		priceTopView.setOnClickListener(this);

		searchView.setActionListener(this);
		viewPager.addOnPageChangeListener(new CategorySearchResultPageChangeListener(this));

		// A deep link has its query copied into a fresh bundle under the keys the product page
		// reads, with `name` becoming the search text. Without one, the intent extras are passed
		// through unchanged and `title` becomes the search text.
		Uri uri = getIntent().getData();
		if (uri == null) {
			arguments = getIntent().getExtras();
			this.categoryId = getIntent().getStringExtra("id");
			this.type = getIntent().getStringExtra("type");
			this.keyword = getIntent().getStringExtra("title");
		} else {
			arguments = new Bundle();
			this.type = uri.getQueryParameter("type");
			this.categoryId = uri.getQueryParameter("id");
			this.keyword = uri.getQueryParameter("name");
			arguments.putCharSequence("id", this.categoryId);
			arguments.putCharSequence("type", uri.getQueryParameter("type"));
			arguments.putCharSequence("name", this.keyword);
			arguments.putCharSequence("brand_id", uri.getQueryParameter("brand_id"));
			arguments.putCharSequence("category_id", uri.getQueryParameter("category_id"));
			arguments.putCharSequence("min_price", uri.getQueryParameter("min_price"));
			arguments.putCharSequence("max_price", uri.getQueryParameter("max_price"));
			arguments.putCharSequence("attr_id", uri.getQueryParameter("attr_id"));
			arguments.putCharSequence("attr_v_id", uri.getQueryParameter("attr_v_id"));
			arguments.putCharSequence("filter_by_field", uri.getQueryParameter("filter_by_field"));
		}

		searchView.setSearchText(this.keyword);
		searchView.hideKeyboard();
	}

	/**
	 * One animator on the sort bar, created on first call and then only retargeted. Both fragments
	 * pass the same value they give their own filter bar, so the two move together.
	 */
	public final void setSortTranslation(float value) {
		if (sortAnimator == null) {
			sortAnimator = ObjectAnimator.ofFloat(sortLayout, "translationY", value);
		}
		sortAnimator.setFloatValues(value);
		sortAnimator.setStartDelay(0);
		sortAnimator.start();
	}

	@Override
	public final void onContentClick() {
		// Tapping the search text replaces this screen with the filter search screen, carrying the
		// current keyword, with no transition animation.
		Intent intent = new Intent(this, ProductSearchFilterActivity.class);
		intent.putExtra("keyword", keyword);
		startActivity(intent);
		this.overridePendingTransition(R.anim.none,R.anim.none);
		this.finish();
	}

	@Override
	public final void onBackClick() {
		finish();
	}

	@Override
	public final void onSearch(String keyword) {

	}

	@Override
	public final void onSearchSubmit(String suggestion) {

	}

	@Override
	public final void onTagRemoved(String searchText) {
		Intent intent = new Intent();
		intent.putExtra("keyword", searchText);
		// Removing the tag leads to the filter screen when no text is left, otherwise to a keyword
		// result screen for the remaining text. This screen always closes.
		if (TextUtils.isEmpty(searchText)) {
			intent.setClass(this, ProductSearchFilterActivity.class);
		} else {
			intent.setClass(this, ProductSearchResultActivity.class);
		}
		startActivity(intent);
		this.overridePendingTransition(R.anim.none,R.anim.none);
		this.finish();
	}

	@Override
	public final void onRightButtonClick() {

	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
			// Tab positions are reversed from the on-screen order: the MiYa tab opens page 1 and
			// the product tab page 0.
			case R.id.miyaTab:
				viewPager.setCurrentItem(1);
				break;
			case R.id.productTab:
				viewPager.setCurrentItem(0);
				break;
			case R.id.keyButton:
			case R.id.searchKeyLayout: {
				// The key button and the dropdown's own background both toggle the dropdown and
				// flip the arrow icon to match.
				if (keySearchLayout.getVisibility() == View.VISIBLE) {
					keyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_result_more,0);
					keySearchLayout.setVisibility(View.GONE);
				} else {
					keyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_result_less,0);
					keySearchLayout.setVisibility(View.VISIBLE);
				}
				break;
			}

			case R.id.keyNew: {
				// Each sort key sends its order and direction to the product page, closes the
				// dropdown and updates the button label. Popularity maps to normal order,
				// descending; the two price keys differ only in direction.
				notifyOrderChanged(SelectionBar.OrderType.newGoods, SelectionBar.SortType.desc);
				keySearchLayout.setVisibility(View.GONE);
				selectKey(v.getId());
				break;
			}
			case R.id.keyPriceTop: {
				notifyOrderChanged(SelectionBar.OrderType.price, SelectionBar.SortType.desc);
				keySearchLayout.setVisibility(View.GONE);
				selectKey(v.getId());
				break;
			}
			case R.id.keyPriceBottom: {
				notifyOrderChanged(SelectionBar.OrderType.price, SelectionBar.SortType.asc);
				keySearchLayout.setVisibility(View.GONE);
				selectKey(v.getId());
				break;
			}
			case R.id.keyPopularity: {
				notifyOrderChanged(SelectionBar.OrderType.normal, SelectionBar.SortType.desc);
				keySearchLayout.setVisibility(View.GONE);
				selectKey(v.getId());
				break;
			}
			case R.id.keySalesTop: {
				notifyOrderChanged(SelectionBar.OrderType.sales, SelectionBar.SortType.desc);
				keySearchLayout.setVisibility(View.GONE);
				selectKey(v.getId());
				break;
			}
		}
	}

	private void notifyOrderChanged(SelectionBar.OrderType orderType, SelectionBar.SortType sortType) {
		// orderListener is set only when the pager builds or restores page 0, so order taps before
		// then are dropped.
		if (orderListener != null) {
			orderListener.onOrderChanged(orderType, sortType);
		}
	}

	private void selectKey(int id) {
		// Re-tapping the current key changes no styling, though the order was still sent again.
		// Otherwise the new key turns pink, the old one gray, and the button takes the new label
		// with a collapsed arrow.
		if (id != selectedKeyId) {
			TextView view = (TextView) findViewById(id);
			view.setTextColor(0xFFFA4B9B);
			((TextView) findViewById(selectedKeyId)).setTextColor(0xFF666666);
			selectedKeyId = id;
			this.keyButton.setText(view.getText());
			this.keyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_result_more,0);
		}
	}

	/** 切换tab时更新tab样式和排序按钮 */
	static void onTabSelected(CategorySearchResultActivity activity, int position) {
		// Page 0 highlights the product tab and shows the sort button. Any other page highlights
		// MiYa, hides the sort button, collapses an open dropdown and logs a click event.
		if (position == 0) {
			activity.productTab.setTextColor(0xFFFA4B9B);
			activity.productTabLine.setVisibility(View.VISIBLE);
			activity.miyaTab.setTextColor(0xFF666666);
			activity.miyaTabLine.setVisibility(View.GONE);
			activity.keyButton.setVisibility(View.VISIBLE);
			return;
		}
		activity.productTab.setTextColor(0xFF666666);
		activity.productTabLine.setVisibility(View.GONE);
		activity.miyaTab.setTextColor(0xFFFA4B9B);
		activity.miyaTabLine.setVisibility(View.VISIBLE);
		activity.keyButton.setVisibility(View.GONE);
		if (activity.keySearchLayout.isShown()) {
			activity.keyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_result_more, 0);
			activity.keySearchLayout.setVisibility(View.GONE);
		}
		EventTracker.onEventCategorySearchMiYaClick();
	}

	public static interface OrderChangeListener {
		public void onOrderChanged(SelectionBar.OrderType orderType, SelectionBar.SortType sortType);
	}

	private final class SearchPagerAdapter extends FragmentPagerAdapter {
		public SearchPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			if(position == 0){
				// instantiateItem links this page to orderListener, whether built here or restored.
				return CategorySearchProductFragment.newInstance(arguments);
			}else {
				// For a brand category the category id is passed as the brand id. Otherwise the
				// MiYa page gets the "NO_BRAND" marker and searches by category.
				String brand_id = "brand".equals(type)?categoryId:"NO_BRAND";
				return CategorySearchMiYaFragment.newInstance(categoryId,brand_id);
			}
		}

		@Override
		public final int getCount() {
			// Fixed at two pages; positions beyond 0 all reach the MiYa branch of `getItem`.
			return 2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The super call returns the fragment the manager already holds when one exists,
			// without calling `getItem`.
			Object item = super.instantiateItem(container, position);
			if (position == 0) {
				orderListener = (OrderChangeListener) item;
			}
			return item;
		}
	}
}
