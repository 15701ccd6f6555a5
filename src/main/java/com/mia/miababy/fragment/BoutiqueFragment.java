/*
 * Shows a paged list of recommended boutique items under a header grid of category cells, with row
 * arithmetic that assumes four cells per row. Every load goes through requestListData, whose
 * success callback hands both lists to setData. setData rebuilds the grid and clears the list only
 * on page 1, and advances page on each non-null response. The grid is folded to two rows by a
 * negative bottom padding computed in handleMessage. onShowMore and onPutAway animate that padding
 * while switching between a short list ending in a "more" cell and a full list ending in a "put
 * away" cell.
 */
package com.mia.miababy.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.SodukuGridView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.BoutiqueAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiClient4;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.Boutique;
import com.mia.miababy.model.BoutiqueCategoryItem;
import com.mia.miababy.model.BoutiqueContent;
import com.mia.miababy.model.BoutiqueInfo;
import com.mia.miababy.uiwidget.ViewWrapper;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ToastUtil;
import com.mia.miababy.viewholder.CategoryItemHolder;
import com.mia.miababy.viewholder.ContentLayoutListener;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public class BoutiqueFragment extends BaseFragment implements Handler.Callback, ContentLayoutListener {
    private View mContent;
    PullToRefreshListView mListView;
    BoutiqueAdapter mBoutiqueAdapter;
    PageLoadingView mPageLoadingView;

    private SodukuGridView mGridView;
    CategoryAdapter mCategoryAdapter;
    private ArrayList<BoutiqueCategoryItem> mMinCategoryList;
    private ArrayList<BoutiqueCategoryItem> mMaxCategoryList;
    private View mHeader;
    private View mHeaderLine;

    /**
     * Delivers the message posted by setCategoryData to handleMessage, so the padding is applied
     * on a later looper pass rather than inside setCategoryData.
     */
    private Handler mHandler = new Handler(this);
    /**
     * mGridViewPaddingBottom is the pixel height of the rows hidden when folded, kept so onPutAway
     * can animate back to it; mGridViewlineNum is the grid's row count including any toggle cell.
     */
    private int mGridViewPaddingBottom, mGridViewlineNum;
    private int mGridItemHeight;

    /**
     * Next page to request: it starts at 1, is reset to 1 by pull-to-refresh, and is incremented
     * by setData after each response that carries data.
     */
    int page = 1;
    private int count = 10;
    boolean mIsLoading;// 是否正在加载
    boolean mNoMoreDate;// 是否已加载所有数据

    /**
     * Retry hook for the loading view's error state, subscribed in findViews; it requests the
     * current page again without resetting it.
     */
    public void onEventErrorRefresh() {
        requestListData();
    }

    @Override
    public void process() {
        requestListData();
    }

    @Override
    public void findViews(View view) {
        mPageLoadingView = (PageLoadingView) view.findViewById(R.id.page_loading_view);
        mContent = view.findViewById(R.id.content);
        mPageLoadingView.setContentView(mContent);
        mPageLoadingView.subscribeRefreshEvent(this);

        mListView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        mListView.setPtrEnabled(true);
        mBoutiqueAdapter = new BoutiqueAdapter(getActivity());
        mHeader = View.inflate(getActivity(), R.layout.boutique_grid_header, null);
        mGridView = (SodukuGridView) mHeader.findViewById(R.id.boutique_cell_gridview);
        mHeaderLine = mHeader.findViewById(R.id.boutique_header_line);
        mCategoryAdapter = new CategoryAdapter(this);
        mGridView.setAdapter(mCategoryAdapter);
        // The header is added before setAdapter, an order older ListView versions require.
        mListView.getRefreshableView().addHeaderView(mHeader);
        mListView.setAdapter(mBoutiqueAdapter);
        mPageLoadingView.showLoading();
    }

    @Override
    public void setListeners() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting from page 1 also re-enables load-more; the old items are cleared only
                // when the page-1 response reaches setData.
                page = 1;
                mNoMoreDate = false;
                requestListData();
            }
        });
        // 到低部检测是否要加载更多
        mListView.setLoadMoreRemainCount(3);
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                checkReload();
            }
        });
    }

    /**
     * Load-more entry point that does nothing once a page has come back without items.
     */
    final void checkReload() {
        if (!mNoMoreDate) {
            requestListData();
        }
    }

    /**
     * Each call inflates a new blank view and installs it as the list's empty view.
     */
    private void initEmpty() {
        View empty = View.inflate(getActivity(), R.layout.blank_view, null);
        TextView mTextView = ((TextView) empty.findViewById(R.id.blank_title));
        mTextView.setText(R.string.empty_blank);
        mListView.setEmptyView(empty);
    }

    @Override
    public int getContentLayout() {
        return R.layout.boutique_gridcell_fragment;
    }

    /**
     * Animates the grid's bottom padding over 300 ms from its current value to paddingBootom,
     * using ViewWrapper's "PandingBottom" property. When folding, the short list with the more
     * cell is restored only in the end callback, so the full list stays visible while the grid
     * shrinks.
     */
    private void onShowGridAnimator(int paddingBootom, final boolean isShowMore) {
        ObjectAnimator animtor = ObjectAnimator.ofInt(new ViewWrapper(mGridView), "PandingBottom", paddingBootom);
        animtor.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShowMore) {
                    // 折叠的时候才更新数据
                    mCategoryAdapter.setData(mMinCategoryList);
                }
            }
        });
        animtor.setDuration(300).start();
    }

    // 计算高度
    @Override
    public boolean handleMessage(Message msg) {
        System.out.println("当前的行数++++++++" + mGridViewlineNum);
        // Example: 10 categories give lineNum 3; with an item height of 120 the padding is 120 *
        // (3 - 2) = 120, and a bottom padding of -120 hides the third row. With 8 or fewer
        // categories lineNum is at most 2, so the padding is 0.
        if (mGridViewlineNum > 1) {

            /** important.这里通过高度值计算调整行数 */
            mGridViewPaddingBottom = mGridItemHeight * (mGridViewlineNum - 2);// 折叠的时候排除掉数据里的more
            mGridView.setPadding(0, 0, 0, -mGridViewPaddingBottom);
        } else {
            mGridView.setPadding(0, 0, 0, 0);
        }
        return true;
    }

    // 请求列表数据
    final void requestListData() {
        // 第一页加载
        if (mBoutiqueAdapter.getData().isEmpty() && mCategoryAdapter.getCategoryData() == null) {
            mPageLoadingView.showLoading();
        }

        // The flag is cleared only in onRequestFinish, so a refresh or load-more fired while a
        // request is in flight is dropped, not queued.
        if (!mIsLoading) {
            mIsLoading = true;
            ApiClient4.request("http://api.babystore.example/collocation/competitive/", Boutique.class, new ApiCallback<Boutique>() {
                @Override
                public void onRequestSuccess(BaseDTO response) {
                    Boutique boutiquelist = (Boutique) response;
                    BoutiqueContent content = boutiquelist.content;
                    // A null content leaves the list as it is; onRequestFinish still clears the
                    // loading state.
                    if (content != null) {
                        ArrayList<BoutiqueCategoryItem> datas = content.competitive_categorys_info;
                        ArrayList<BoutiqueInfo> mlist = content.recommend_items;
                        setData(datas, mlist);

                    }
                }

                @Override
                public void onRequestFinish() {
                    // Stops the pull-to-refresh spinner, hides the loading overlay and releases
                    // the mIsLoading guard.
                    mListView.onRefreshComplete();
                    mPageLoadingView.hideLoading();
                    mIsLoading = false;
                }

                @Override
                public void onNetworkFailure(VolleyError error) {
                    // With nothing loaded yet, the full-page error is shown and its retry calls
                    // onEventErrorRefresh; otherwise the current content stays and only a toast
                    // appears.
                    if (mBoutiqueAdapter.getData().isEmpty() && mCategoryAdapter.getCategoryData() == null) {
                        mPageLoadingView.showNetworkError();
                    } else {
                        ToastUtil.show(R.string.network_not_connected);
                    }
                }

            }, new RequestParam("page", page), new RequestParam("count", count));
        }
    }

    private void setCategoryData(ArrayList<BoutiqueCategoryItem> list) {
        // Example: 10 items give lineNum (10 + 1 + 3) / 4 = 3 rows, counting the toggle cell. The
        // short list gets the more cell at index 7, the last cell of row two, and the full list
        // gets the put-away cell at the end.
        if (list.size() > 8) {
            /*
             * 折叠时显示2行 index= lineNum*4-1的索引排除more
             */
            mGridViewlineNum = (list.size() + 1 + 4 - 1) / 4;
            mMinCategoryList = new ArrayList<BoutiqueCategoryItem>();
            mMaxCategoryList = new ArrayList<BoutiqueCategoryItem>();
            mMinCategoryList.addAll(list);

            BoutiqueCategoryItem minMoreItem = new BoutiqueCategoryItem();
            minMoreItem.isMore = 1;
            minMoreItem.category_name = getResources().getString(R.string.hottest_show_more);
            // add(7) needs at least 7 items, which the size > 8 check guarantees.
            mMinCategoryList.add(7, minMoreItem);

            mCategoryAdapter.setData(mMinCategoryList);

            mMaxCategoryList.addAll(list);
            BoutiqueCategoryItem maxMoreItem = new BoutiqueCategoryItem();
            maxMoreItem.isMore = 2;
            maxMoreItem.category_name = getResources().getString(R.string.hottest_put_away);
            mMaxCategoryList.add(list.size(), maxMoreItem);
        } else {
            // Integer ceiling without a toggle cell, for example 5 items give 2 rows, so no
            // folding happens.
            mGridViewlineNum = (list.size() + 4 - 1) / 4;
            mCategoryAdapter.setData(list);
        }

        // The item height is measured from a freshly built holder, and the padding itself is
        // applied when the handler message arrives.
        mGridItemHeight = UiUtils.measureHeight(new CategoryItemHolder(getActivity(), this));
        mHandler.sendEmptyMessage(0);
    }

    final void setData(ArrayList<BoutiqueCategoryItem> categoryItems, final ArrayList<BoutiqueInfo> list) {
        // When both lists are null, nothing changes except that page 1 shows the empty view.
        if (categoryItems != null || list != null) {
            // 判断是否已加载所有数据
            mNoMoreDate = list == null || list.isEmpty();
            if (page == 1) {
                mBoutiqueAdapter.getData().clear();
                if (categoryItems != null && categoryItems.size() > 0) {
                    mGridView.setVisibility(View.VISIBLE);
                    mHeaderLine.setVisibility(View.VISIBLE);
                    setCategoryData(categoryItems);
                } else {
                    mGridView.setVisibility(View.GONE);
                    mHeaderLine.setVisibility(View.GONE);
                }
            }
            // Advancing page here makes the next load-more ask for the following page.
            page++;
            if (list != null && list.size() > 0) {
                mBoutiqueAdapter.addData(list);
            }
            mPageLoadingView.showContent();
            // The empty view appears only when the list adapter holds nothing and this response
            // carried no categories.
            boolean isEmpty = mBoutiqueAdapter.getData().isEmpty() && (categoryItems == null || categoryItems.isEmpty());
            if (isEmpty) {
                initEmpty();
            }
            // notifyDataSetChanged is skipped once the fragment has no activity.
            if (getActivity() != null) {
                mBoutiqueAdapter.notifyDataSetChanged();
            }
        } else if (page == 1) {
            // 检测是否空数据
            initEmpty();
        }
    }

    @Override
    public void onShowMore() {// 显示全部
        // Expanding swaps in the full list first, then animates the padding to 0 so every row
        // shows.
        mCategoryAdapter.setData(mMaxCategoryList);
        onShowGridAnimator(0, true);
    }

    @Override
    public void onPutAway() {// 收起
        // Folding animates back to the stored negative padding; the switch to the short list
        // happens in the animator's end callback.
        onShowGridAnimator(-mGridViewPaddingBottom, false);

    }

    /**
     * Adapter for the category grid that keeps the given list by reference. getCategoryData
     * returning null means no categories have been set, which requestListData and its failure
     * callback use to detect a first load.
     */
    public class CategoryAdapter extends BaseAdapter {
        private ArrayList<BoutiqueCategoryItem> mCategoryListData;
        private BoutiqueFragment fragment;

        public CategoryAdapter(BoutiqueFragment fragment) {
            this.fragment = fragment;
        }

        public void setData(ArrayList<BoutiqueCategoryItem> list) {
            mCategoryListData = list;
            if (fragment.getActivity() != null) {
                notifyDataSetChanged();
            }
        }

        public ArrayList<BoutiqueCategoryItem> getCategoryData() {
            return mCategoryListData;
        }

        @Override
        public int getCount() {
            return mCategoryListData != null ? mCategoryListData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryItemHolder holder = null;
            View view = null;
            int size = getCount();
            if (convertView == null) {
                holder = new CategoryItemHolder(fragment.getActivity(), fragment);
                view = holder.getView();
            } else {
                view = convertView;
                // The cast requires recycled views to be CategoryItemHolder instances.
                holder = (CategoryItemHolder) convertView;
            }
            BoutiqueCategoryItem item = mCategoryListData.get(position);
            holder.setData(item);
            return view;
        }
    }

}
