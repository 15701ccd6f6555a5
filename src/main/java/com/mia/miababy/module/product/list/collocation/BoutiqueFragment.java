/*
 * Paged boutique product list with a category grid as the list header. loadData sends one request
 * at a time to CollocationApi.getBoutiqueList with a BoutiqueListCallback bound to this fragment.
 * onBoutiqueLoaded fills the grid on the first page, appends products on every page and advances
 * pageIndex. Pull-to-refresh restarts from page 1, and load-more fetches further pages until a
 * page comes back without products. The grid shows only two rows by hiding later rows behind a
 * negative bottom padding, and the CategoryChosenListener callbacks swap the grid data and animate
 * that padding to expand or collapse it.
 */
package com.mia.miababy.module.product.list.collocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.SodukuGridView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.CollocationApi;
import com.mia.miababy.model.BoutiqueCategoryItem;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.ViewWrapper;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public class BoutiqueFragment extends BaseFragment implements CategoryChosenListener, Handler.Callback{

    private View contentView;
    PageLoadingView loadingView;
    PullToRefreshListView listView;
    BoutiqueListAdapter adapter;
    private View headerView;
    SodukuGridView headerGrid;
    View headerEmptyView;
    CategoryAdapter gridAdapter;
    /**
     * Set when a page returned no products; blocks load-more until a refresh clears it.
     */
    boolean noMoreData;
    /**
     * True while a request is in flight; loadData sends nothing during that time.
     */
    boolean loadingMore;

    /**
     * Collapsed grid data: all categories with a "more" cell inserted at position 7.
     */
    ArrayList<BoutiqueCategoryItem> topItems;
    /**
     * Expanded grid data: all categories with a collapse cell appended after the last one.
     */
    ArrayList<BoutiqueCategoryItem> bottomItems;
    int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Number of four-cell grid rows for the current grid data.
     */
    int pageCount;
    /**
     * Measured height of one category cell, used as the height of one grid row.
     */
    int rowHeight;
    /**
     * Size of the negative bottom padding that hides every row past the second; also the target of
     * the collapse animation.
     */
    private int gridPadding;
    /**
     * Queues handleMessage on this thread's looper, so the padding is applied after the current
     * grid update has finished.
     */
    Handler handler = new Handler(this);

	@Override
	public int getLayoutResId() {
		return R.layout.boutique_fragment;
	}

	@Override
	public void initView(View view) {
	    loadingView = (PageLoadingView) view.findViewById(R.id.loading);
        contentView = view.findViewById(R.id.content);
        loadingView.setContentView(contentView);
        loadingView.subscribeRefreshEvent(this);
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        listView.setPtrEnabled(true);
        adapter = new BoutiqueListAdapter(getActivity());

        this.headerView = View.inflate(getActivity(), R.layout.boutique_grid_item, null);
        this.headerGrid = (SodukuGridView) headerView.findViewById(R.id.gridView);
        this.headerEmptyView = headerView.findViewById(R.id.empty_view);
        this.gridAdapter = new CategoryAdapter(this);

        this.headerGrid.setAdapter(this.gridAdapter);
        // The header is added before setAdapter, which older ListView versions require.
        this.listView.getRefreshableView().addHeaderView(headerView);
        listView.setAdapter(adapter);
        loadingView.showLoading();

	}

    /**
     * The wrapper's "PandingBottom" property is animated to the single value start, so the
     * animation begins from the current padding. Expand passes 0, animating from -gridPadding to 0
     * to reveal every row; collapse passes -gridPadding to hide them again.
     */
    private void animateGridPadding(int start, final boolean expand) {
        ViewWrapper wrapper = new ViewWrapper(headerGrid);
        ObjectAnimator animator = ObjectAnimator.ofInt(wrapper, "PandingBottom", start);
        animator.addListener(new GridPaddingAnimatorListener(this, expand));
        animator.setDuration(300).start();
    }

	@Override
	public void initData() {
	    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Clears any load-more state before resetting to the first page.
                listView.setLoadMoreComplete();
                pageIndex = 1;
                noMoreData = false;
                loadData();
            }
        });
        listView.setLoadMoreRemainCount(3);
        listView.setOnLoadMoreListener(new PullToRefreshBase.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!noMoreData) {
                    listView.setLoadingMore();
                    loadData();
                }
            }
        });
	}

    final void loadData() {
        // The full-page loading view appears only while nothing has been shown yet: no products
        // and no grid data.
        if (adapter.getData().isEmpty() && gridAdapter.getData() == null) {
            loadingView.showLoading();
        }

        if (!loadingMore) {
            loadingMore = true;
            CollocationApi.getBoutiqueList(pageIndex, pageSize, new BoutiqueListCallback(this));
        }
    }

    final void showEmptyView() {
        View emptyView = View.inflate(getActivity(), R.layout.pullrefreshlist_empty_view, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.message);
        textView.setText(R.string.boutique_empty_text);
        listView.setEmptyView(emptyView);
    }

    /**
     * Shows a loaded page: the category grid (first page only) and the product list.
     */
    void onBoutiqueLoaded(ArrayList<BoutiqueCategoryItem> categories, ArrayList products) {
        // When both lists are null, only the first page turns this into the empty view, and
        // pageIndex is not advanced.
        if (categories == null && products == null) {
            if (pageIndex == 1) {
                showEmptyView();
            }
        } else {
            // A missing or empty product list makes this the last page.
            noMoreData = products == null || products.size() == 0 || products.isEmpty();
            if (pageIndex == 1) {
                // The first page replaces earlier products, for example after a pull-to-refresh.
                adapter.getData().clear();
                if (categories != null && categories.size() > 0) {
                    headerGrid.setVisibility(View.VISIBLE);
                    headerEmptyView.setVisibility(View.VISIBLE);
                    // Up to 8 categories fit in two rows without a "more" cell.
                    if (categories.size() > 8) {
                        // four cells per row, plus one cell for the "more" item
                        pageCount = (categories.size() + 1 + 4 - 1) / 4;
                        topItems = new ArrayList<>();
                        bottomItems = new ArrayList<>();
                        topItems.addAll(categories);
                        BoutiqueCategoryItem moreItem = new BoutiqueCategoryItem();
                        moreItem.isMore = 1;
                        moreItem.category_name = getResources().getString(2131100320);
                        // Index 7 is the last cell of the second row, so the collapsed two rows
                        // hold seven categories and the more cell.
                        topItems.add(7, moreItem);
                        gridAdapter.setData(topItems);
                        bottomItems.addAll(categories);
                        BoutiqueCategoryItem collapseItem = new BoutiqueCategoryItem();
                        collapseItem.isMore = 2;
                        collapseItem.category_name = getResources().getString(2131099898);
                        // Index categories.size() is the end of bottomItems, so the collapse cell
                        // follows every category.
                        bottomItems.add(categories.size(), collapseItem);
                    } else {
                        // Example: 6 categories give (6 + 3) / 4 = 2 rows.
                        pageCount = (categories.size() + 4 - 1) / 4;
                        gridAdapter.setData(categories);
                    }
                    // One freshly built cell is measured to get the height of a grid row.
                    rowHeight = UiUtils.measureHeight(new BoutiqueCategoryItemView(getActivity(), this));
                    // The padding is applied through the handler, after this update, instead of
                    // directly here.
                    handler.sendEmptyMessage(0);
                } else {
                    headerGrid.setVisibility(View.GONE);
                    headerEmptyView.setVisibility(View.GONE);
                }
            }
            pageIndex++;
            if (products != null && products.size() > 0) {
                adapter.addData(products);
            }
            loadingView.showContent();
            // The empty view is used when no products are shown and no categories arrived.
            if (adapter.getData().isEmpty() && (categories == null || categories.isEmpty())) {
                showEmptyView();
            }
            // Skips notifying the list once the fragment is no longer attached to an activity.
            if (getActivity() != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

	@Override
	public void lazyLoad() {
        loadData();
	}

	public void onEventErrorRefresh() {
        loadData();
	}

    @Override
    public void onExpandCategories() {
        this.gridAdapter.setData(bottomItems);
        // The grid switches to the full list first, then its padding animates from the collapsed
        // value to 0.
        animateGridPadding(0, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        System.out.println("" + pageCount);
        if (this.pageCount > 1) {
            // Example: 3 rows with a row height of 100 px give 100 px of negative bottom padding,
            // leaving two rows visible.
            gridPadding = (pageCount - 2) * rowHeight;
            headerGrid.setPadding(0, 0, 0, -gridPadding);
        } else {
            headerGrid.setPadding(0, 0, 0, 0);
        }
        return true;
    }

    @Override
    public void onCollapseCategories() {
        // Animates back to -gridPadding, the value handleMessage computed, hiding the rows past
        // the second.
        animateGridPadding(-gridPadding, false);
    }

}
