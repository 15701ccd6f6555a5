/*
 * Shows the food search entry page: a search box prefilled from the "key_word" extra, recent
 * searches read from the type-4 search history, and hot keywords and banners.
 * SearchConfigResponseListener fills in the hot keywords and banners after the
 * "/food/search_config" request returns. Submitting a query or tapping a recent or hot keyword
 * goes through search(), which records the keyword in the type-4 history, opens
 * CaneatSearchReultActivity with it and finishes this screen. Clearing history empties the type-4
 * store and hides the recent section.
 */
package com.mia.miababy.module.parenting.caneat.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.cache.TypedSearchHistoryCache;
import com.mia.miababy.dto.CanEatSearchPreDto;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.search.MYSearchView;
import com.mia.miababy.module.search.SearchHistoryItemView;
import com.mia.miababy.uiwidget.MYBannerView;

import java.util.ArrayList;

public class CanEatSearchConfigActivity extends BaseActivity implements View.OnClickListener,MYSearchView.SearchActionListener,SearchHistoryItemView.OnItemClickListener {
    private MYSearchView searchView;
    private String keyWord;
    private View  searchHistoryLayout;
    private View searchRecentlyWordsLayout;
    /**
     * Package-private because SearchConfigResponseListener reads and fills it; the same holds for
     * hotMainLayout and bannerView.
     */
    FlowLayout hotLayout;
    private FlowLayout searchRecentlyLayout;
    LinearLayout hotMainLayout;
    MYBannerView bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caneat_search_config_activity_layout);
        this.keyWord = this.getIntent().getStringExtra("key_word");

        this.searchView = (MYSearchView)this.findViewById(R.id.product_search_view);
        this.searchView.applyDefaultStyle();
        this.searchView.setSearchText(keyWord);

        this.searchHistoryLayout = this.findViewById(R.id.searchHistoryLayout);
        this.searchRecentlyWordsLayout = this.findViewById(R.id.searchRecentlyWordsLayout);
        View searchHistoryClean = this.findViewById(R.id.searchHistoryClean);

        this.hotLayout = (FlowLayout)this.findViewById(R.id.searchHotLayout);
        this.hotMainLayout = (LinearLayout)this.findViewById(R.id.search_hot_main_layout);
        this.searchRecentlyLayout = (FlowLayout)this.findViewById(R.id.searchRecentlyLayout);
        this.bannerView = (MYBannerView)this.findViewById(R.id.banner);

        searchHistoryClean.setOnClickListener(this);
        this.searchView.setBackButtonVisible(false);
        this.searchView.setRightButtonVisible(true);

        this.searchView.setRightButtonText(R.string.category_selection_button_text_cancel);
        this.searchView.setActionListener(this);

        // The request is asynchronous, so the hot keyword and banner views stay as the layout
        // defines them until SearchConfigResponseListener.onData runs.
        BabyFoodApi.getGroupWithParams("/food/search_config", CanEatSearchPreDto.class, new SearchConfigResponseListener(this));


        // Type 4 is the history bucket shared with search() and onClick, so all three calls must
        // keep using the same number.
        ArrayList<String> searchHistory = TypedSearchHistoryCache.getSearchHistoryByType(4);
        if(searchHistory != null && searchHistory.size() != 0) {
            for(int i = 0; i < searchHistory.size(); ++i) {
                // Existing children of the flow layout are reused by index and only missing ones
                // are created. For example, 3 history entries over 5 existing children update the
                // first 3, and the next loop hides the last 2.
                SearchHistoryItemView child = (SearchHistoryItemView)this.searchRecentlyLayout.getChildAt(i);
                if(child == null) {
                    child = new SearchHistoryItemView(this);
                    child.setSearchType(SearchHistoryItemView.SearchType.Recent);
                    child.setRecentStyle();
                    // Registers this activity so that a tap reaches onItemClick and starts a
                    // search with that entry.
                    child.setOnItemClickListener(this);
                    this.searchRecentlyLayout.addView(child);
                }

                child.setText(searchHistory.get(i));
                child.setVisibility(View.VISIBLE);
            }

            for(int i = searchHistory.size(); i < this.searchRecentlyLayout.getChildCount(); ++i) {
                this.searchRecentlyLayout.getChildAt(i).setVisibility(View.GONE);
            }

            this.searchRecentlyLayout.setVisibility(View.VISIBLE);
        } else {
            // With no history, the outer recent-words container is hidden rather than the flow
            // layout itself.
            this.searchRecentlyWordsLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.searchHistoryClean) {
            TypedSearchHistoryCache.clearSearchHistoryByType(4);
            this.searchRecentlyWordsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onContentClick() {

    }

    @Override
    public final void onSearch(String keyWord) {
        // Only remembers the text; no search starts until onSearchSubmit or an item tap.
        this.keyWord = keyWord;
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    public final void onRightButtonClick() {
        finish();
    }

    @Override
    public final void onSearchSubmit(String searchText) {
        this.search(searchText);
    }

    @Override
    public final void onTagRemoved(String searchText) {

    }

    @Override
    public final void onItemClick(SearchHistoryItemView.SearchType type, String value) {
        this.search(value);
    }

    @Override
    public final void onItemClickWithTag(SearchHistoryItemView.SearchType type, String value, String tag) {

    }

    /**
     * The keyword is saved before navigating, so it appears in the recent list the next time this
     * screen opens. The result screen receives it as "search_key_word", and
     * overridePendingTransition swaps the default transition for the none animations. finish
     * removes this screen from the back stack.
     */
    private void search(String keyword) {
        this.keyWord = keyword;
        TypedSearchHistoryCache.saveSearchHistoryByType(keyword, 4);
        Intent intent = new Intent(this, CaneatSearchReultActivity.class);
        intent.putExtra("search_key_word", keyword);
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.none, R.anim.none);
        finish();
    }
}
