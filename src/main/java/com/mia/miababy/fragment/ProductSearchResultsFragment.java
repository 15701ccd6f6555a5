/*
 * Shows a two-column product list in one of two modes: keyword search when mSearchKeyword is
 * non-empty, otherwise category or brand browsing by mCategoryId. The anonymous DataLoader writes
 * paging and mode keys into the shared searchParams map. It then calls CategoryApi with a Delegate
 * or SearchApi with a SearchDelegate, and those delegates update the selection bar, filter view
 * and header on this fragment. ProductsAdapter and ProductsViewProvider render the loader's array
 * two items per row. Sort changes and filter clicks write into the same map before reloading.
 * Scrolling slides the search bar layout and adjusts the loading view's top padding.
 */
package com.mia.miababy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.analytics.core.Analytics;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.api.CategoryApi;
import com.mia.miababy.api.SearchApi;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYData;
import com.mia.miababy.uiwidget.CategoryCommonPropertyView;
import com.mia.miababy.uiwidget.SearchResultHeadView;
import com.mia.miababy.uiwidget.SelectionBar;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;
import com.mia.miababy.uiwidget.ViewWrapper;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.utils.ToastUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品搜索结果列表
 */
@Deprecated
public class ProductSearchResultsFragment extends BaseFragment implements View.OnClickListener,
        CategoryCommonPropertyView.CategoryClickListener, SelectionBar.ActionListener,
        OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Not referenced in this class; the pairing of two items per row is hard-coded in
     * ProductsAdapter and ProductsViewProvider.
     */
    private static final int COLUMN_COUNT = 2;

    PageLoadingView mPageLoadingView;
    View mScrollToTop;
    SelectionBar mSelectionBar;
    LinearLayout mSearchBarLayout;
    CategoryCommonPropertyView mPropertyView;
    PullToRefreshListView mListView;
    SearchResultHeadView mSearchResultHead;

    String mCategoryId;
    MYCategory.Type mType;
    int mIsBonded;
    String mSearchKeyword;
    /**
     * Request parameters shared by every load; keys put here persist across requests until
     * overwritten or removed, so sort and filter choices carry into later pages.
     */
    HashMap<String, Object> searchParams = new HashMap<String, Object>();
    RequestAdapter mAdapter;

    /**
     * Stays -1 until a SearchDelegate response sets it, so onResume may report -1 if the page
     * resumes before the first search result.
     */
    int mSearchResultCount = -1;
    /**
     * Set by process; loadSearchProductData reloads only once it is true, because mAdapter does
     * not exist before initListView runs.
     */
    private boolean mIsInit;

    /**
     * Top padding for the loading view when the property view is hidden or the bar has slid up.
     */
    private int px92;
    /**
     * Top padding used when the property view is visible and the bar is not slid up.
     */
    private int px198;

    /**
     * Mode switch used throughout: a null or empty keyword means category mode.
     */
    final boolean isSearchMode() {
        return !TextUtils.isEmpty(this.mSearchKeyword);
    }

    /**
     * The argument keys match those read back in onCreate. The bonded flag is stored with putInt
     * and later read with getSerializable, which returns it boxed as an Integer.
     */
    public static ProductSearchResultsFragment newInstance(String categoryId, MYCategory.Type type, int isBonded, String keyword) {
        ProductSearchResultsFragment fragment = new ProductSearchResultsFragment();
        Bundle args = new Bundle();
        args.putCharSequence("mCategoryId", categoryId);
        args.putSerializable("mType", type);
        args.putInt("mIsBonded", isBonded);
        args.putCharSequence("mSearchKeyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSelectionChanged() {
        this.searchParams.put("order", this.mSelectionBar.getSortCondition().order);
        this.searchParams.put("sort", this.mSelectionBar.getSortCondition().sort);
        // A sort change re-runs the request through the adapter's refresh with the new order and
        // sort keys.
        this.mAdapter.refresh();
    }

    @Override
    public void categoryClicked(boolean choose, CategoryDto.FilterButtonValue value) {
        this.searchParams.put("order", this.mSelectionBar.getSortCondition().order);
        this.searchParams.put("sort", this.mSelectionBar.getSortCondition().sort);
        // The clicked filter value adds or removes its own keys in searchParams, according to
        // whether it was chosen.
        value.generateSearchParams(choose, this.searchParams);
        this.mAdapter.loadData();
    }

    /**
     * Analytics page name; it must stay the same between onResume and onPause so start and end
     * events pair up.
     */
    final String getPageName() {
        return this.isSearchMode() ? "Page_ProductSearchResult" : "Page_CategoryDetail";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isSearchMode()) {
            Analytics.onPageStart(this, this.getPageName(), this.mUuid);
            Analytics.updatePageProperty(this.getPageName(), "count", Integer.valueOf(this.mSearchResultCount), this.mUuid);
            Analytics.updatePageProperty(this.getPageName(), "keyword", this.mSearchKeyword, this.mUuid);
        } else {
            Analytics.onPageStart(this, this.getPageName(), this.mUuid);
            Analytics.updatePageProperty(this.getPageName(), "id", this.mCategoryId, this.mUuid);
            Analytics.updatePageProperty(this.getPageName(), "type", this.mType, this.mUuid);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(this.getPageName(), this.mUuid);
    }

    /**
     * Drives all loading. Both completion paths funnel into refreshDone, so every successful load
     * shows content and notifies the adapter. Every failure goes to handleFailure.
     */
    DataLoader mLoader = new DataLoader() {
        @Override
        protected void loadMoreDone(ArrayList<? extends MYData> datas) {
            this.refreshDone(datas);
        }

        @Override
        protected void loadDataDone(ArrayList<? extends MYData> datas) {
            this.refreshDone(datas);
        }

        @Override
        protected void refreshDone(ArrayList<? extends MYData> datas) {

            mPageLoadingView.showContent();
            mAdapter.notifyDataSetChanged();

            if (isSearchMode()) {
                // Page-change analytics are only sent in search mode.
                AnalyticsUtil.onEventPageChanged(this.getPageIndex() - 1);
            }

        }

        @Override
        public void requestLoadMore(DataCallback callback, String tag) {
            this.doRefresh(RequestAdapter.ArrayLoadStyle.LOAD_MORE, callback);
        }

        @Override
        public void requestRefresh(DataCallback callback) {
            this.doRefresh(RequestAdapter.ArrayLoadStyle.LOAD_DATA, callback);
        }

        public void doRefresh(final RequestAdapter.ArrayLoadStyle style, DataCallback callback) {
            // The page is taken from the loader on every request, overwriting the initial value
            // from initSearchParams.
            searchParams.put("page", getPageIndex());
            if (!isSearchMode()) {
                searchParams.put("is_bonded", mIsBonded);
                searchParams.put("c_id", mCategoryId);
                // Only the Brand type sends "brand"; every other type, including a null mType,
                // sends "category".
                searchParams.put("c_type", mType == MYCategory.Type.Brand ? "brand" : "category");
                CategoryApi.getCategoryProducts(searchParams, new Delegate(ProductSearchResultsFragment.this, callback));
            } else {
                searchParams.put("key", mSearchKeyword);
                // Only the search path passes the load style on, so SearchDelegate can tell first
                // pages from load-more pages.
                SearchApi.searchProducts(searchParams, new SearchDelegate(ProductSearchResultsFragment.this, style, callback));
            }
        }

        @Override
        protected void handleFailure(Throwable error) {
            // With nothing loaded, a full-page network error replaces the list and the sort and
            // filter bars are hidden. With data already shown, the list is kept and only a toast
            // is raised.
            if(mAdapter.isEmpty()) {
                mPageLoadingView.showNetworkError();
                mSelectionBar.setVisibility(View.GONE);
                setPropertyViewVisible(View.GONE);
            } else {
                mPageLoadingView.showContent();
                ToastUtil.show(2131100513);
            }
        }

        @Override
        protected void handleFinish() {
            mPageLoadingView.hideLoading();
            mListView.onRefreshComplete();
        }

        @Override
        protected void beforeLoadData() {
            // Pull-to-refresh is re-enabled before every initial load, and the full-page loading
            // indicator is shown.
            mListView.setPtrEnabled(true);
            mPageLoadingView.showLoading();
        }
    };

    @Override
    public void findViews(View view) {
        px92 = this.getResources().getDimensionPixelSize(R.dimen.search_result_list_paddingTop);
        px198 = this.getResources().getDimensionPixelSize(R.dimen.search_result_list_paddingTop_withPropertyView);
        this.mPageLoadingView = (PageLoadingView) view.findViewById(R.id.loading_view);
        this.mListView = (PullToRefreshListView) view.findViewById(R.id.search_results_list);
        // Links the loading view to the list so showContent, showLoading and showNetworkError
        // switch what is visible.
        this.mPageLoadingView.setContentView(this.mListView);
        this.mSelectionBar = (SelectionBar) view.findViewById(R.id.condition_bar);
        this.mSelectionBar.invisibleHaveProduct();
        this.mPropertyView = (CategoryCommonPropertyView) view.findViewById(R.id.property_view);
        this.mSearchBarLayout = (LinearLayout) view.findViewById(R.id.search_bar_layout);
        this.mScrollToTop = view.findViewById(R.id.scrollToTop);
        // Keeps the search bar layout drawn above the list, which it overlaps while it slides.
        this.mSearchBarLayout.bringToFront();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_product_search_results;
    }

    @Override
    public void setListeners() {
        this.mScrollToTop.setOnClickListener(this);
        this.mListView.setOnRefreshListener(this);
        this.mPageLoadingView.subscribeRefreshEvent(this);
        this.mSelectionBar.setActionListener(this);
        this.mPropertyView.setCategoryClickListener(this);
        // Hides or reveals the search bar as the user scrolls. stayY is the baseline offset,
        // recorded when a scroll comes to rest. moveUp remembers the current direction, so
        // animation runs once per direction change rather than on every scroll event.
        this.mListView.setOnScrollListener(new SimpleOnScrollListener() {
            boolean beginRecord = false;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        if(beginRecord) {
                            beginRecord = false;
                            stayY = getScrollY(mListView.getRefreshableView());
                        }
                        break;

                    default:
                        // Any non-idle state arms recording, so stayY is updated only at the end
                        // of a real scroll.
                        beginRecord = true;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The scroll-to-top button appears once the first visible row index is above 4.
                mScrollToTop.setVisibility(firstVisibleItem > 4 ? View.VISIBLE : View.GONE);

                int move = getScrollY(view);
                // For example, with a 100 px bar, an 80 px filter button row and stayY 500, a move
                // to 700 differs by 200, which exceeds 180. Because move is greater, the bar
                // slides up unless it is already up. Smaller movements are ignored.
                if(Math.abs(move - stayY) > mSelectionBar.getHeight() + mPropertyView.getBtnLayoutHeight()) {
                    if(move > stayY) {
                        if(!moveUp) {
                            moveUp = true;
                            animation(true);
                        }
                    } else if(moveUp) {
                        moveUp = false;
                        animation(false);
                    }
                }

            }
        });
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Re-enables pull-to-refresh after the view's state is restored.
        mListView.setPtrEnabled(true);
    }

    /**
     * Must run after findViews, because initListView uses mListView. The first load is skipped
     * when neither a category id nor a keyword was given.
     */
    @Override
    public void process() {
        this.mIsInit = true;
        this.initSearchParams();
        this.initListView();
        if (this.mCategoryId != null || this.mSearchKeyword != null) {
            this.mAdapter.loadData();
        }
    }

    private void initSearchParams() {
        // Twenty items per page, starting at page 1.
        this.searchParams.put("count", 20);
        this.searchParams.put("page", 1);
    }

    /**
     * Switches to a new keyword search. The keyword is also written into the arguments, so a
     * recreated fragment reads it in onCreate. Filter keys and filter buttons from the previous
     * search are cleared, while the order and sort keys are kept.
     */
    public void loadSearchProductData(String keyword) {
        if (this.getArguments() != null) {
            this.getArguments().putCharSequence("mSearchKeyword", keyword);
        }
        this.mSearchKeyword = keyword;
        if (this.mPropertyView != null) {
            this.mPropertyView.clearButton();
            this.mPropertyView.setVisibleBaseChild(View.GONE);
        }
        this.searchParams.put("key", this.mSearchKeyword);
        searchParams.remove("brand_id");
        searchParams.remove("category_id");
        searchParams.remove("min_price");
        searchParams.remove("max_price");
        searchParams.remove("propertyIds");

        // If the bar was slid up, it is snapped back with no animation and full top padding, so
        // the new results start with the bars visible.
        if(moveUp) {
            moveUp = false;
            mPageLoadingView.setPadding(0, mSelectionBar.getHeight() + mPropertyView.getBtnLayoutHeight(), 0, 0);
            ViewHelper.setTranslationY(mSearchBarLayout, 0);
        }
        if(mIsInit) {
            this.mAdapter.loadData();
        }
    }

    final void setPropertyViewVisible(int visible) {
        this.mPropertyView.setVisibleBaseChild(visible);
        // For example, the property view becomes visible while the bar is slid up: px92 is still
        // used, because the property section is scrolled away.
        if(visible == View.VISIBLE && !moveUp) {
            mPageLoadingView.setPadding(0, px198, 0, 0);
        } else {
            mPageLoadingView.setPadding(0, px92, 0, 0);
        }
    }

    public void onEventErrorRefresh() {
        this.mAdapter.refresh();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * The header is added before setAdapter, which older Android ListView versions require.
     * Because of the header, list position 0 is the header and adapter row 0 is position 1.
     */
    private void initListView() {
        this.mListView.setOnLoadMoreListener(this);
        this.mSearchResultHead = new SearchResultHeadView(this.getActivity());
        this.mListView.getRefreshableView().addHeaderView(this.mSearchResultHead);
        this.mAdapter = new ProductsAdapter(this.mLoader, new ProductsViewProvider(this, this.getActivity()));
        this.mListView.setAdapter(this.mAdapter);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.mAdapter.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scrollToTop:
                // Selection 0 is the header view, so this jumps to the very top.
                this.mListView.getRefreshableView().setSelection(0);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.mCategoryId = (String) this.getArguments().getCharSequence("mCategoryId");
            this.mType = (MYCategory.Type) this.getArguments().getSerializable("mType");
            // The cast unboxes the Integer stored by newInstance; it would throw if the arguments
            // lacked mIsBonded.
            this.mIsBonded = (Integer) this.getArguments().getSerializable("mIsBonded");
            this.mSearchKeyword = (String) this.getArguments().getCharSequence("mSearchKeyword");
        }
    }

    /**
     * Baseline scroll offset in pixels, recorded by the scroll listener when scrolling stops.
     */
    public int stayY;
    /**
     * True while the search bar layout is slid up.
     */
    boolean moveUp;
    /**
     * Estimates the list's scroll offset from the first visible child, assuming every row has that
     * child's height. The header is counted as position 0, hence the minus one. For example,
     * position 3, top -20 and a height of 100 give 20 + 2*100 = 220. It returns 0 when the list
     * has no children.
     */
    public int getScrollY(AbsListView view) {
        int translationY = 0;
        View c = view.getChildAt(0);
        if (c != null) {
            int firstVisiblePosition = view.getFirstVisiblePosition();
            int top = c.getTop();
            translationY = -top + (firstVisiblePosition-1) * c.getHeight() ;
        }
        return translationY;
    }

    final void animation(final boolean up) {
        float height = mSelectionBar.getHeight();

        // Slides the search bar layout up by the selection bar's height, or back to 0, over 300
        // ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(new ViewWrapper(mSearchBarLayout), "translationY", -height * (up ? 1 : 0)).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only while sliding up does the loading view's top padding follow the animated
                // translation value, each frame.
                if(up) {
                    float alpha = (float) animation.getAnimatedValue()/mSelectionBar.getHeight();
                    mPageLoadingView.setPadding(0, (int) (alpha * mSelectionBar.getHeight()), 0, 0);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On the first completed slide, a MATCH_PARENT height is replaced by a fixed
                // height: the layout's bottom plus the bar height. Later runs skip this because
                // the height is no longer MATCH_PARENT.
                if(mSearchBarLayout.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    mSearchBarLayout.getLayoutParams().height = mSearchBarLayout.getBottom() + mSelectionBar.getHeight();
                    mSearchBarLayout.requestLayout();
                }
                if(!up) {
                    // After sliding down, the padding is restored to the full bar and filter-row
                    // height.
                    mPageLoadingView.setPadding(0, mSelectionBar.getHeight() + mPropertyView.getBtnLayoutHeight(), 0, 0);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animator.start();
    }
}
