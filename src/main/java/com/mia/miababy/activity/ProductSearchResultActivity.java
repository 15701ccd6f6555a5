/*
 * Shows a two-column product grid, either for a keyword search or for a category or brand listing;
 * a non-empty keyword selects keyword mode. recordChannel reads the request from intent extras or
 * from a category_detail or search_result URI and seeds searchParams and the filter buttons.
 * applySortAndLoad adds the sort order and calls loadProducts, which sends searchParams to
 * ApiRequester4.getCategoryProducts or SearchApi.searchProducts. Sort changes, filter clicks and
 * keyword edits each reset pageNumber to 1 and reload through the same shared map. The same mode
 * test picks the analytics page name and properties, and onNewIntent repeats recordChannel and
 * applySortAndLoad.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.tracker.Analytics;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.SearchResultAdapter;
import com.mia.miababy.api.ApiRequester4;
import com.mia.miababy.api.SearchApi;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.model.CategoryAttrValue;
import com.mia.miababy.model.CategoryBrand;
import com.mia.miababy.model.CategoryPrice;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.uiwidget.CategoryCommonPropertyView;
import com.mia.miababy.uiwidget.MYSearchView;
import com.mia.miababy.uiwidget.SearchResultHeadView;
import com.mia.miababy.uiwidget.SelectionBar;
import com.mia.miababy.uiwidget.ViewWrapper;
import com.mia.miababy.viewholder.GridSpacingDecoration;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductSearchResultActivity extends BaseActivity implements CategoryCommonPropertyView.CategoryClickListener, MYSearchView.SearchViewActionListener, SelectionBar.ActionListener {

    MYSearchView searchView;
    SelectionBar sortBar;
    SimpleDraweeView backToTopView;
    RecyclerView recyclerView;

    CategoryCommonPropertyView propertyView;
    LinearLayout filterBar;

    PageLoadingView loadingView;
    View retryView;

    SearchResultAdapter adapter;
    SearchResultHeadView headView;
    GridLayoutManager layoutManager;
    GridSpacingDecoration gridItemDecoration;

    ObjectAnimator filterBarAnimator;
    ObjectAnimator searchBarAnimator;

    private MYCategory.Type categoryType;
    private String title;
    private String categoryId;
    private String keyword;

    /**
     * Reset to 0 by animateTopBars whenever the property view is not shown.
     */
    int scrollOffset = 0;
    /**
     * Holds the last hide flag passed to animateTopBars while the property view is shown.
     */
    boolean filterVisible = false;
    boolean isLoading;
    boolean hasMorePages;

    private String brandId;
    private String categoryConditionId;
    private String minPriceValue;
    private String maxPriceValue;
    private String attrId;
    private String attrValueId;
    private int isBonded;

    /**
     * One map reused for every request; keys are only put or removed, never cleared together, so a
     * key set earlier stays until some path removes it.
     */
    private HashMap<String,Object> searchParams = new HashMap<String, Object>();
    int pageNumber = 1;
    /**
     * animateTopBars slides the filter bar up by this many pixels when hiding.
     */
    int filterBarHeight = -1;
    /**
     * Reported as the "count" page property in onResume and stays -1 unless assigned elsewhere.
     */
    int resultCount = -1;

    private void recordChannel() {
        // Every new request starts from the first page.
        pageNumber = 1;
        Uri data = getIntent().getData();
        // Without URI data the request comes from extras; isBonded defaults to 0 when absent.
        if (data == null) {
            categoryId = getIntent().getStringExtra("id");
            categoryType = (MYCategory.Type) getIntent().getSerializableExtra("type");
            title = getIntent().getStringExtra("title");
            keyword = getIntent().getStringExtra("keyword");
            isBonded = getIntent().getIntExtra("isBonded",0);
            // A keyword search from extras drops the filter keys and buttons, so it starts
            // unfiltered, while sort and page keys remain.
            if (isKeywordSearch()) {
                propertyView.clearButton();
                searchParams.remove("brand_id");
                searchParams.remove("category_id");
                searchParams.remove("min_price");
                searchParams.remove("max_price");
                searchParams.remove("propertyIds");
            }
        } else {
            String host = data.getHost();
            // category_detail clears keyword, which forces category mode; search_result sets
            // keyword; any other host keeps the previous fields.
            if(host.equals("category_detail")){
                keyword = null;
                categoryId = data.getQueryParameter("id");
                categoryType = MYCategory.Type.getTypeFromName(data.getQueryParameter("type"));
                title = data.getQueryParameter("name");
            } else if(host.equals("search_result")) {
                keyword = data.getQueryParameter("keyword");
            }

            // Filter values are read for any host; a missing parameter gives null, and the
            // matching block below is skipped.
            brandId = data.getQueryParameter("brand_id");
            categoryConditionId = data.getQueryParameter("category_id");
            minPriceValue = data.getQueryParameter("min_price");
            maxPriceValue = data.getQueryParameter("max_price");
            attrId = data.getQueryParameter("attr_id");
            attrValueId = data.getQueryParameter("attr_v_id");

            //init selected list
            CategoryDto categoryDto = new CategoryDto();
            categoryDto.content = categoryDto.new Content();
            // Only a single attribute with a single value can come from the URI; attr_v_id may be
            // absent and stays null.
            if (!TextUtils.isEmpty(attrId)) {
                categoryDto.content.propertyCondition = new ArrayList<CategoryAttr>();
                CategoryAttr c = new CategoryAttr();
                CategoryAttrValue attriV = new CategoryAttrValue();
                attriV.attrValueId = attrValueId;
                c.attrId = attrId;
                c.attrValues = new ArrayList<CategoryAttrValue>();
                c.attrValues.add(attriV);
                categoryDto.content.propertyCondition.add(c);
                searchParams.put("propertyIds", categoryDto.content.propertyCondition);
            }
            if (!TextUtils.isEmpty(brandId)) {
                searchParams.put("brand_id",brandId);
                categoryDto.content.brandCondition = new ArrayList<CategoryBrand>();
                CategoryBrand obj = new CategoryBrand();
                obj.brandId = brandId;
                categoryDto.content.brandCondition.add(obj);
            }

            if (!TextUtils.isEmpty(categoryConditionId)) {
                searchParams.put("category_id",categoryConditionId);
                categoryDto.content.categoryCondition = new ArrayList<MYCategory>();
                MYCategory obj = new MYCategory();
                obj.extraId = categoryConditionId;
                categoryDto.content.categoryCondition.add(obj);
            }

            // Price needs both bounds. Example: min_price=10 and max_price=50 put the strings "10"
            // and "50" in searchParams and the longs 10 and 50 in the button; a non-numeric value
            // makes Long.parseLong throw NumberFormatException.
            if (!TextUtils.isEmpty(minPriceValue) && !TextUtils.isEmpty(maxPriceValue)) {
                searchParams.put("min_price",minPriceValue);
                searchParams.put("max_price",maxPriceValue);
                categoryDto.content.priceCondition = new ArrayList<CategoryPrice>();
                CategoryPrice obj = new CategoryPrice();
                obj.minPrice = Long.parseLong(minPriceValue);
                obj.maxPrice = Long.parseLong(maxPriceValue);
                categoryDto.content.priceCondition.add(obj);
            }
            // Seeds the property view's removable buttons from the conditions gathered above.
            propertyView.addInitDelButton(categoryDto.getFilterArray());
        }
    }

    /** Slides the filter bar and the search bar up out of view (hide) or back to their place. */
    void animateTopBars(boolean hide) {
        // When the property view is hidden, nothing animates and only the scroll offset resets.
        if (!propertyView.isShown()) {
            scrollOffset = 0;
        } else {
            filterVisible = hide;
            // Hiding moves by minus the bar height and showing multiplies it by zero: with a
            // height of 120, hide gives -120 and show gives 0.
            float filterBarTranslation = -(float) filterBarHeight;
            if (!hide) {
                filterBarTranslation *= 0.0F;
            }
            // Each animator is built once and retargeted with setFloatValues, so repeated calls
            // restart the same object; only the filter bar animator gets a listener.
            if (filterBarAnimator == null) {
                filterBarAnimator = ObjectAnimator.ofFloat(new ViewWrapper(filterBar), "translationY", filterBarTranslation);
                filterBarAnimator.addListener(new FilterBarAnimatorListener(this));
            }
            filterBarAnimator.setFloatValues(filterBarTranslation);
            filterBarAnimator.setStartDelay(0L);
            filterBarAnimator.start();
            // When hiding, the search bar follows 300 ms after the filter bar starts; when
            // showing, both move at once.
            long searchBarDelay = hide ? 300L : 0L;
            float searchBarTranslation = -(float) searchView.getHeight();
            if (!hide) {
                searchBarTranslation *= 0.0F;
            }
            if (searchBarAnimator == null) {
                searchBarAnimator = ObjectAnimator.ofFloat(new ViewWrapper(searchView), "translationY", searchBarTranslation);
            }
            searchBarAnimator.setFloatValues(searchBarTranslation);
            searchBarAnimator.setStartDelay(searchBarDelay);
            searchBarAnimator.start();
        }
    }

    final boolean isKeywordSearch() {
        return !TextUtils.isEmpty(keyword);
    }

    private void applySortAndLoad() {
        // The sort selection is reset before its order and sort are copied, so each fresh request
        // starts with the bar's initial sort.
        sortBar.initSortType();

        searchParams.put("order", sortBar.getSortCondition().order);
        searchParams.put("sort", sortBar.getSortCondition().sort);

        // Title is shown in preference to keyword, as on the filter screen.
        String initKeyword = TextUtils.isEmpty(title) ? keyword : title;
        if (!TextUtils.isEmpty(initKeyword)) {
            searchView.setSearchText(initKeyword);
            searchView.switchToDisplayMode();
        }

        loadProducts();
    }

    private ProductListCallback productListCallback;
    final void loadProducts() {
        // The page key is written on every load, so callers only need to set pageNumber first.
        searchParams.put("page",pageNumber);
        // One callback instance is created lazily and reused for all later requests.
        if (productListCallback == null) {
            productListCallback = new ProductListCallback(this);
        }
        // Each branch removes the other mode's keys, so after switching modes the shared map
        // carries only one set. Any category type other than Brand, null included, is sent as
        // "category".
        if (!isKeywordSearch()) {
            searchParams.put("is_bonded", isBonded);
            searchParams.put("c_id", categoryId);
            searchParams.put("c_type", categoryType == MYCategory.Type.Brand ? "brand" : "category");
            searchParams.remove("key");
            ApiRequester4.getCategoryProducts(searchParams, productListCallback);
        } else {
            searchParams.remove("is_bonded");
            searchParams.remove("c_id");
            searchParams.remove("c_type");
            searchParams.put("key", keyword);
            SearchApi.searchProducts(searchParams, productListCallback);
        }
    }

    @Override
    public void leftBtnClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search_result);
        headView = new SearchResultHeadView(this);
        gridItemDecoration = new GridSpacingDecoration(this);

        searchView = (MYSearchView) findViewById(R.id.search_view);
        searchView.showRightButton(false);
        searchView.showLeftButton(true);
        searchView.setActionListener(this);
        searchView.showKeyboard(false);

        filterBar = (LinearLayout) findViewById(R.id.search_container);
        sortBar = (SelectionBar)findViewById(R.id.search_sort_bar);
        backToTopView = (SimpleDraweeView)findViewById(R.id.set_meal_detail_back_to_top);
        propertyView = (CategoryCommonPropertyView)findViewById(R.id.category_common_property_view_id);

        loadingView = (PageLoadingView) findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) findViewById(R.id.set_meal_detail_main_list);
        recyclerView.addItemDecoration(gridItemDecoration);
        loadingView.setContentView(recyclerView);
        loadingView.showLoading();

        retryView = findViewById(R.id.retry_view);
        layoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        loadingView.subscribeRefreshEvent(this);
        recordChannel();

        // The adapter gets the mode once, after recordChannel has set keyword; later mode changes
        // through onNewIntent or onEditItemDelete do not rebuild it.
        adapter = new SearchResultAdapter(this,isKeywordSearch());
        adapter.setHeaderView(headView);
        recyclerView.setAdapter(adapter);

        loadingView.subscribeRefreshEvent(this);
        sortBar.setActionListener(this);
        propertyView.setCategoryClickListener(this);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
        retryView.setOnClickListener(new RetryClickListener(this));
        backToTopView.setOnClickListener(new BackToTopClickListener(this));
        backToTopView.getViewTreeObserver().addOnGlobalLayoutListener(new BackToTopLayoutListener(this));
        recyclerView.addOnScrollListener(new ResultScrollListener(this));
        // Starts the first load after all listeners are attached.
        applySortAndLoad();
    }

    /**
     * Reloads with the current pageNumber and searchParams unchanged.
     */
    public void onEventErrorRefresh() {
        this.loadProducts();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed first, because recordChannel reads getIntent().
        setIntent(intent);
        recordChannel();
        applySortAndLoad();
    }

    @Override
    public void onSearch(String keyword) {
        //nothing to do
    }

    @Override
    public void onSearchKeywordChange(String key) {
        //nothing to do
    }

    @Override
    public void rightBtnClick() {
        //nothing to do
    }

    @Override
    public void onEditClick() {
        if(!TextUtils.isEmpty(keyword) || !TextUtils.isEmpty(title)) {
            Intent searchIntent = new Intent(this, ProductSearchFilterActivity.class);
            searchIntent.putExtra("keyword", keyword);
            searchIntent.putExtra("title", title);
            startActivity(searchIntent);
            overridePendingTransition(R.anim.push_right_search_out, R.anim.push_right_search_out);
        }
    }

    @Override
    public void onEditItemDelete(String keyword) {
        // An empty keyword closes the screen; otherwise the search restarts on page 1 with filters
        // dropped, leaving title and sort unchanged.
        this.keyword = keyword;
        if(TextUtils.isEmpty(keyword)) {
            finish();
        } else {
            pageNumber = 1;
            propertyView.clearButton();
            searchParams.remove("brand_id");
            searchParams.remove("category_id");
            searchParams.remove("min_price");
            searchParams.remove("max_price");
            searchParams.remove("propertyIds");
            if(!TextUtils.isEmpty(keyword)) {
                loadProducts();
            }
        }
    }

    @Override
    public void onSelectionChanged() {
        searchParams.put("order", sortBar.getSortCondition().order);
        searchParams.put("sort", sortBar.getSortCondition().sort);
        pageNumber = 1;
        loadProducts();
    }

    @Override
    public void categoryClicked(boolean isSelected, CategoryDto.FilterButtonValue value) {
        // The shared map is handed to the clicked filter value along with the current sort, then
        // the search restarts from page 1.
        searchParams.put("order", sortBar.getSortCondition().order);
        searchParams.put("sort", sortBar.getSortCondition().sort);
        value.generateSearchParams(isSelected,searchParams);
        pageNumber = 1;
        loadProducts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page with the same name as onResume, which depends on the mode at pause time.
        Analytics.onPageEnd(getPageName(), mCurrentPageId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page properties depend on mode: count and keyword for searches, id and type for
        // categories. count is -1 until resultCount is assigned.
        if (isKeywordSearch()) {
            Analytics.onPageStart(this, getPageName(), mCurrentPageId);
            Analytics.setPageProperty(getPageName(), "count", resultCount, mCurrentPageId);
            Analytics.setPageProperty(getPageName(), "keyword", keyword, mCurrentPageId);
        } else {
            Analytics.onPageStart(this, getPageName(), mCurrentPageId);
            Analytics.setPageProperty(getPageName(), "id", categoryId, mCurrentPageId);
            Analytics.setPageProperty(getPageName(), "type", categoryType, mCurrentPageId);
        }
    }

    /**
     * Analytics page name: a keyword search reports as a search result page, anything else as a
     * category detail page.
     */
    final String getPageName() {
        return this.isKeywordSearch() ? "Page_ProductSearchResult" : "Page_CategoryDetail";
    }
}
