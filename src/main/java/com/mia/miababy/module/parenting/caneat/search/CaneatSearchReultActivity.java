/*
 * Shows paged food search results for the keyword passed as "search_key_word" and displays that
 * keyword in the search bar. loadPage sends the keyword and page to "/food/search" and hands the
 * response to a SearchResultCallback built with the requested page. SearchResultLoadMoreListener
 * reads noMoreData and pageIndex to ask for further pages. Tapping the search bar content or
 * removing the keyword tag hands control to ActivityLauncher and finishes this screen.
 */
package com.mia.miababy.module.parenting.caneat.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.dto.FoodSearchResultDto;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.search.MYSearchView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.HashMap;
import java.util.Map;

public class CaneatSearchReultActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener, MYSearchView.SearchActionListener {
    private MYSearchView searchView;
    private String keyWord;
    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    CanEatSearchResultAdapter adapter;

    int pageIndex = 1;
    boolean isRequesting;
    boolean noMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.keyWord = this.getIntent().getStringExtra("search_key_word");
        this.setContentView(R.layout.caneat_search_result_activity_layout);
        this.pageLoadingView = (PageLoadingView)this.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView)this.findViewById(R.id.list);

        this.searchView = (MYSearchView)this.findViewById(R.id.result_searchView);
        this.searchView.setBackButtonVisible(true);
        this.searchView.setRightButtonVisible(false);

        this.searchView.applyDefaultStyle();
        this.searchView.resetTagView();

        this.searchView.setActionListener(this);

        // An empty or missing keyword leaves the search bar without text, but the request below
        // still runs with that value.
        if(!TextUtils.isEmpty(this.keyWord)) {
            this.searchView.setSearchText(this.keyWord);
            this.searchView.refreshKeywords();
        }

        this.pageLoadingView.setContentView(this.listView);
        this.pageLoadingView.setEmptyText("没有找到相关内容，换个搜索词试试吧");
        this.adapter = new CanEatSearchResultAdapter(this);
        this.listView.setAdapter(adapter);
        this.pageLoadingView.setOnErrorRefreshClickListener(this);
        this.pageLoadingView.showLoading();
        // Only a load-more listener is attached to this list.
        this.listView.setOnLoadMoreListener(new SearchResultLoadMoreListener(this));

        this.loadFirstPage();
    }

    /**
     * Same in-flight guard as the category list. Until isRequesting is cleared again, every later
     * call returns here without requesting.
     */
    void loadPage(int pageIndex) {
        if(this.isRequesting) {
            return;
        }
        this.isRequesting = true;
        String keyWord = this.keyWord;
        SearchResultCallback callback = new SearchResultCallback(this, pageIndex);
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyWord);
        // The page sent is the argument, not the field: load-more passes pageIndex, while
        // loadFirstPage passes 1 after resetting the field.
        params.put("page", pageIndex);
        BabyFoodApi.getGroup("/food/search", FoodSearchResultDto.class, callback, params);
    }

    void loadFirstPage() {
        this.pageIndex = 1;
        this.loadPage(this.pageIndex);
    }

    @Override
    public final void onContentClick() {
        // Passes the current keyword to ActivityLauncher.openCanEatSearchByKeyword and finishes,
        // so this result screen does not stay on the back stack.
        ActivityLauncher.openCanEatSearchByKeyword(this, keyWord);
        finish();
    }

    /**
     * Left empty, together with onRightButtonClick and onSearchSubmit, so typing, the hidden right
     * button and submit do nothing on this screen.
     */
    @Override
    public final void onSearch(String keyWord) {
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    public final void onRightButtonClick() {
    }

    @Override
    public final void onSearchSubmit(String keyWord) {
    }

    @Override
    public final void onTagRemoved(String keyWord) {
        // Removing the keyword tag leaves no query, so this screen is replaced by whatever
        // ActivityLauncher.openCanEatSearchConfig opens.
        ActivityLauncher.openCanEatSearchConfig(this);
        finish();
    }

    @Override
    public void onErrorRefreshClick() {
        this.loadFirstPage();
    }
}
