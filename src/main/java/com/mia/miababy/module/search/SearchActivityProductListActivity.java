/*
 * Shows a keyword search page for one promotion. It fills the search box from the launching intent
 * and lists recent keywords saved under history type 3. On submit, or on a tap on a recent
 * keyword, it saves the keyword and hands it to SearchActivityProductListResultActivity. When the
 * intent carries "from" equal to 0, the keyword goes back as the activity result instead of
 * starting a new result page. Either way this page then finishes without a transition animation.
 * The data Uri or the activity extras are copied from the incoming intent onto the outgoing one so
 * the result page can rebuild its query.
 */
package com.mia.miababy.module.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.cache.TypedSearchHistoryCache;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class SearchActivityProductListActivity extends BaseActivity implements View.OnClickListener, MYSearchView.SearchActionListener, SearchHistoryItemView.OnItemClickListener {

    MYSearchView searchView;
    private View historyLayout;
    private View recentlyLayout;
    private View historyTitle;
    private FlowLayout recentlyFlowLayout;
    private ListView remindList;

    private String title;
    private String keyword;
    private int sourceFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.search_activity_product_activity);
        this.searchView = (MYSearchView) this.findViewById(R.id.product_search_view);
        this.historyLayout = this.findViewById(R.id.searchHistoryLayout);
        this.recentlyLayout = this.findViewById(R.id.searchRecentlyLayout);
        View searchHistoryClean = this.findViewById(R.id.searchHistoryClean);
        // recentlyFlowLayout is looked up by the same id as recentlyLayout, so both fields refer
        // to one view, and hiding either hides the recent keyword list.
        this.recentlyFlowLayout = (FlowLayout) this.findViewById(R.id.searchRecentlyLayout);
        this.remindList = (ListView) this.findViewById(R.id.searchRemindList);
        this.historyTitle = this.findViewById(R.id.searchHistoryTitle);
        searchHistoryClean.setOnClickListener(this);
        this.remindList.setOnTouchListener(new ProductListTouchListener(this));

        Intent intent = getIntent();
        if(intent != null) {
            // Defaults to -1 when absent; launchResult treats only 0 as the return-a-result mode.
            sourceFrom = intent.getIntExtra("from", -1);
            title = intent.getStringExtra("title");
            keyword = intent.getStringExtra("keyword");
            // A non-empty title wins over keyword; if both are empty the box stays blank and
            // onSearch is not called.
            String textToShow = TextUtils.isEmpty(title) ? keyword : title;
            if (!TextUtils.isEmpty(textToShow)) {
                this.searchView.setSearchText(textToShow);
                this.searchView.showEditor();
                this.onSearch(textToShow);
            }
            this.searchView.showEditor();
        }
        this.searchView.setBackButtonVisible(false);
        this.searchView.setRightButtonVisible(true);
        this.searchView.setRightButtonText(R.string.category_selection_button_text_cancel);
        this.searchView.setActionListener(this);
        this.searchView.setTextHint("");

        // Keeps the recent keywords to at most three rows.
        this.recentlyFlowLayout.setMaxLines(3);

        showHistoryPanel();

        ArrayList<String> searchHistory = TypedSearchHistoryCache.getSearchHistoryByType(3);
        if (searchHistory == null || searchHistory.size() == 0) {
            recentlyLayout.setVisibility(View.GONE);
            historyTitle.setVisibility(View.GONE);
        } else {
            // Reuses existing children of the flow layout by index and creates a new item view
            // only when there are more keywords than children; each new view gets the Recent type
            // and this activity as its listener once, at creation.
            for (int i = 0; i < searchHistory.size(); i++) {
                SearchHistoryItemView childAt = (SearchHistoryItemView) recentlyFlowLayout.getChildAt(i);
                if (childAt == null) {
                    childAt = new SearchHistoryItemView(this);
                    childAt.setSearchType(SearchHistoryItemView.SearchType.Recent);
                    childAt.setOnItemClickListener(this);
                    recentlyFlowLayout.addView(childAt);
                }
                childAt.setText(searchHistory.get(i));
                childAt.setVisibility(View.VISIBLE);
            }
            // Hides leftover children beyond the keyword count, e.g. 5 children and 2 keywords
            // hide indexes 2 to 4.
            for (int j = searchHistory.size(); j < recentlyFlowLayout.getChildCount(); ) {
                recentlyFlowLayout.getChildAt(j).setVisibility(View.GONE);
                j++;
            }
            recentlyFlowLayout.setVisibility(View.VISIBLE);
            historyTitle.setVisibility(View.VISIBLE);
        }
    }

    private void showHistoryPanel() {
        this.remindList.setVisibility(View.GONE);
        this.historyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRightButtonClick() {
        finish();
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    public final void onSearchSubmit(String keyword) {
        launchResult(keyword);
    }

    /**
     * The keyword is stored in history before the outgoing intent is built, and finish runs last
     * so the result is set or the next page started before this page closes.
     */
    private void launchResult(String keyWorld) {
        this.keyword = keyWorld;
        TypedSearchHistoryCache.saveSearchHistoryByType(keyWorld, 3);
        Intent intent = new Intent(this, SearchActivityProductListResultActivity.class);
        copyActivityExtras(intent);
        intent.putExtra("keyword", keyWorld);

        // SearchActivityProductListResultActivity.onContentClick opens this page with from=0
        // through startActivityForResult, so setResult hands the keyword back to its
        // onActivityResult; any other value, including the -1 default, opens a fresh result page.
        if (sourceFrom == 0) {
            this.setResult(RESULT_OK, intent);
        } else {
            this.startActivity(intent);
        }

        this.overridePendingTransition(R.anim.none, R.anim.none);
        finish();
    }

    /**
     * With a data Uri only the Uri is passed on, because the result page reads id, title and type
     * from it; otherwise the five activity extras are copied one by one, with false as the coupon
     * default.
     */
    private void copyActivityExtras(Intent intent) {
        Uri uri = getIntent().getData();
        if (uri != null) {
            intent.setData(uri);
        } else {
            intent.putExtra("activityId", getIntent().getStringExtra("activityId"));
            intent.putExtra("activityName", getIntent().getStringExtra("activityName"));
            intent.putExtra("isFromCoupon", getIntent().getBooleanExtra("isFromCoupon", false));
            intent.putExtra("couponPatchCode", getIntent().getStringExtra("couponPatchCode"));
            intent.putExtra("categoryString", getIntent().getStringExtra("categoryString"));
        }
    }

    @Override
    public final void onSearch(String keyword) {
        // Only records the keyword and keeps the history panel on screen; no request is made here.
        this.keyword = keyword;
        showHistoryPanel();
    }

    @Override
    public final void onTagRemoved(String text) {
        // Empty text is ignored; otherwise the keyboard is hidden before leaving and the tag view
        // is reset after the result flow starts.
        if(!TextUtils.isEmpty(text)) {
            this.searchView.hideKeyboard();
            this.launchResult(text);
            this.searchView.resetTagView();
        }
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.none, R.anim.none);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.searchHistoryClean) {
            // Clears only history type 3 and hides the section, leaving the item views in the flow
            // layout.
            TypedSearchHistoryCache.clearSearchHistoryByType(3);
            recentlyLayout.setVisibility(View.GONE);
            historyTitle.setVisibility(View.GONE);
            EventTracker.onEventSearchHistoryClearClick();
        }
    }

    @Override
    public final void onContentClick() {
    }

    @Override
    public final void onItemClick(SearchHistoryItemView.SearchType searchType, String text) {
    }

    /**
     * A tap reported with a tag starts the result flow with the tapped text, while onItemClick
     * above does nothing.
     */
    @Override
    public final void onItemClickWithTag(SearchHistoryItemView.SearchType searchType, String text, String tag) {
        launchResult(text);
    }
}
