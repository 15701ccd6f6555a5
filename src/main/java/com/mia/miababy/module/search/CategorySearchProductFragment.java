/*
 * Shows the product tab of the category result screen as a two-column grid with a header row,
 * loaded from the filter/order API. One shared `params` map collects every query value: property
 * filter changes write into it, sort changes from the activity add `order` and `sort`, and
 * `loadPage` adds paging and category keys before each request. The argument bundle is read in
 * `lazyLoad`, which triggers the first load. Static helpers animate the property bar and search
 * bar away on scroll and adjust list padding.
 */
package com.mia.miababy.module.search;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.CategoryApi;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.category.CategoryCommonPropertyView;

import java.util.HashMap;

/**
 * Listens to property filter taps, to the activity's sort menu (the pager registers it as page 0),
 * and to the adapter's load-more retry button.
 */
public class CategorySearchProductFragment extends BaseFragment implements CategoryCommonPropertyView.CategoryClickListener,
        CategorySearchResultActivity.OrderChangeListener,SearchResultAdapter.LoadMoreRetryListener{

    ObjectAnimator filterAnimator;
    ObjectAnimator headerAnimator;
    PageLoadingView loadingView;
    RecyclerView recyclerView;
    CategoryCommonPropertyView propertyView;
    View scrollToTopView;
    GridLayoutManager layoutManager;
    /**筛选属性版本适配器*/
    SearchResultAdapter adapter;
    StaggeredSpacingDecoration itemDecoration;
    SearchResultHeadView headView;
    boolean visible;

    /**
     * Blocks a new request while one is issued; filter, sort and retry calls made meanwhile are
     * dropped.
     */
    boolean loading;
    boolean propertyHidden;
    /**筛选菜单偏移量*/
    int propertyOffset;
    /**筛选菜单高度*/
    int propertyHeight;

    private String id;
    private String type;
    private String name;
    private String brandId;
    private String categoryId;
    private String minPrice;
    private String maxPrice;
    private String attrId;
    private String attrValueId;
    private String filterByField;
    private Object isBonded;

    /**
     * Kept across requests, so earlier filter and sort entries stay in every later query until
     * they are overwritten.
     */
    private HashMap<String, Object> params = new HashMap<>();
    int page = 1;

    private String pageName = "Page_CategoryDetail";

    public static CategorySearchProductFragment newInstance(Bundle bundle) {
        CategorySearchProductFragment fragment = new CategorySearchProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_category_result_product;
    }

    @Override
    public final void initView(View view) {
        itemDecoration = new StaggeredSpacingDecoration(getContext());
        headView = new SearchResultHeadView(getContext());

        loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.productList);
        propertyView = (CategoryCommonPropertyView) view.findViewById(R.id.categoryPropertyView);
        scrollToTopView = view.findViewById(R.id.scroll_to_top);

        //设置加载view
        loadingView.setEmptyText(R.string.search_result_empty_text);
        loadingView.setContentView(recyclerView);
        // The spinner is shown before any data is asked for, so the page never flashes an empty
        // state while `lazyLoad` is pending.
        loadingView.showLoading();

        recyclerView.addItemDecoration(itemDecoration);

        layoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchResultAdapter(getContext(),this,false);
        adapter.setHeadView(headView);
        // The spacing decoration gets the adapter so it can tell the header item from product
        // items when adding gaps.
        itemDecoration.setAdapter(adapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        loadingView.subscribeRefreshEvent(this);
        propertyView.setCategoryClickListener(this);
        scrollToTopView.setOnClickListener(new CategorySearchProductScrollToTopListener(this));
        // The span lookup is set here, after the adapter has the header view attached, so the
        // header can span both columns.
        layoutManager.setSpanSizeLookup(new CategorySearchProductSpanSizeLookup(this));
        recyclerView.addOnScrollListener(new CategorySearchProductScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        Bundle bundle = getArguments();
        // Stored boxed; when the bundle has no `isBonded`, as with deep-link arguments built by
        // the activity, it is 0.
        isBonded     = bundle.getInt("isBonded",0);
        id           = bundle.getString("id");
        type         = bundle.getString("type");
        name         = bundle.getString("name");
        brandId        = bundle.getString("brand_id");
        categoryId = bundle.getString("category_id");
        minPrice     = bundle.getString("min_price");
        maxPrice     = bundle.getString("max_price");
        attrId     = bundle.getString("attr_id");
        attrValueId = bundle.getString("attr_v_id");
        filterByField = bundle.getString("filter_by_field");
        loadPage(page);
    }

    public void onEventErrorRefresh() {
        loadPage(page);
    }

    /**
     * The `page` parameter shadows the field. Retry and error refresh pass the field, while filter
     * and sort changes first reset the field to 1.
     */
    void loadPage(int page) {
        if (loading) return;
        loading = true;
        //加载结果全局的筛选参数
        if (!TextUtils.isEmpty(filterByField)) {
            // The filter field must be a decimal integer, or `parseInt` throws. It is OR-ed into
            // any existing `so` value, so bits accumulate across loads: existing 1 with field "4"
            // gives 5.
            int so_params = Integer.parseInt(filterByField);
            Object params_;
            int params_int = 0;
            if (params.containsKey("so")){
                params_ = params.get("so");
                params_int = Integer.parseInt(String.valueOf(params_));
            }
            params.put("so",params_int | so_params);
        }
        params.put("filter_by_field",filterByField);
        params.put("page",page);
        params.put("is_bonded",isBonded);
        params.put("c_id",id);
        params.put("c_type",type);
        // The callback gets the page number it was issued for, so it can tell a first-page reload
        // from an appended page.
        CategoryApi.loadFilterOrder(params,new CategorySearchProductCallback(this,page));
    }

    @Override
    public final void onFilterChanged(boolean scrollToTop, CategoryDto.FilterButtonValue filterButtonValue) {
        // The filter value writes its own keys into the shared map, then paging restarts from page
        // 1.
        filterButtonValue.generateSearchParams(scrollToTop,params);
        page = 1;
        loadPage(page);
    }

    @Override
    public final void onFilterApplied() {

    }

    @Override
    public final void onOrderChanged(SelectionBar.OrderType orderType, SelectionBar.SortType sortType) {
        // Enum values go into the map as is; the request builder handles their conversion.
        params.put("order",orderType);
        params.put("sort",sortType);
        page = 1;
        loadPage(page);
    }

    //统计处理
    @Override
    public void onResume() {
        super.onResume();
        // Page statistics are renamed and tagged with the category id and type only when this tab
        // is the visible one, and paused under the same condition.
        if (getUserVisibleHint()) {
            Analytics.renamePage(this, pageName,this.uuid);
            Analytics.addPageParamByName(pageName, "id", id,this.uuid);
            Analytics.addPageParamByName(pageName, "type", type,this.uuid);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            Analytics.pausePageByName(pageName, this.uuid);
        }
    }

    @Override
    public final void onRetry() {
        loadPage(page);
    }

    /** 隐藏或显示筛选菜单和顶部搜索栏 */
    static void togglePropertyView(CategorySearchProductFragment fragment, boolean hide) {
        // No visibility check against the pager here, unlike the MiYa tab. When shown, the
        // property bar and sort bar move up by `propertyHeight` at once, and the search bar
        // follows after 300 ms when hiding. When showing, all go back to 0 with no delay.
        if (!fragment.propertyView.isShown()) {
            fragment.propertyOffset = 0;
            return;
        }
        fragment.propertyHidden = hide;
        float propertyTranslation = -(float) fragment.propertyHeight;
        if (!hide) {
            propertyTranslation *= 0.0F;
        }
        if (fragment.filterAnimator == null) {
            fragment.filterAnimator = ObjectAnimator.ofFloat(fragment.propertyView, "translationY", new float[]{propertyTranslation});
            fragment.filterAnimator.addListener(new CategorySearchProductAnimatorListener(fragment));
        }
        fragment.filterAnimator.setFloatValues(propertyTranslation);
        long delay = 0L;
        fragment.filterAnimator.setStartDelay(0L);
        ((CategorySearchResultActivity) fragment.getActivity()).setSortTranslation(propertyTranslation);
        fragment.filterAnimator.start();
        if (hide) {
            delay = 300L;
        }
        float headerTranslation = -(float) ((CategorySearchResultActivity) fragment.getActivity()).searchView.getHeight();
        if (!hide) {
            headerTranslation *= 0.0F;
        }
        if (fragment.headerAnimator == null) {
            fragment.headerAnimator = ObjectAnimator.ofFloat(((CategorySearchResultActivity) fragment.getActivity()).searchView,
                    "translationY", new float[]{headerTranslation});
        }
        fragment.headerAnimator.setFloatValues(headerTranslation);
        fragment.headerAnimator.setStartDelay(delay);
        fragment.headerAnimator.start();
    }

    /** 根据筛选菜单是否显示调整列表的padding */
    static void updateListPadding(CategorySearchProductFragment fragment) {
        int propertyViewHeight = UiUtils.dpToPx(46.0f);
        int paddingTop = UiUtils.dpToPx(139.5f);
        int paddingBottom = UiUtils.dpToPx(2.5f);
        // Visible bar gives top padding 139.5dp; gone or invisible gives 139.5dp − 46dp = 93.5dp.
        // Bottom is 2.5dp either way.
        if (fragment.propertyView.getVisibility() == View.VISIBLE) {
            fragment.recyclerView.setPadding(0, paddingTop, 0, paddingBottom);
            return;
        }
        fragment.recyclerView.setPadding(0, paddingTop - propertyViewHeight, 0, paddingBottom);
    }
}
