/*
 * Shows search results for either a typed keyword or a browsed category, on two pages: a product
 * list and a group list. Every request condition (keyword or category keys, sort, filters, force
 * flag, membership type) lives in the shared searchParams map, which fragments receive through
 * getSearchParams. Startup and each later input first set the keyword or category state, either
 * from intent extras or from a deep-link uri. They then pass through searchKeyword and
 * reloadWithForce, which re-apply sort and request keys before the current page's fragment is told
 * to lazyLoad. Brand and category picks from the filter view update the map and reload the current
 * page directly.
 */
package com.mia.miababy.module.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.MyGroupClickCache;
import com.mia.miababy.cache.TypedSearchHistoryCache;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.model.CategoryAttrValue;
import com.mia.miababy.model.CategoryBrand;
import com.mia.miababy.model.CategoryPrice;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
@SwipeBackActivity.NoSwipeBack
public class HomeSearchProductActivity extends BaseActivity implements View.OnClickListener, HomeSearchAssociateView.KeyClickListener, MYSearchView.SearchActionListener, ProductSearchKeyFlowItemView.KeyClickListener {

    private ActivityHandler activityHandler;
    private static final int DISMISS_POPUP = 1000;

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private int productType;
    /**
     * Request map shared with both page fragments and saved in instance state. Values are mixed:
     * strings, ints and lists. Every value must therefore be Serializable for the saved map to be
     * written out.
     */
    HashMap<String, Object> searchParams = new HashMap<>();
    private String categoryDetailId;
    private String title;
    private String keyword;
    private MYSearchView searchView;
    SelectionBar filterBar;
    HomeSearchCategoryFilterView categoryFilterView;
    /**
     * Set only from the int extra on the non-uri path. It is sent as is_bonded only while browsing
     * a category.
     */
    private Object isBonded;
    /**
     * True only inside searchForceRefresh, so that searchKeyword re-applies a keyword even when it
     * equals the current one.
     */
    private boolean forceRefresh = false;
    private boolean sortReset;

    private HackyViewPager viewPager;
    ProductPagerAdapter pagerAdapter;
    /**
     * Page index: 0 is the product page and 1 the group page. It decides which fragment reloads
     * and which toolbar height is used.
     */
    int currentPosition;
    SimpleDraweeView topImage;

    private boolean grouponSearch;

    /**
     * Seeded from MyGroupClickCache in onResume and set true by a kouBei click; onStop writes it
     * back to the cache only when it is true.
     */
    private boolean kouBeiChecked;
    private RelativeLayout kouBeiLayout;
    TextView kouBeiText;

    private String categoryType;
    private String sourceId;

