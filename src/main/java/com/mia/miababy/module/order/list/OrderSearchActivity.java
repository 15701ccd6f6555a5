/*
 * Order search entry screen, with a search box and recent order keywords from history type 1 shown
 * as tappable chips. Submitting a non-empty keyword or tapping a chip saves the keyword to type-1
 * history. It then opens the order search result screen and finishes this one without a transition
 * animation. The clear button deletes type-1 history and hides the recent section. Back and cancel
 * simply finish.
 */
package com.mia.miababy.module.order.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.cache.TypedSearchHistoryCache;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.search.MYSearchView;
import com.mia.miababy.module.search.SearchHistoryItemView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener, MYSearchView.SearchActionListener, SearchHistoryItemView.OnItemClickListener {

    private MYSearchView searchView;
    private FlowLayout recentlyLayout;
    private String keyword;
    private View recentlyWordsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter_order);

        recentlyWordsLayout = findViewById(R.id.searchRecentlyWordsLayout);
        recentlyLayout = (FlowLayout) findViewById(R.id.searchRecentlyLayout);
        findViewById(R.id.searchHistoryClean).setOnClickListener(this);

        searchView= (MYSearchView) findViewById(R.id.order_search_view);
        searchView.setTextHint(getResources().getString(R.string.order_list_search_all_hint));
        searchView.setDefaultKeyword("");
        searchView.setBackButtonVisible(false);
        searchView.setRightButtonVisible(true);
        searchView.setRightButtonText(R.string.category_selection_button_text_cancel);

        searchView.setActionListener(this);

        // Type 1 is the history bucket that startSearch and the clear button also use; all three
        // must use the same number.
        ArrayList<String> history = TypedSearchHistoryCache.getSearchHistoryByType(1);
        if(history == null || history.size() == 0) {
            recentlyWordsLayout.setVisibility(View.GONE);
        } else {
            // Reuses existing chips by index and creates only the missing ones, then hides any
            // extra children. So the list can be refilled without removing views.
            for(int i = 0; i < history.size(); i++) {
                SearchHistoryItemView historyItemView = (SearchHistoryItemView) recentlyLayout.getChildAt(i);
                if(historyItemView == null) {
                    historyItemView = new SearchHistoryItemView(this);
                    historyItemView.setSearchType(SearchHistoryItemView.SearchType.Recent);
                    historyItemView.setOnItemClickListener(this);
                    recentlyLayout.addView(historyItemView);
                }
                historyItemView.setText(history.get(i));
                historyItemView.setVisibility(View.VISIBLE);
            }
            for(int i = history.size(); i < recentlyLayout.getChildCount(); i++) {
                recentlyLayout.getChildAt(i).setVisibility(View.GONE);
            }
            recentlyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stores the keyword; no search is started here.
     */
    @Override
    public final void onSearch(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final void onBackClick() {
        this.finish();
    }

    @Override
    public final void onRightButtonClick() {
        this.finish();
    }
    /**
     * Saves the keyword to history before launching, so it shows up next time. The empty
     * transition applies to the launch just made, and finish removes this screen so Back skips it.
     */
    final void startSearch(String keyword) {
        this.keyword = keyword;
        TypedSearchHistoryCache.saveSearchHistoryByType(keyword, 1);
        ActivityLauncher.openOrderSearchResult(OrderSearchActivity.this,keyword);
        overridePendingTransition(R.anim.none, R.anim.none);
        finish();
    }

    @Override
    public final void onContentClick() {

    }

    @Override
    public final void onTagRemoved(String keyword) {
    }

    @Override
    public final void onSearchSubmit(String keyword) {
        // A null or empty keyword is ignored; otherwise the keyboard is hidden before leaving.
        if (!TextUtils.isEmpty(keyword)) {
            searchView.hideKeyboard();
            startSearch(keyword);
            searchView.resetTagView();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.searchHistoryClean) {
            // Clears the stored history and hides the section; the chip views stay in the layout.
            TypedSearchHistoryCache.clearSearchHistoryByType(1);
            recentlyWordsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onItemClick(SearchHistoryItemView.SearchType type, String keyword) {
        // A history chip starts the search right away with its text.
        this.startSearch(keyword);
    }

    @Override
    public final void onItemClickWithTag(SearchHistoryItemView.SearchType type, String content, String tag) {

    }
}
