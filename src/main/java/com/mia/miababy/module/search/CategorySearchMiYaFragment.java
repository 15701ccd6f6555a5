/*
 * Shows the MiYa tab of the category result screen as a two-column staggered list, loaded page by
 * page from the category search API and filtered by a brand keyword row. The pager builds it with
 * a category id and brand id, which `lazyLoad` reads back before the first `loadData`. A brand tap
 * resets the page and reloads with that name as the keyword. The static helpers drive the
 * slide-away of the keyword row, the activity's search bar and the activity's sort bar, and the
 * list padding that follows them.
 */
package com.mia.miababy.module.search;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.CategoryApi;
import com.mia.miababy.module.base.BaseFragment;

/**
 * Receives brand taps from `keyView`; `this` is also handed to the scroll, scroll-to-top, refresh
 * and API callback objects, which reach the package-visible fields below.
 */
public class CategorySearchMiYaFragment extends BaseFragment implements CategoryMiYaSearchKeyView.BrandClickListener {

    PageLoadingView loadingView;
    CategoryMiYaSearchKeyView keyView;
    RecyclerView recyclerView;
    StaggeredGridLayoutManager layoutManager;
    View scrollToTopView;
    CategorySearchAdapter adapter;
    private UniformSpacingDecoration itemDecoration;
    private String categoryId;
    private String brandId;

    /**
     * True from the moment a request is issued; `loadData` returns at once while it is set, so two
     * requests never overlap.
     */
    boolean loading;
    /**
     * Mirrors the pager's visibility hint; `toggleKeyView` does nothing while this tab is off
     * screen.
     */
    boolean visible;
    /**
     * Page to request next; `onBrandClick` resets it to 1 so a new keyword starts from the first
     * page.
     */
    int page = 1;
    boolean keyHidden;
    boolean loaded;
    /**key菜单高度*/
    int keyHeight;
    /**当前scroll偏移量*/
    int scrollOffset;
    /**初始paddingTop高度*/
    int basePaddingTop;
    /**key选择高度*/
    int filterHeight;
    /**全局间距*/
    int bottomPadding;
    int horizontalPadding;
    // filter bar 动画
    ObjectAnimator headerAnimator;
    ObjectAnimator keyAnimator;
    private String keyword;

    public static CategorySearchMiYaFragment newInstance(String category_id, String brand_id){
        Bundle bundle = new Bundle();
        bundle.putCharSequence("category_id", category_id);
        bundle.putCharSequence("brand_id", brand_id);
        CategorySearchMiYaFragment fragment = new CategorySearchMiYaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_category_result_miya;
    }

    @Override
    public final void initView(View view) {
        // Sizes converted once from dp. The list's top padding starts at 137dp and shrinks by the
        // 46dp filter height when the key row is hidden.
        basePaddingTop = UiUtils.dpToPx(137.0f);
        filterHeight = UiUtils.dpToPx(46.0f);
        horizontalPadding = UiUtils.dpToPx(5.0f);
        bottomPadding = UiUtils.dpToPx(2.5f);

        // 设置布局管理器
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the staggered layout does not move items between columns after
        // scrolling, so cards keep their column.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        loadingView.setEmptyText(R.string.miya_result_empty_text);
        recyclerView = (RecyclerView) view.findViewById(R.id.miyaList);
        recyclerView.setLayoutManager(layoutManager);
        // The loading view toggles between its loading, empty and error states and this list, so
        // the list must be created before it is registered here.
        loadingView.setContentView(recyclerView);
        scrollToTopView = view.findViewById(R.id.scroll_to_top);
        keyView = (CategoryMiYaSearchKeyView) view.findViewById(R.id.miyaKey);
        adapter = new CategorySearchAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        itemDecoration = new UniformSpacingDecoration(getContext());
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public final void initData() {
        keyView.setBrandClickListener(this);
        loadingView.subscribeRefreshEvent(this);

        scrollToTopView.setOnClickListener(new ScrollToTopClickListener(this));

        recyclerView.addOnScrollListener(new CategorySearchScrollListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }

    @Override
    public final void lazyLoad() {
        Bundle bundle = getArguments();
        // `brand_id` falls back to "NO_BRAND" when absent or null. `loadData` uses that marker to
        // tell a category page from a brand page.
        if(bundle != null){
            categoryId = bundle.getString("category_id");
            brandId = bundle.getString("brand_id","NO_BRAND");
        }
        loadData();
    }

    public void onEventErrorRefresh() {
        loadData();
    }

    public final void loadData() {
        if(loading) return;
        loading = true;

        // The full-page spinner appears only for a first page with nothing shown yet; later pages
        // and reloads over existing items keep the list visible.
        if(page == 1 && adapter.isItemsEmpty()) loadingView.showLoading();
        // 加载mia页面
        CategoryApi.loadKoubeiCategorySearch(TextUtils.isEmpty(keyword)?brandId:keyword, TextUtils.isEmpty(keyword) && !TextUtils.equals(brandId,"NO_BRAND") ?null:categoryId, page, new CategorySearchMiYaCallback(this));
    }


    @Override
    public final void onBrandClick(CharSequence name) {
        page = 1;
        // The cast requires the listener to pass a `String`; any other `CharSequence` throws here.
        keyword = (String) name;
        loadData();
    }

    /** 隐藏或显示key菜单和顶部搜索栏 */
    static void toggleKeyView(CategorySearchMiYaFragment fragment, boolean hide) {
        // If the key row is not on screen, only the scroll offset is reset. Otherwise the row and
        // the activity's sort bar move up by `keyHeight` (or back to 0 when shown) with no delay.
        // When hiding, the search bar follows 300 ms later. Both animators are built on first use
        // and then only get new end values.
        if (fragment.visible) {
            if (!fragment.keyView.isShown()) {
                fragment.scrollOffset = 0;
                return;
            }
            fragment.keyHidden = hide;
            float keyTranslation = -(float) fragment.keyHeight;
            if (!hide) {
                keyTranslation *= 0.0F;
            }
            if (fragment.keyAnimator == null) {
                fragment.keyAnimator = ObjectAnimator.ofFloat(fragment.keyView, "translationY", new float[]{keyTranslation});
                fragment.keyAnimator.addListener(new CategorySearchMiYaAnimatorListener(fragment));
            }
            fragment.keyAnimator.setFloatValues(keyTranslation);
            long delay = 0L;
            fragment.keyAnimator.setStartDelay(0L);
            ((CategorySearchResultActivity) fragment.getActivity()).setSortTranslation(keyTranslation);
            fragment.keyAnimator.start();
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
    }

    /** 根据key菜单是否显示调整列表的padding */
    static void updateListPadding(CategorySearchMiYaFragment fragment) {
        // Example: key row shown gives top padding 137dp; hidden gives 137dp − 46dp = 91dp, so the
        // first row stays just under whatever bars remain.
        int keyOffset = fragment.keyView.isShown() ? 0 : fragment.filterHeight;
        RecyclerView list = fragment.recyclerView;
        int horizontal = fragment.horizontalPadding;
        list.setPadding(horizontal, fragment.basePaddingTop - keyOffset, horizontal, fragment.bottomPadding);
    }
}
