/*
 * Lists the food materials of one category, whose id and title come from the "category_id" and
 * "category_name" intent extras. Pages are requested through BabyFoodApi.getFoodCategory.
 * CategoryListResponseListener writes the results into the adapter and updates pageIndex,
 * noMoreData and isRequesting, which are package-private for that reason. Pull-to-refresh restarts
 * from page 1 through CategoryRefreshListener, and reaching the end of the list asks for pageIndex
 * through CategoryLoadMoreListener.
 */
package com.mia.miababy.module.parenting.caneat.search;

import android.os.Bundle;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.module.base.BaseActivity;

public class CaneatFoodCategoryListActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener {
    private CommonHeader header;

    PullToRefreshListView listView;
    PageLoadingView pageLoadingView;
    boolean noMoreData;
    CanEatSearchResultAdapter adapter;
    /**
     * Next page to request; the response listener sets it to the loaded page plus one.
     */
    int pageIndex = 1;
    /**
     * Prevents overlapping requests; it is set here and cleared in
     * CategoryListResponseListener.onStart.
     */
    boolean isRequesting;
    private String categoryId;
    private String categoryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = this.getIntent().getStringExtra("category_id");
        categoryName = this.getIntent().getStringExtra("category_name");
        setContentView(R.layout.caneat_food_category_activity_layout);
        header = (CommonHeader) findViewById(R.id.commonHeader);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        pageLoadingView.setOnErrorRefreshClickListener(this);
        listView.setPtrEnabled(true);


        adapter = new CanEatSearchResultAdapter(this);
        listView.setAdapter(adapter);
        // The loading view shows its loading state first and swaps to the list when a page
        // arrives. On failure it shows a network error whose retry calls onErrorRefreshClick.
        pageLoadingView.setContentView(listView);
        pageLoadingView.showLoading();

        listView.setOnLoadMoreListener(new CategoryLoadMoreListener(this));
        listView.setOnRefreshListener(new CategoryRefreshListener(this));
        initTitleBar();
        loadFirstPage();
    }

    @Override
    public void initTitleBar() {
        header.getTitleTextView().setText(categoryName);
    }


    /**
     * Resets to page 1 before requesting; onCreate, the error retry and pull-to-refresh all start
     * here.
     */
    final void loadFirstPage() {
        pageIndex = 1;
        this.loadPage(pageIndex);
    }

    /**
     * The parameter shadows the field, and only the response listener advances the field. A call
     * made while a request is in flight is dropped, not queued.
     */
    final void loadPage(int pageIndex) {
        if(this.isRequesting) {
            return;
        }
        this.isRequesting = true;
        BabyFoodApi.getFoodCategory(this.categoryId, pageIndex, new CategoryListResponseListener(this, pageIndex));
    }

    @Override
    public void onErrorRefreshClick() {
        loadFirstPage();
    }
}