    /**
     * Deep-link filter values, read in loadIntentParams and used only by buildFilterConditions. A
     * null or empty value means that filter is not applied.
     */
    private String brandId, categoryId, minPrice, maxPrice, attrId, attrValueId;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_home_product_activity);
        // A restored keyword matters because loadIntentParams still runs later in onCreate. If the
        // intent carries the same keyword, searchKeyword then skips re-applying it.
        if(savedInstanceState != null && savedInstanceState.getSerializable("searchParams") != null) {
            searchParams = (HashMap<String, Object>) savedInstanceState.getSerializable("searchParams");
            keyword = savedInstanceState.getString("keyword");
            title = savedInstanceState.getString("title");
        }

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);

        filterBar = (SelectionBar) findViewById(R.id.filterBar);
        // Lower four bits are always shown, and 32 is added for plus members. Example: a plus
        // member gets 32 | 15 = 47, anyone else 15.
        filterBar.applyVisibilityMask((UserSession.isPlusMember() ? 32 : 0) | 0xf);
        categoryFilterView = (HomeSearchCategoryFilterView) this.findViewById(R.id.categoryPropertyView);

        topImage = (SimpleDraweeView) findViewById(R.id.topImage);

        searchView = (MYSearchView) this.findViewById(R.id.productSearchView);
        searchView.setLeaveLast(true);
        searchView.setRightButtonVisible(false);
        searchView.setBackButtonVisible(true);
        searchView.resetTagView();
        searchView.setActionListener(this);

        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        // Page changes in this class come from setCurrentItem calls in onClick and
        // refreshProductTab.
        viewPager.setLocked(true);
        pagerAdapter = new ProductPagerAdapter(viewPager, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        kouBeiText = (TextView) this.findViewById(R.id.kouBeiTV);
        kouBeiLayout = (RelativeLayout)this.findViewById(R.id.kouBeiRL);
        kouBeiLayout.setOnClickListener(this);

        // A sort change on the bar reloads only the product page, through refreshProductTab.
        filterBar.setActionListener(() -> HomeSearchProductActivity.this.refreshProductTab());

        pageChangeListener = new HomeSearchProductPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);

        categoryFilterView.setCategoryClickListener(new HomeSearchProductFilterListener(this));
        appBarLayout.addOnOffsetChangedListener(new HomeSearchProductOffsetListener(this));

        topImage.setOnClickListener(v -> openTagUrl(v));

        // Intent params must load before applySortParams, because updateSearchKeys decides between
        // keyword and category keys from the keyword they set.
        loadIntentParams();
        applySortParams();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys match the ones onCreate reads back; restore only happens when searchParams is
        // present.
        outState.putSerializable("searchParams", searchParams);
        outState.putString("keyword", keyword);
        outState.putString("title", title);
    }

    /**
     * Copies the first visible sort option into order and sort and resets force to "0". Callers
     * that need another force value must put it afterwards. When sortReset is set, the bar is
     * reset after reading, so the map keeps the chosen sort.
     */
    private void applySortParams() {

        filterBar.selectFirstVisible();

        searchParams.put("order", filterBar.getSortCondition().orderType);
        searchParams.put("sort", filterBar.getSortCondition().sortType);
        searchParams.put("force", "0");

        if (sortReset) {
            filterBar.resetSortCondition();
        }

        updateSearchKeys();
    }

    // Keyword searches and category browsing use different request keys
    private void updateSearchKeys() {

        // Example: keyword "milk" puts key=milk and removes the four category keys. An empty
        // keyword puts c_id, c_type, source_id and is_bonded, possibly as null values, which
        // HashMap accepts, and removes key.
        if (!isKeywordSearch()) {
            searchParams.put("is_bonded", isBonded);
            searchParams.put("c_id", categoryDetailId);
            searchParams.put("c_type", categoryType);
            searchParams.put("source_id", sourceId);
            searchParams.remove("key");
        } else {
            searchParams.remove("is_bonded");
            searchParams.remove("c_id");
            searchParams.remove("c_type");
            searchParams.remove("source_id");
            searchParams.put("key", keyword);
        }
    }

    private void loadIntentParams() {

        Uri uri = getIntent().getData();
        if (uri == null) {
            // Plain launch: everything comes from extras, and product_type and isBonded default to
            // 0.
            productType = getIntent().getIntExtra("product_type", 0);
            categoryDetailId = getIntent().getStringExtra("id");
            categoryType = getIntent().getStringExtra("type");
            title = getIntent().getStringExtra("title");
            String keywordParam = getIntent().getStringExtra("keyword");
            isBonded = getIntent().getIntExtra("isBonded", 0);
            // clearFilterParams still sees the keyword held before this intent. The block below
            // removes the same keys again once the new keyword is set, and records it in search
            // history type 0.
            clearFilterParams();
            searchKeyword(keywordParam);

            if(isKeywordSearch()) {
                searchParams.remove("brand_id");
                searchParams.remove("category_id");
                searchParams.remove("min_price");
                searchParams.remove("max_price");
                searchParams.remove("propertyIds");
                searchParams.remove("so");
                TypedSearchHistoryCache.saveSearchHistoryByType(keyword, 0);
            }
        } else {
            // The local keyword shadows the field. For category_detail or an unknown host it stays
            // null, so searchKeyword clears the field and the page browses a category.
            String host = uri.getHost();
            String keyword = null;
            if (host.equals("category_detail")) {
                categoryDetailId = uri.getQueryParameter("id");
                categoryType = uri.getQueryParameter("type");
                title = uri.getQueryParameter("name");
                sourceId = uri.getQueryParameter("source_id");
            } else if (host.equals("search_result")) {
                keyword = uri.getQueryParameter("keyword");
            } else if (host.equals("groupon_search_result")) {
                keyword = uri.getQueryParameter("keyword");
                grouponSearch = true;
            }

            // Filter query parameters are read for every host, not only category_detail.
            brandId = uri.getQueryParameter("brand_id");
            categoryId = uri.getQueryParameter("category_id");
            minPrice = uri.getQueryParameter("min_price");
            maxPrice = uri.getQueryParameter("max_price");
            attrId = uri.getQueryParameter("attr_id");
            attrValueId = uri.getQueryParameter("attr_v_id");

            searchKeyword(keyword);
            buildFilterConditions();
        }
    }

    /**
     * Each deep-link filter is written twice: into searchParams for the request, and into a
     * CategoryDto whose filter array presets the selections shown in categoryFilterView.
     */
    private void buildFilterConditions() {

        CategoryDto categoryDto = new CategoryDto();
        categoryDto.content = categoryDto.new Content();

        // An attribute condition needs only attrId; attrValueId is used as given, even when the
        // link lacks attr_v_id. The list is sent as propertyIds.
        if(!TextUtils.isEmpty(attrId)) {
            categoryDto.content.propertyCondition = new ArrayList<CategoryAttr>();
            CategoryAttr categoryAttr = new CategoryAttr();
            CategoryAttrValue attrValue = new CategoryAttrValue();
            attrValue.attrValueId = attrValueId;
            categoryAttr.attrId = attrId;
            categoryAttr.attrValues = new ArrayList<>();
            categoryAttr.attrValues.add(attrValue);
            categoryDto.content.propertyCondition.add(categoryAttr);
            searchParams.put("propertyIds", categoryDto.content.propertyCondition);
        }
        if(!TextUtils.isEmpty(brandId)) {
            searchParams.put("brand_id", brandId);

            categoryDto.content.brandCondition = new ArrayList<>();
            CategoryBrand brand = new CategoryBrand();
            brand.brandId = brandId;
            categoryDto.content.brandCondition.add(brand);
        }
        if(!TextUtils.isEmpty(categoryId)) {
            searchParams.put("category_id", categoryId);

            categoryDto.content.categoryCondition = new ArrayList<MYCategory>();
            MYCategory category = new MYCategory();
            category.extraId = categoryId;
            categoryDto.content.categoryCondition.add(category);
        }
        // A price filter needs both bounds. A single bound is ignored. Bounds that are not decimal
        // integer strings are still sent but are not preset in the filter view. For
        // example, "100" and "200" give 100 and 200.
        if(!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
            searchParams.put("min_price", minPrice);
            searchParams.put("max_price", maxPrice);

            CategoryPrice price = new CategoryPrice();
            try {
                price.minPrice = Long.parseLong(minPrice);
                price.maxPrice = Long.parseLong(maxPrice);
                categoryDto.content.priceCondition = new ArrayList<CategoryPrice>();
                categoryDto.content.priceCondition.add(price);
            } catch (NumberFormatException e) {
            }
        }
        // Runs even when no filter was given, passing a Content whose condition lists stay unset.
        categoryFilterView.setPresetFilterValues(categoryDto.getFilterArray());
    }

    /**
     * Only keyword searches drop filters and clear the view's selection. While browsing a
     * category, the chosen filters survive a reload.
     */
    private void clearFilterParams() {
        if(isKeywordSearch()) {
            categoryFilterView.clearSelection();
            searchParams.remove("brand_id");
            searchParams.remove("category_id");
            searchParams.remove("min_price");
            searchParams.remove("max_price");
            searchParams.remove("propertyIds");
            searchParams.remove("so");
        }
    }

    /**
     * The order matters: applySortParams resets force to "0", so the argument is put after it.
     * Example: searchForceRefresh passes "1", which overwrites the "0".
     */
    private void reloadWithForce(String force) {
        clearFilterParams();
        applySortParams();

        searchParams.put("force", force);
        // On the group page the sort bar is reset after the sort values were copied, so the map
        // keeps them.
        if (pagerAdapter.createFragment(currentPosition) instanceof HomeSearchGroupFragment) {
            filterBar.resetSortCondition();
        }
        // createFragment returns the cached product fragment for position 0, or the pager's
        // existing group fragment. The reload therefore acts on the shown instance.
        pagerAdapter.createFragment(currentPosition).lazyLoad();
    }

    public final String getKeyword() {
        return keyword;
    }

    public final String getSectionKeyword() {
        return searchView.getSectionKeyword();
    }

    /**
     * A null or empty keyword means category browsing. Request keys, filter clearing and fragment
     * arguments all branch on this.
     */
    public final boolean isKeywordSearch() {
        return !TextUtils.isEmpty(keyword);
    }

    /**
     * Copies only the sort into the map. It does not touch force or the keyword and category keys,
     * then shows a progress indicator, reloads, switches to page 0 and expands the app bar.
     */
    private void refreshProductTab() {
        if (pagerAdapter.createFragment(0) instanceof HomeSearchProductFragment) {
            searchParams.put("order", filterBar.getSortCondition().orderType);
            searchParams.put("sort", filterBar.getSortCondition().sortType);

            HomeSearchProductFragment fragment = ((HomeSearchProductFragment) pagerAdapter.createFragment(0));

            if(fragment.getActivity() instanceof BaseActivity) {
                ((BaseActivity)fragment.getActivity()).showProgressLoading();
            }
            fragment.lazyLoad();
            if (currentPosition != 0) {
                viewPager.setCurrentItem(0);
            }
            expandAppBar();
        }
    }


    private void openTagUrl(View v) {
        // The tag holds the banner link set in updateTopBanner; with no banner shown, a null url
        // is passed.
        final String url = v.getTag() != null ? (String) v.getTag() : null;
        ActivityLauncher.openUrl(this, url);
    }


    public final void expandAppBar() {
        appBarLayout.setExpanded(true);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.kouBeiRL) {
            // The event is logged and the sort reset only when actually switching to the group
            // page. The app bar is expanded and the popup dismissed on every click.
            if (currentPosition != 1) {
                EventTracker.onEventProductFilterClick(8);
                viewPager.setCurrentItem(1);
                filterBar.resetSortCondition();
            }
            expandAppBar();
            kouBeiChecked = true;
            dismissPopup();
        }
    }

    @Override
    public final void onContentClick() {
        // Nothing opens when both the section keyword and title are empty. Otherwise the filter
        // activity opens with request code 1, and its result returns through onActivityResult.
        if (TextUtils.isEmpty(searchView.getSectionKeyword())
                && TextUtils.isEmpty(title)) {
            return;
        }
        Intent intent = new Intent(HomeSearchProductActivity.this, ProductSearchFilterActivity.class);
        intent.putExtra("keyword", searchView.getSectionKeyword());
        intent.putExtra("from", 0);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.none, R.anim.none);
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    public final void onSearch(String keyword) {
    }

    @Override
    public final void onTagRemoved(String keyword) {
        // Removing a tag always leaves category mode. With no keyword left, the filter activity
        // opens, prefilled with the title when there is one. Otherwise the title is cleared so the
        // search box shows the keyword, and results reload.
        categoryDetailId = "";
        if (TextUtils.isEmpty(keyword)) {
            Intent intent = new Intent(HomeSearchProductActivity.this, ProductSearchFilterActivity.class);
            intent.putExtra("keyword", !TextUtils.isEmpty(title) ? title : keyword);
            intent.putExtra("from", 0);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.none, R.anim.none);
        } else {
            title = null;
            searchKeyword(keyword);
            reloadWithForce("0");
        }
    }

    // Applies the keyword only when it changed, unless a forced refresh is running
    private void searchKeyword(String keyword){
        // Example: "milk" followed by "milk" does nothing unless forceRefresh is set. When
        // applied, category_id is dropped and key is put even for a null keyword. The search box
        // shows the title when one is set.
        if (this.keyword == null || !this.keyword.equals(keyword) || forceRefresh) {
            this.keyword = keyword;
            String searchBoxTitle = TextUtils.isEmpty(title) ? this.keyword : title;
            searchParams.remove("category_id");
            searchParams.put("force", "0");
            searchParams.put("key", this.keyword);
            searchView.setSearchText(searchBoxTitle);
            searchView.refreshKeywords();

        }
    }

    @Override
    public final void onSearchSubmit(String keyword) {

    }

    @Override
    public final void onRightButtonClick() {

    }

    /**
     * Mutates the shared map on each call. plus_type is 2 for plus members, 1 for mifans users and
     * 0 otherwise. product_type is the value read from the intent, 0 when absent.
     */
    public final HashMap<String, Object> getSearchParams() {

        if (searchParams != null) {
            int plusType;
            if (UserSession.isPlusMember()) {
                plusType = 2;
            }
            else if((UserSession.getUserInfo() != null && UserSession.getUserInfo().mifans)) {
                plusType = 1;
            }
            else {
                plusType = 0;
            }
            searchParams.put("plus_type", plusType);
            searchParams.put("product_type", productType);
        }
        return searchParams;
    }

    public final void updateTopBanner(MYBannerInfo bannerInfo) {
        // A banner needs a non-null pic. Showing it drops the toolbar minimum height to 0, and its
        // link is stored as the tag for openTagUrl.
        if (bannerInfo != null) {
            topImage.setVisibility(View.VISIBLE);
            topImage.setAspectRatio(bannerInfo.pic.getAspectRatio());
            ImageHelper.display(bannerInfo.pic.url, topImage);
            topImage.setTag(bannerInfo.url);
            setToolbarMinHeight(0);
        } else {
            topImage.setVisibility(View.GONE);
            // Without a banner, only the product page keeps a 45dp toolbar minimum.
            if (currentPosition != 0) {
                setToolbarMinHeight(0);
            } else {
                setToolbarMinHeight(UiUtils.dpToPx(45.0f));
            }
        }
    }

    public final void setCategoryFilterVisible(final boolean visible) {
        // Hiding restores the 45dp minimum. The filter view is only ever shown on the product
        // page.
        if (!visible) {
            setToolbarMinHeight(UiUtils.dpToPx(45.0f));
        }
        if (currentPosition == 0) {
            categoryFilterView.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            categoryFilterView.setVisibility(View.GONE);
        }
    }

    void setToolbarMinHeight(int minHeight) {
        // View.getMinimumHeight exists from API 16. On older versions the check short-circuits and
        // the height is always set; newer ones skip an unchanged value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || toolbar.getMinimumHeight() != minHeight) {
            toolbar.setMinimumHeight(minHeight);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result applies; its data intent carries the new search extras.
        if (resultCode == RESULT_OK) {
            applyNewIntent(data);
        }
    }

    /**
     * setIntent makes loadIntentParams read the new extras or uri. The banner is cleared first,
     * and a null intent changes nothing.
     */
    private void applyNewIntent(Intent intent) {
        if (intent != null) {
            setIntent(intent);
            updateTopBanner(null);
            loadIntentParams();
            reloadWithForce("0");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        applyNewIntent(intent);
    }

    @Override
    public final void onKeyClick(String name, int model) {
        // Appends the clicked word to the current section keyword. Example: section "milk" and
        // name "goat" give "milk goat", which is then saved to history and logged with the model.
        searchKeyword(searchView.getSectionKeyword() + " " + name);
        TypedSearchHistoryCache.saveSearchHistoryByType(keyword, 0);
        EventTracker.onEventSearchKeyClick(keyword, String.valueOf(model));
        reloadWithForce("0");
    }

    @Override
    public final void onKeyClick(String key) {
        searchKeyword(key);
        EventTracker.onEventSearchResultErrorCorrectionAssociationalWordClick(keyword);
        TypedSearchHistoryCache.saveSearchHistoryByType(key, 0);
        reloadWithForce("0");
    }

    public final void dismissPopup() {
        // Skipped when the popup is absent, hidden or the activity is finishing; any exception
        // from dismiss is ignored.
        if (popupWindow != null && popupWindow.isShowing() && !isFinishing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
        }
    }


    /**
     * Holds the activity only weakly, so a queued DISMISS_POPUP does nothing once the activity has
     * been collected.
     */
    static final class ActivityHandler extends Handler {
        WeakReference<HomeSearchProductActivity> activityRef;

        @Override
        public final void handleMessage(Message msg) {
            HomeSearchProductActivity activity = activityRef.get();
            switch (msg.what) {
                case DISMISS_POPUP: {
                    if (activity != null) {
                        activity.dismissPopup();
                    }
                    break;
                }
            }
        }
    }

    /**
     * The flag lets an unchanged keyword re-apply, and force "1" reaches the request. It is
     * cleared afterwards so later searches skip unchanged keywords again.
     */
    public final void searchForceRefresh(String keyword) {
        forceRefresh = true;
        searchKeyword(keyword);
        reloadWithForce("1");
        forceRefresh = false;
    }

    // Only the product fragment is cached; other positions return the pager's group fragment once it has one
    final class ProductPagerAdapter extends HomePagerAdapter {

        public ProductPagerAdapter(ViewPager pager, FragmentManager manager) {
            super(pager, manager);
        }

        /**
         * Set on the first createFragment(0) call and never replaced, so the product fragment
         * keeps the filter view it was given.
         */
        private BaseFragment cachedFragment;

        /**
         * Position 0 returns the same product fragment after the first call, so refreshProductTab
         * and lazyLoad act on one instance. Other positions return the group fragment the pager
         * shows, or build a new one, with arguments taken from the current params.
         */
        @Override
        public final BaseFragment createFragment(int position) {
            Bundle bundle = new Bundle();
            BaseFragment fragment;
            if (position == 0) {
                if (cachedFragment != null) {
                    return cachedFragment;
                }
                fragment = HomeSearchProductFragment.newInstance();
                ((HomeSearchProductFragment) fragment).setFilterView(categoryFilterView);
                // Only keyword searches pass a keyword to the product fragment. The group fragment
                // falls back to the title while browsing a category.
                if (isKeywordSearch()) {
                    bundle.putString("keyword", keyword);
                }
                cachedFragment = fragment;
            } else {
                fragment = getFragmentAt(position);
                if (fragment != null) {
                    return fragment;
                }
                fragment = HomeSearchGroupFragment.newInstance();
                if (isKeywordSearch()) {
                    bundle.putString("keyword", keyword);
                } else {
                    bundle.putString("keyword", title);
                }
            }

            // getSearchParams refreshes plus_type and product_type before the map becomes the
            // fragment's arguments.
            bundle.putSerializable("searchParams", getSearchParams());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public final int getCount() {
            // The product page and the group page; swiping is locked in onCreate, so the group page
            // opens from the kouBei layout.
            return 2;
        }
    }

    /**
     * Appends the category name to the search text and sets category_id. It reloads the current
     * page directly, without reloadWithForce, so sort, force and the other filters stay as they
     * were.
     */
    public final void onCategoryExtSelected(CategoryDto.CategoryConditionExt categoryExt) {
        String searchBoxTitle = searchView.getSectionKeyword() + " " + categoryExt.category_name;
        searchView.setSearchText(searchBoxTitle);
        searchView.refreshKeywords();

        categoryDetailId = String.valueOf(categoryExt.category_id);
        searchParams.put("category_id", categoryDetailId);
        pagerAdapter.createFragment(currentPosition).lazyLoad();
        EventTracker.onEventSearchResultFilterExtClick(categoryDetailId);
    }

    /**
     * Like onCategoryExtSelected but for brands: only brand_id changes before the current page
     * reloads.
     */
    public final void onBrandSelected(MYBrand brand) {
        String searchBoxTitle = searchView.getSectionKeyword() + " " + brand.name;
        searchView.setSearchText(searchBoxTitle);
        searchView.refreshKeywords();

        searchParams.put("brand_id", brand.id);
        pagerAdapter.createFragment(currentPosition).lazyLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored group-click flag each time the activity comes back.
        kouBeiChecked = MyGroupClickCache.isMyGroupClicked();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (kouBeiChecked) {
            MyGroupClickCache.markMyGroupClicked();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending DISMISS_POPUP so none is handled after destroy.
        if (activityHandler != null) {
            activityHandler.removeCallbacksAndMessages(null);
            activityHandler = null;
        }
        super.onDestroy();
    }
}
