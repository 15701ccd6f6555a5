/*
 * Shows a two-pane category browser: a left list of top-level categories and a right
 * pull-to-refresh list of subcategories with a banner header. process builds both adapters and
 * then loads the top list. When that list arrives, the first category is selected through
 * onEventCategoryChanged, which puts a fresh SecondCategoryLoader into the shared second adapter
 * and loads it. Each SecondCategoryLoader checks that it is still the adapter's loader before
 * touching the UI, so replies for a category the user has left are dropped. Failed loads fall back
 * to lists held by CategoryCache.
 */
package com.mia.miababy.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ResponseDelegate;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.api.ApiRequester4;
import com.mia.miababy.cache.CategoryCache;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategorySecondDto;
import com.mia.miababy.dto.CategoryTopDto;
import com.mia.miababy.model.CategoryContentInfo;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYData;
import com.mia.miababy.uiwidget.CategoryBannerView;
import com.mia.miababy.uiwidget.CategorySecondBrandView;
import com.mia.miababy.uiwidget.CategorySecondItemView;
import com.mia.miababy.uiwidget.CategoryTopView;
import com.mia.miababy.uiwidget.SearchEntryView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 对应分类tab的界面
 * */
public class CategoryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Defaults to true, so a fragment created without arguments behaves as a tab page with the
     * back view hidden; newInstance sets it to false.
     */
    private boolean mIsInTabHost = true;

    PageLoadingView mPageLoadingView;
    private PullToRefreshListView mSecondListView;
    CategoryBannerView mBannerView;
    PageLoadingView mPageLoadingViewSecond;
    private ListView mTopListView;
    RequestAdapter mTopAdapter;
    RequestAdapter mSecondAdapter;
    private View mBackView;
    private SearchEntryView mSearchEntryView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing bundle or a missing key keeps the current value, true.
        mIsInTabHost = bundle != null ? bundle.getBoolean("is_in_tab_host",mIsInTabHost) : mIsInTabHost;
    }

    @Override
    public void findViews(View view) {
        mPageLoadingView = (PageLoadingView) view.findViewById(R.id.top_list_loading_view);
        // This loading view wraps both panes together, while the second one set below wraps only
        // the right-hand list.
        mPageLoadingView.setContentView(view.findViewById(R.id.category_top_and_second));

        mTopListView = (ListView) view.findViewById(R.id.top_list_view);
        mPageLoadingViewSecond = (PageLoadingView) view.findViewById(R.id.second_list_loading_view);
        mSecondListView = (PullToRefreshListView) view.findViewById(R.id.second_list_view);
        mPageLoadingViewSecond.setContentView(mSecondListView);
        mPageLoadingView.setEmptyText(R.string.category_wu_lei_bie);
        mPageLoadingViewSecond.setEmptyText(R.string.category_wu_tuan_gou);
        mBackView = view.findViewById(R.id.back_layout);
        mSearchEntryView = (SearchEntryView) view.findViewById(R.id.search_entry_view);
    }

    @Override
    public int getContentLayout() {
        return R.layout.category_layout;
    }

    @Override
    public void setListeners() {
        mPageLoadingView.subscribeRefreshEvent(this);
        mPageLoadingViewSecond.subscribeRefreshEvent(this);
        mBackView.setOnClickListener(this);
        mSearchEntryView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // Finishes the whole host activity; the back view is only visible outside a tab
                // host, per initTitleView.
                getActivity().finish();
                break;

            case R.id.search_entry_view:
                ActivityNavigator.openSearch(getActivity());
                break;
        }
    }

    @Override
    public void process() {
        // initListView must run before loadData, because the loader callbacks and
        // onEventCategoryChanged use mTopAdapter, mSecondAdapter and mBannerView.
        initListView();
        initTitleView();

        mTopAdapter.loadData();
        mSearchEntryView.requestHotSearchKeyword();
    }

    private void initTitleView() {
        mBackView.setVisibility(mIsInTabHost ? View.GONE: View.VISIBLE);
    }

    /**
     * Passes is_in_tab_host as false so the back view shows; constructing the fragment directly
     * leaves the flag true and the back view hidden.
     */
    public static CategoryFragment newInstance() {
        CategoryFragment categoryFragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_in_tab_host", false);
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    /**
     * Retry handler for both loading views, which subscribe this fragment in setListeners.
     * mSecondAdapter starts with a null loader, so while no category has been chosen the top list
     * is retried; otherwise the current category's subcategories are reloaded.
     */
    public void onEventErrorRefresh() {
        if(mSecondAdapter.getLoader() == null){
            mTopAdapter.loadData();
        } else {
            mSecondAdapter.loadData();
        }
    }


    /*
    左侧一级目录
     */
    private DataLoader mTopCategoryLoader = new DataLoader() {
        // Loader for the left list: requestRefresh fetches once through TopDelegate, and
        // requestLoadMore is empty, so there is no paging.
        @Override
        protected void beforeLoadData() {
            mPageLoadingView.showLoading();
        }

        @Override
        protected void loadDataDone(ArrayList<? extends MYData> dataList) {
            // The reply can arrive after the fragment has detached, in which case nothing is
            // updated.
            if(getActivity() != null) {
                if(dataList != null && !dataList.isEmpty()){
                    // Auto-selects the first category with isFirst true and position 0, which also
                    // starts the subcategory load.
                    onEventCategoryChanged((MYCategory)dataList.get(0), true, 0);
                }
                refreshDone(dataList);
            }
        }

        @Override
        protected void refreshDone(ArrayList<? extends MYData> dataList) {
            if (getActivity() != null) {
                // Content and empty states are set as opposites from the loader's own isEmpty.
                mPageLoadingView.showContent(!isEmpty());
                mPageLoadingView.showEmpty(isEmpty());
                mTopAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void handleFinish() {
            mPageLoadingView.hideLoading();
        }

        @Override
        protected void handleFailure(Throwable error) {
            // On failure, the saved top categories are used instead: the first is marked selected,
            // all are appended straight into the loader's array, and the first is selected just as
            // after a successful load.
            ArrayList<MYCategory> cache = CategoryCache.getTopCategories();
            if (cache == null) {
                mPageLoadingView.showNetworkError();
            } else {
                cache.get(0).selected = true;
                mTopAdapter.getLoader().getArray().addAll(cache);
                mPageLoadingView.showContent();
                mTopAdapter.notifyDataSetChanged();
                onEventCategoryChanged(cache.get(0), true, 0);
            }
        }

        @Override
        public void requestRefresh(final DataCallback callback) {
            String url = "http://api.shop.example/category/getFatherCategorys/";
            // TopDelegate turns the CategoryTopDto reply into the list returned to the loader's
            // callback.
            ApiRequester4.request(url, CategoryTopDto.class, new TopDelegate(callback));
        }

        @Override
        public void requestLoadMore(DataCallback callback, String loadMoreKey) {
            // do nothing
        }
    };

    /*
     * 一级目录响应监听
     */
    class TopDelegate extends ResponseDelegate<CategoryTopDto> {

        public TopDelegate(DataCallback dataCallback) {
            super(dataCallback);
        }

        /**
         * Passes the whole DTO to CategoryCache.saveTopCategories before returning
         * content.categorys, so each successful reply is handed to the cache that handleFailure
         * reads.
         */
        @Override
        protected ArrayList<? extends MYData> getArray(CategoryTopDto data) {
           //缓存数据
                CategoryCache.saveTopCategories(data);
            return data.content.categorys;
        }

        @Override
        public void onRequestError(BaseDTO baseDTO) {
        }

    }

    /*
     * 一级目录ViewProvider
     */
    private ViewProvider mTopViewProvider = new ViewProvider() {
        @Override
        public View getView(MYData data, int positon, boolean isSelected, boolean isLastItem,
                            View convertView, ViewGroup parent) {
            // Rows are recycled: a view is created only when none is passed in, then refilled and
            // registered with this fragment through subscribeEvent.
            if (convertView == null) {
                convertView = new CategoryTopView(getActivity());
            }

            CategoryTopView topView = (CategoryTopView) convertView;
            topView.setData((MYCategory) data);
            topView.subscribeEvent(CategoryFragment.this);
            convertView.setTag(positon);

            return convertView;
        }
    };


    /*
    设置category 一级目录view选中状态
     */
    public void onEventCategoryChanged(MYCategory category, boolean isFirst, Integer pos) {
        // Compares by identity, so exactly the passed instance ends up selected and every other
        // item is cleared.
        for (MYData data : mTopCategoryLoader.getArray()) {
            MYCategory item = (MYCategory)data;
            item.setSelected(item == category);
        }
        mTopAdapter.notifyDataSetChanged();

        // Each selection gets a new loader. Any loader still in flight then fails the getLoader()
        // == this checks and leaves the UI alone.
        mSecondAdapter.setLoader(new SecondCategoryLoader(category.id, isFirst));
        mSecondListView.setAdapter(mSecondAdapter);
        // smoothScrollToPositionFromTop needs API 11, so older devices jump straight to the row
        // with setSelection.
        if(Build.VERSION.SDK_INT >= 11) {
            mTopListView.smoothScrollToPositionFromTop(pos, 0);
        } else {
            mTopListView.setSelection(pos);
        }


        // Loads when the adapter reports no rows; otherwise it only reveals the second pane.
        if(mSecondAdapter.isEmpty()){
            mSecondAdapter.loadData();
        } else {
            mPageLoadingViewSecond.showContent();
        }
    }

    private void initListView() {

        // The banner header is added before setAdapter is called on the list, which older ListView
        // versions require for header views.
        mBannerView = new CategoryBannerView(getActivity());
        mSecondListView.getRefreshableView().addHeaderView(mBannerView);

        mTopAdapter = new RequestAdapter(mTopCategoryLoader, mTopViewProvider);
        mTopListView.setAdapter(mTopAdapter);


        // Starts without a loader; onEventErrorRefresh uses that null to tell that no category has
        // been chosen yet.
        mSecondAdapter = new RequestAdapter(null, mSecondViewProvider);
        mSecondListView.setAdapter(mSecondAdapter);
    }

    /**
     * One loader per selected category: mId is sent as p_id, and mIsFist decides whether the reply
     * is saved to the cache and whether the cache is used on failure.
     */
    class SecondCategoryLoader extends DataLoader {

        private String mId;
        private boolean mIsFist;

        public SecondCategoryLoader(String id, boolean isfist) {
            mId = id;
            mIsFist = isfist;
        }

        @Override
        protected void beforeLoadData() {
            mPageLoadingViewSecond.showLoading();
        }

        @Override
        protected void loadDataDone(ArrayList<? extends MYData> dataList) {
            refreshDone(dataList);
        }

        @Override
        protected void refreshDone(ArrayList<? extends MYData> dataList) {
            // Drops results from a loader that has been replaced by a later selection, or that
            // arrive after the fragment has detached.
            if (getActivity() != null && mSecondAdapter.getLoader() == this) {
                // The pane counts as non-empty when either rows or a banner exist, so a
                // banner-only category still shows content.
                boolean isShowContent = !isEmpty() || mBannerView.hasBanner();
                mPageLoadingViewSecond.showContent(isShowContent);
                mPageLoadingViewSecond.showEmpty(!isShowContent);
                mSecondAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void handleFinish() {
            if(mSecondAdapter.getLoader() == this) {
                mPageLoadingViewSecond.hideLoading();
            }
        }

        @Override
        protected void handleFailure(Throwable error) {
            // A replaced loader ignores its own failure, so a stale error cannot cover the current
            // category.
            if (mSecondAdapter.getLoader() != this) {
                return;
            }
            ArrayList<CategoryContentInfo> cache = CategoryCache.getSecondCategories();
            // The cached list is used only when mIsFist is set; any other category shows the
            // network error instead.
            if (mIsFist && cache != null) {
                // Scans from the end and removes the last type-2 entry as the banner. For example,
                // types [0,2,1] leave [0,1] with the middle entry as the banner. If none is found,
                // setData receives null.
                CategoryContentInfo categoryContent = null;
                // 类型2为banner数据
                for(int i = cache.size() - 1; i >=0; i--){
                    CategoryContentInfo info = cache.get(i);
                    if(2 == info.getType()){
                        categoryContent = cache.remove(i);
                        break;
                    }
                }
                mBannerView.setData(categoryContent);
                mSecondAdapter.getLoader().getArray().addAll(cache);
                mSecondAdapter.notifyDataSetChanged();
                mPageLoadingViewSecond.showContent();
            } else {
                mPageLoadingViewSecond.showNetworkError();
            }
        }

        @Override
        public void requestRefresh(final DataCallback callback) {

            // The parent category id is sent as p_id, and requestLoadMore is empty, so one request
            // returns the whole list.
            String url = "http://api.shop.example/category/getSonCategorys/";

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("p_id", mId);

            // mIsFist is passed on so that only a loader built with it set saves its reply to the
            // cache.
            ApiRequester4.request(url, CategorySecondDto.class, new SecondDelegate(callback, mIsFist), map);
        }

        @Override
        public void requestLoadMore(DataCallback callback, String loadMoreKey) {
            // do nothing
        }
    }

    /*
     * 二级目录响应监听
     */
    class SecondDelegate extends ResponseDelegate<CategorySecondDto> {

        private boolean mIsFist;

        public SecondDelegate(DataCallback dataCallback, boolean isFist) {
            super(dataCallback);
            mIsFist = isFist;
        }

        @Override
        protected ArrayList<? extends MYData> getArray(CategorySecondDto data) {
            //缓存第一次的数据
            if (data != null && mIsFist) {
                // Saving happens before the banner entry is removed and empty groups are pruned
                // below.
                CategoryCache.saveSecondCategories(data);
            }
            if(data != null && data.catetoties != null && data.catetoties.son_category != null){
                // Same banner extraction as the cache fallback: the last type-2 entry is taken out
                // of the list and given to the banner view.
                CategoryContentInfo categoryContent = null;
                ArrayList<CategoryContentInfo> categorys =  data.catetoties.son_category;
                // 类型2为banner数据
                for(int i = categorys.size() - 1; i >=0; i--){
                    CategoryContentInfo info = categorys.get(i);
                    if(2 == info.getType()){
                        categoryContent = categorys.remove(i);
                        break;
                    }
                }
                // Called even when no banner was found, which passes null to the banner view.
                mBannerView.setData(categoryContent);


                // Removes entries whose categorys list is null or empty, walking backwards so that
                // removals don't shift indices still to be visited. For example, sizes [3,0,2]
                // become [3,2].
                for(int i = data.catetoties.son_category.size() - 1; i >=0; i--){
                    CategoryContentInfo info = data.catetoties.son_category.get(i);
                    if(info.categorys == null || info.categorys.size() == 0){
                        data.catetoties.son_category.remove(i);
                    }
                }

            }
            // A null data or null catetoties yields null, the same as a missing son_category.
            return data != null && data.catetoties != null ? data.catetoties.son_category : null;
        }

        /**
         * Returns false so the delegate shows no error itself; failures reach
         * SecondCategoryLoader.handleFailure instead.
         */
        @Override
        protected boolean needShowError() {
            return false;
        }
    }

    /*
     * 二级目录ViewProvider
     */
    private ViewProvider mSecondViewProvider = new ViewProvider() {
        @Override
        public View getView(MYData data, int positon, boolean isSelected, boolean isLastItem,
                            View convertView, ViewGroup parent) {
            // The row's own type picks the view: 0 gives a brand view and 1 an item view. Type-2
            // banner entries have already been removed from the list.
            int type = getItemViewType(positon);
            if(convertView == null){
                switch (type){
                    case 0:
                        convertView = new CategorySecondBrandView(getActivity());
                        break;
                    case 1:
                        convertView = new CategorySecondItemView(getActivity());
                        break;
                }
            }

            if(type == 0){
                CategorySecondBrandView brandView = (CategorySecondBrandView) convertView;
                brandView.setData((CategoryContentInfo)data);
                // Draws a footer line under every row except the last.
                brandView.setFootLine(!isLastItem);
            }else {
                CategorySecondItemView topView = (CategorySecondItemView) convertView;
                topView.setData((CategoryContentInfo) data);
                topView.setFootLine(!isLastItem);
            }

            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types, matching types 0 and 1 used in getView.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Reads the type straight from the current loader's array at that position.
            CategoryContentInfo categoryContentInfo = (CategoryContentInfo)mSecondAdapter.getLoader().getArray().get(position);
            return categoryContentInfo.getType();
        }
    };


}
