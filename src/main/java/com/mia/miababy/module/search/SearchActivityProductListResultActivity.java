/*
 * Shows the products of one promotional activity that match a keyword, with a filter bar, property
 * filters, pull-to-refresh and paging. readIntentParams takes the query from the intent, either a
 * data Uri or extras. refreshData then builds a new list adapter and loads it, while filter, tag
 * and selection changes call adapter.refresh. Tapping the search box opens
 * SearchActivityProductListActivity for a result, and onActivityResult adopts the returned intent
 * and reloads. ActivityProductAdapter parses each response into list items, share info and the
 * filter panel. setBarsHidden slides the header and filter bar with staggered delays.
 */
package com.mia.miababy.module.search;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.SearchActivityProductDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.product.list.SingleColumnProductItemView;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchActivityProductListResultActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>, CategoryCommonPropertyView.CategoryClickListener, MYSearchView.SearchActionListener, SelectionBar.SelectionChangedListener {

    private CategoryDto               categoryDto  ;
    /**
     * Filled by FilterButtonValue.generateSearchParams in onFilterChanged; the same map is reused
     * across changes rather than rebuilt.
     */
    HashMap<String, Object> filterParams = new HashMap<String, Object>();
    private ObjectAnimator headerAnimator;
    private ObjectAnimator        barAnimator;
    /**
     * Starts at -1; animateSelectionBar negates it to get the hide offset.
     */
    int barHeight = -1;
    boolean headerHidden = false;
    /**
     * Set by onLoadMore and cleared by onFilterChanged; while true, parseResponse skips rebuilding
     * the tips, filter panel and margins.
     */
    boolean loadingMore = false;
    private SearchActivityProductDto.ActivityProductWrapper activityProductWrapper;
    View                 scrollToTopButton;
    PullToRefreshListView listView;
    LinearLayout searchBarLayout        ;
    PageLoadingView      pageLoadingView;
    ProductListAdapter   adapter         ;
    private MYShareInfo shareInfo = new MYShareInfo();
    SelectionBar selectionBar;
    TextView tipsView;
    CategoryCommonPropertyView propertyView;

    RelativeLayout searchHeaderLayout;
    private   MYSearchView         searchView         ;

    String activityId;
    private String  activityName;
    String keyword;

    private boolean isFromCoupon;
    private String  couponPatchCode;

    String categoryString;

    String type;
    SimpleOnScrollListener scrollListener = new ResultScrollListener2(this);
    /**
     * Shared by every adapter built in setupList; ProductItemFactory reads its loaded array by
     * position to bind rows.
     */
    private RequestAdapter.ListLoadCallback adapterCallback =  new SearchResultRequestAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.search_activity_result_list);

        // Must run before the search view is built, because setSearchText below uses the keyword
        // read here.
        this.readIntentParams();

        this.searchHeaderLayout = (RelativeLayout) this.findViewById(R.id.searchHeader);
        this.searchView = new MYSearchView(this, null);
        this.searchView.setRightButtonVisible(false);
        this.searchView.setActionListener(this);
        this.searchView.setSearchText(this.keyword);
        this.searchView.setRightButtonVisible(false);
        this.searchHeaderLayout.addView(this.searchView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.searchBarLayout = (LinearLayout) this.findViewById(R.id.searchBarLayout);

        this.selectionBar = (SelectionBar)findViewById(R.id.activity_list_selection_bar);
        // Mask arithmetic: a plus member gets 32 | 0xf = 47, anyone else gets 15.
        this.selectionBar.applyVisibilityMask((UserSession.isPlusMember() ? 32 : 0) | 0xf);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.activity_list_page_view);
        this.listView        = (PullToRefreshListView) this.findViewById(R.id.activity_list_view);
        this.scrollToTopButton       = this.findViewById(R.id.scroll_to_top);
        this.propertyView = (CategoryCommonPropertyView) this.findViewById(R.id.categoryPropertyView);

        this.pageLoadingView.setContentView(this.listView);
        this.pageLoadingView.setEmptyView(R.id.search_result_empty_view);

        this.pageLoadingView.showLoading();
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.propertyView.setCategoryClickListener(this);
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLoadMoreListener(this);
        this.scrollToTopButton.setOnClickListener(this);
        this.selectionBar.setActionListener(this);

        // Loading starts only after the listeners above are attached.
        this.refreshData();
    }

    private void animateSelectionBar(boolean hide, long delay) {
        // Hiding moves the bar up by barHeight and showing targets 0; the animator is created once
        // and retargeted on later calls.
        float y = -this.barHeight;
        if(!hide) {
            y = y * 0;
        }

        if(this.barAnimator == null) {
            this.barAnimator = ObjectAnimator.ofFloat(this.searchBarLayout, "translationY", new float[]{y});
            this.barAnimator.addListener(new HeaderAnimatorListener(this));
        }

        this.barAnimator.setFloatValues(new float[]{y});
        this.barAnimator.setStartDelay(delay);
        this.barAnimator.start();
    }

    final void animateSearchHeader(boolean hide, long delay) {
        // Uses the header's current height, e.g. a 120 px header slides to -120 when hidden and
        // back to 0 when shown.
        float y = -this.searchHeaderLayout.getHeight();
        if(!hide) {
            y = y * 0;
        }

        if(this.headerAnimator == null) {
            this.headerAnimator = ObjectAnimator.ofFloat(this.searchHeaderLayout, "translationY", new float[]{y});
        }

        this.headerAnimator.setFloatValues(new float[]{y});
        this.headerAnimator.setStartDelay(delay);
        this.headerAnimator.start();
    }

    /**
     * Each call rebuilds the adapter and categoryDto through setupList before loading, so rows and
     * filter data from the previous adapter are not carried over.
     */
    private void refreshData() {
        if(!TextUtils.isEmpty(this.keyword)) {
            this.searchView.setSearchText(this.keyword);
            this.searchView.refreshKeywords();
        }

        this.setupList();
        this.adapter.loadData();
    }

    private void setupList() {
        FrameLayout.LayoutParams margins;
        // tipsView serves as a first-call marker: the zero margins and the list header are applied
        // only once, so later refreshes do not add a second header.
        if(this.tipsView == null){
            margins = new FrameLayout.LayoutParams(this.pageLoadingView.getLayoutParams());
            margins.setMargins(0, 0, 0, 0);
            this.pageLoadingView.setLayoutParams(margins);
            this.tipsView = (TextView)View.inflate(this, R.layout.product_tips_specification, null);
            this.listView.addHeaderView(this.tipsView);
        }

        if(!TextUtils.isEmpty(this.keyword)){
            // The tip line quotes the keyword; with an empty keyword it keeps its earlier text.
            this.tipsView.setText(String.format("为您显示优惠活动中“%s”的结果", keyword));
        }

        this.categoryDto = new CategoryDto();
        this.listView.showLoadMoreLoading();
        // Each refresh gets a fresh adapter that shares adapterCallback and binds rows through
        // ProductItemFactory.
        this.adapter =  new ProductListAdapter(adapterCallback, new ProductItemFactory(this));
        this.listView.setAdapter(adapter);
    }

    /**
     * Retries through the current adapter, so setupList must have run first for adapter to be set.
     */
    public void onEventErrorRefresh() {
        this.adapter.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tags the page with the activity id for analytics on every resume.
        Analytics.addPageParam(this, "", this.activityId, this.mUuid);
    }

    @Override
    public void onSelectionChanged() {
        // Re-attaches the current adapter to the list and asks it to refresh.
        this.listView.setAdapter(this.adapter);
        this.adapter.refresh();
    }

    private void readIntentParams() {
        // A data Uri wins: id, title and type come from its query, and the coupon flag, patch code
        // and category string are left as they were; the keyword is read from the extras in both
        // branches.
        final Uri uri = getIntent().getData();
        if(uri != null){
            this.activityId = uri.getQueryParameter("id");
            this.activityName = uri.getQueryParameter("title");
            this.type = uri.getQueryParameter("type");

            this.keyword = getIntent().getStringExtra("keyword");
        } else {
            this.activityId = getIntent().getStringExtra("activityId");
            this.activityName = getIntent().getStringExtra("activityName");
            this.isFromCoupon = getIntent().getBooleanExtra("isFromCoupon", false);
            this.couponPatchCode = getIntent().getStringExtra("couponPatchCode");

            this.categoryString = getIntent().getStringExtra("categoryString");

            this.keyword = getIntent().getStringExtra("keyword");
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.adapter.refresh();
    }

    @Override
    public void onLoadMore() {
        // Marks the request as paging so parseResponse leaves the filter panel untouched.
        this.loadingMore = true;
        this.adapter.loadMore();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.scroll_to_top) {
            // Jumps the inner ListView to its first row, which is the tips header once setupList
            // has added it.
            this.listView.getRefreshableView().setSelection(0);
        }
    }

    // Slides the filter bar and the search header out of view (or back in), one after the other.
    static void setBarsHidden(SearchActivityProductListResultActivity activity, boolean hide) {
        // Does nothing while the filter bar is GONE; parseResponse makes it visible on a
        // first-page response.
        if(activity.searchBarLayout.getVisibility() != View.GONE) {
            activity.headerHidden = hide;
            // Hiding starts the filter bar at once and the header 300 ms later; showing reverses
            // the order, header first and the bar after 300 ms.
            if(hide) {
                activity.animateSelectionBar(hide, 0L);
                activity.animateSearchHeader(hide, 300L);
                return;
            }
            activity.animateSelectionBar(hide, 300L);
            activity.animateSearchHeader(hide, 0L);
        }
    }

    /**
     * Response callback that turns a SearchActivityProductDto page into list items and, on loads
     * that are not paging, refreshes the share info and filter panel.
     */
    final class ActivityProductAdapter extends RequestAdapter.ResponseCallback{
        ActivityProductAdapter(RequestAdapter.PageRequest request) {
            super(request);
        }

        @Override
        protected final ArrayList parseResponse(BaseDTO dto) {
            SearchActivityProductDto.ActivityProductWrapper wrapper;
            SearchActivityProductDto result = (SearchActivityProductDto) dto;
            if(result != null && result.content != null) {
                // Keeps the latest wrapper on the activity, paging loads included.
                activityProductWrapper = result.content;
                wrapper = result.content;
                ArrayList shareInfos = result.content.shareInfo;
                // A single share entry is marked as the weixin one and copied as a friends entry,
                // so the list grows from 1 to 2; lists of any other size pass through unchanged.
                if(shareInfos != null && !shareInfos.isEmpty() && shareInfos.size() == 1){
                    MYShareContent weixinInfo = (MYShareContent)shareInfos.get(0);
                    weixinInfo.platform = MYShareContent.SharePlatform.weixin;

                    MYShareContent friendInfo = new MYShareContent();
                    friendInfo.title = weixinInfo.title;
                    friendInfo.content = weixinInfo.content;
                    friendInfo.image = weixinInfo.image;
                    friendInfo.share_mia_url = weixinInfo.share_mia_url;
                    friendInfo.platform = MYShareContent.SharePlatform.friends;

                    shareInfos.add(friendInfo);
                }

                shareInfo.shareInfo = shareInfos;
                // The tips, filter panel, margins and bar visibility are updated only when the
                // load is not paging.
                if(!loadingMore) {
                    if(SearchActivityProductListResultActivity.this.tipsView != null){
                        SearchActivityProductListResultActivity.this.tipsView.setVisibility(View.VISIBLE);
                    }

                    // Only non-null and non-empty conditions are copied; absent ones keep the
                    // Content defaults.
                    CategoryDto.Content content = categoryDto.new Content();
                    content.total = wrapper.total;
                    if(wrapper.brandCondition != null){
                        content.brandCondition = wrapper.brandCondition;
                    }
                    if(wrapper.categoryCondition != null){
                        content.categoryCondition = wrapper.categoryCondition;
                    }
                    if(wrapper.propertyCondition != null){
                        content.propertyCondition = wrapper.propertyCondition;
                    }
                    if(wrapper.priceCondition != null){
                        content.priceCondition = wrapper.priceCondition;
                    }
                    if(wrapper.filterRank != null && wrapper.filterRank.length > 0){
                        content.filterRank = wrapper.filterRank;
                    }
                    if(wrapper.filterRankExtends != null && !wrapper.filterRankExtends.isEmpty()){
                        content.filterRankExtends =wrapper.filterRankExtends;
                    }
                    if(wrapper.commissionRank != null && !wrapper.commissionRank.isEmpty()){
                        content.commissionRank = wrapper.commissionRank;
                    }
                    categoryDto.content = content;
                    // An empty filter array hides the property view before the view is updated
                    // with the array.
                    if(categoryDto.getFilterArray().isEmpty()) {
                        propertyView.setVisibility(View.GONE);
                    }
                    propertyView.updateFilterValues(categoryDto.getFilterArray());
                    // With the property view hidden, the list gets a top margin of px176 and the
                    // tip line gets its own padding.
                    if(propertyView.getVisibility() == View.GONE) {
                        FrameLayout.LayoutParams margins = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        margins.setMargins(0, (int)getResources().getDimension(R.dimen.px176), 0, 0);
                        SearchActivityProductListResultActivity.this.pageLoadingView.setLayoutParams(margins);
                        if(SearchActivityProductListResultActivity.this.tipsView != null){
                            SearchActivityProductListResultActivity.this.tipsView.setPadding((int)getResources().getDimension(R.dimen.px20),(int)getResources().getDimension(R.dimen.px22),0, (int)getResources().getDimension(R.dimen.px20));
                        }
                    }
                    SearchActivityProductListResultActivity.this.searchBarLayout.setVisibility(View.VISIBLE);

                }
            }

            // A null result or null content yields null items instead of an empty list.
            return result != null && result.content != null ? result.content.item_list : null;
        }
    }

    @Override
    public final void onBackClick() {
        this.finish();
    }

    @Override
    public final void onTagRemoved(String text) {
        // Removing the tag with no text leaves the page; otherwise the text replaces the keyword
        // and the property selection is cleared before reloading.
        if(TextUtils.isEmpty(text)) {
            this.finish();
        } else {
            this.keyword = text;
            this.propertyView.clearSelection();
            this.adapter.refresh();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so readIntentParams reads the new intent rather than the old one.
        this.setIntent(intent);
        this.readIntentParams();
        this.refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            // The returned intent was built by SearchActivityProductListActivity.launchResult with
            // the copied activity data, so adopting it lets readIntentParams restore the same
            // activity with the new keyword; with an empty keyword nothing reloads, but the intent
            // and keyword field are already replaced.
            this.setIntent(data);
            this.keyword = data.getStringExtra("keyword");
            if(!TextUtils.isEmpty(this.keyword)) {
                this.readIntentParams();
                this.refreshData();
            }
        }
    }

    @Override
    public final void onFilterChanged(boolean manual, CategoryDto.FilterButtonValue filterButtonValue) {
        // A filter change always counts as a first-page load, so parseResponse rebuilds the panel.
        this.loadingMore = false;
        // Writes the chosen filter into filterParams before the refresh request.
        filterButtonValue.generateSearchParams(manual, this.filterParams);
        this.adapter.refresh();
    }

    @Override
    public final void onSearch(String text) {
    }

    @Override
    public final void onSearchSubmit(String text) {
    }

    @Override
    public final void onRightButtonClick() {
    }

    @Override
    public final void onFilterApplied() {
    }


    /**
     * Binds each row with the product at the same position in adapterCallback's array and reuses
     * convertView when one is given; the data argument is not read.
     */
    private final class ProductItemFactory extends RequestAdapter.ItemViewFactory{
        private Context context;

        ProductItemFactory(Context context) {
            this.context = context;
        }

        @Override
        public final View getView(MYData data, int position, boolean isEnd, boolean isLast, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = new SingleColumnProductItemView(this.context);
            }

            SingleColumnProductItemView itemView = (SingleColumnProductItemView)convertView;
            MYProductInfo productInfo = (MYProductInfo) adapterCallback.getArray().get(position);
            itemView.setData(productInfo);

            return convertView;
        }
    }

    @Override
    public final void onContentClick() {
        // Opens the keyword page only when a keyword exists, passing the current activity data and
        // from=0 so that page returns its keyword through setResult to onActivityResult.
        if(!TextUtils.isEmpty(this.keyword)) {
            Intent intent = new Intent(this, SearchActivityProductListActivity.class);

            final Uri uri = getIntent().getData();
            if(uri != null){
                intent.setData(uri);
            } else {
                intent.putExtra("activityId", getIntent().getStringExtra("activityId"));
                intent.putExtra("activityName", getIntent().getStringExtra("activityName"));
                intent.putExtra("isFromCoupon", getIntent().getBooleanExtra("isFromCoupon", false));
                intent.putExtra("couponPatchCode", getIntent().getStringExtra("couponPatchCode"));
                intent.putExtra("categoryString", getIntent().getStringExtra("categoryString"));
            }
            intent.putExtra("keyword", keyword);
            intent.putExtra("from", 0);

            this.startActivityForResult(intent, 1);
            this.overridePendingTransition(R.anim.none, R.anim.none);
        }
    }

    /**
     * RequestAdapter subclass that adds no behaviour and only forwards the callback and factory.
     */
    static final class ProductListAdapter extends RequestAdapter {
        ProductListAdapter(ListLoadCallback callback, RequestAdapter.ItemViewFactory factory) {
            super(callback, factory);
        }
    }
}
