/*
 * Runs the search entry screen: a search box, hot words fetched through SearchApi, recent words
 * read from SearchHistoryStore, and a suggestion list that takes the empty view's place while the
 * user types. Typing reaches onSearchKeywordChange, which asks SearchApi for suggestions at most
 * once per REQUEST_INTERVAL milliseconds; KeywordSuggestCallback turns the returned strings into
 * SuggestItem rows for SuggestItemAdapter. A hot or recent word, a suggestion row and
 * onEditItemDelete all end in onSearch. onSearch stores the word in history, opens
 * ProductSearchResultActivity with it as "keyword" and finishes this screen. The keyword field is
 * shared by typing, searching and the suggestion callback.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.IApiCallback;
import com.mia.miababy.api.MYResponse;
import com.mia.miababy.api.SearchApi;
import com.mia.miababy.model.HotWordsModel;
import com.mia.miababy.model.SuggestItem;
import com.mia.miababy.storage.SearchHistoryStore;
import com.mia.miababy.uiwidget.MYSearchView;
import com.mia.miababy.uiwidget.SearchHistoryItemView;
import com.mia.miababy.util.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchFilterActivity extends BaseActivity implements View.OnClickListener, MYSearchView.SearchViewActionListener, SearchHistoryItemView.SearchHistoryItemListener {
    /**
     * Minimum gap in milliseconds between two suggestion requests; keyword changes that arrive
     * sooner send no request at all.
     */
    private static final long REQUEST_INTERVAL = 300;
    MYSearchView searchView;
    View emptyView;
    FlowLayout hotWordsLayout;
    private FlowLayout recentWordsLayout;
    private View historyContainer;
    ListView suggestionList;

    private String title;
    private String keyword;

    /**
     * Time of the last suggestion request; it starts at 0, so the first non-empty keyword always
     * passes the interval check.
     */
    private long lastSearchTime;
    SuggestItemAdapter suggestAdapter;

    /**
     * Every way out of this screen, including the finish in onSearch, plays the same exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_right_search_out, R.anim.push_right_search_out);
    }

    /**
     * Both this method and showSuggestionList leave exactly one of suggestionList and emptyView
     * visible.
     */
    private void showEmptyState() {
        suggestionList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showSuggestionList() {
        suggestionList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /** Fills the hot words layout, reusing existing item views and hiding the surplus ones. */
    private void showHotWords(ArrayList<HotWordsModel> hotWords) {
        // Children are reused by index: with 3 words and 5 existing items, items 0–2 get the new
        // text and items 3–4 are hidden rather than removed. A null or empty list hides the whole
        // layout.
        if (hotWords != null && hotWords.size() != 0) {
            for (int i = 0; i < hotWords.size(); i++) {
                SearchHistoryItemView item = (SearchHistoryItemView) hotWordsLayout.getChildAt(i);
                if (item == null) {
                    item = new SearchHistoryItemView(this);
                    item.setSearchType(SearchHistoryItemView.SearchType.Hot);
                    item.setOnItemClickListener(this);
                    hotWordsLayout.addView(item);
                }
                HotWordsModel hotWord = hotWords.get(i);
                // The item searches key_word but shows show_doc when it is non-empty, so the label
                // and the searched word can differ.
                item.setSearchKeyWorld(hotWord.key_word);
                item.setText(TextUtils.isEmpty(hotWord.show_doc) ? hotWord.key_word : hotWord.show_doc);
                item.setVisibility(View.VISIBLE);
            }
            for (int i = hotWords.size(); i < hotWordsLayout.getChildCount(); i++) {
                hotWordsLayout.getChildAt(i).setVisibility(View.GONE);
            }
            hotWordsLayout.setVisibility(View.VISIBLE);
        } else {
            hotWordsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.history_clear:
            // The item views in recentWordsLayout are kept; hiding historyContainer is what
            // removes them from view.
            SearchHistoryStore.clearHistory();
            historyContainer.setVisibility(View.GONE);
            AnalyticsUtil.onEventSearchHistoryClearClick();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);

        enableCustomPageTracking();

        searchView = (MYSearchView) findViewById(R.id.search);
        emptyView = findViewById(R.id.empty_view);
        historyContainer = findViewById(R.id.history_container);
        findViewById(2131427757);
        View historyClear = findViewById(R.id.history_clear);
        hotWordsLayout = (FlowLayout) findViewById(R.id.hot_words_layout);
        recentWordsLayout = (FlowLayout) findViewById(R.id.recent_words_layout);
        suggestionList = (ListView) findViewById(R.id.suggestion_list);
        historyClear.setOnClickListener(this);
        suggestionList.setOnTouchListener(new ListTouchListener(this));

        Intent intent = this.getIntent();
        if (intent != null) {
            this.title = intent.getStringExtra("title");
            this.keyword = intent.getStringExtra("keyword");
        }

        // Title wins when both are set: with title "Diapers" and keyword "x" the box shows
        // "Diapers", and onSearchKeywordChange then stores "Diapers" as the keyword.
        String initKeyword = TextUtils.isEmpty(title) ? keyword : title;
        if (!TextUtils.isEmpty(initKeyword)) {
            searchView.setSearchText(initKeyword);
            searchView.switchEditMode();
            // This call requests suggestions before the listener is set; showEmptyState below runs
            // afterwards, so the list appears only if the suggestion response arrives later.
            this.onSearchKeywordChange(initKeyword);
        }

        searchView.switchEditMode();
        searchView.showLeftButton(false);
        searchView.showRightButton(true);
        searchView.setRightButtonText(R.string.cancel);
        searchView.setActionListener(this);

        //show empty view, not suggestions view
        this.showEmptyState();

        // Only success is overridden in HotWordsCallback, so on any other outcome the hot words
        // layout keeps its inflated state.
        SearchApi.getHotWords(new HotWordsCallback());

        ArrayList<String> recentWords = SearchHistoryStore.getHistory();
        if (recentWords != null && recentWords.size() != 0) {
            // Uses the same reuse-by-index scheme as showHotWords, but no separate search keyword
            // is set on these items, only their text.
            for (int i = 0; i < recentWords.size(); i++) {
                SearchHistoryItemView item = (SearchHistoryItemView) recentWordsLayout.getChildAt(i);
                if (item == null) {
                    item = new SearchHistoryItemView(this);
                    item.setSearchType(SearchHistoryItemView.SearchType.Recent);
                    item.setOnItemClickListener(this);
                    recentWordsLayout.addView(item);
                }
                item.setText(recentWords.get(i));
                item.setVisibility(View.VISIBLE);
            }
            for (int i = recentWords.size(); i < recentWordsLayout.getChildCount(); i++) {
                recentWordsLayout.getChildAt(i).setVisibility(View.GONE);
            }
            recentWordsLayout.setVisibility(View.VISIBLE);
        } else {
            // hide recent history layout : 最近搜索 为空
            historyContainer.setVisibility(View.GONE);
        }
    }


    /*--------------------------- implements SearchViewActionListener ------------------------------------*/
    @Override
    public void leftBtnClick() {
        this.finish();
    }

    @Override
    public void rightBtnClick() {
        this.finish();
    }

    @Override
    public void onEditClick() {
        // no implement
    }

    @Override
    public void onEditItemDelete(String searchText) {
        if (!TextUtils.isEmpty(searchText)) {
            searchView.showSectionKeyword();
            onSearch(searchText);
            searchView.showKeyboard(false);
        }
    }

    /** 搜索关键字变化 */
    @Override
    public void onSearchKeywordChange(String key) {
        // The field is updated even for empty input, so an empty box leaves keyword as an empty
        // string rather than null.
        this.keyword = key;

        // reset transient state : hot and recent is valid state
        if (TextUtils.isEmpty(key)) {
            this.showEmptyState();
        } else {
            long time = System.currentTimeMillis();
            // Example: "a" typed at t=1000 and "ab" at t=1200 send a request only for "a". "ab"
            // gets none unless another change comes at t≥1300.
            if (time - lastSearchTime >= REQUEST_INTERVAL) {
                SearchApi.getSuggestions(new KeywordSuggestCallback(), key);
                lastSearchTime = time;
            }
        }
    }

    /*--------------------------- implements SearchHistoryItemListener ------------------------------------*/
    @Override
    public void onHistoryItemClick(SearchHistoryItemView.SearchType type, String keyword) {
        // record search word click
        if (type == SearchHistoryItemView.SearchType.Hot) {
            AnalyticsUtil.onEventSearchHotClick(keyword);
        } else {
            AnalyticsUtil.onEventSearchHistoryClick(keyword);
        }
        onSearch(keyword);
    }

    /*--------------------------- implements SearchViewActionListener ------------------------------------*/
    @Override
    public void onSearch(String keyword) {
        // The keyword is added to history before navigating, so it is listed the next time this
        // screen opens.
        this.keyword = keyword;

        //add to recent store
        SearchHistoryStore.addHistory(keyword);

        Intent intent = new Intent(this, ProductSearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        this.startActivity(intent);
        overridePendingTransition(R.anim.push_right_search_out, R.anim.push_right_search_out);
        // Finishing here removes this screen from the back stack, so leaving the result screen
        // does not return to it.
        finish();

    }

    /*--------------------------- internal class ------------------------------------*/
    private class HotWordsCallback extends IApiCallback<ArrayList<HotWordsModel>> {
        @Override
        public void success(ArrayList<HotWordsModel> result, MYResponse response) {
            // The list is passed as-is; showHotWords hides the layout for null or empty.
            showHotWords(result);
        }
    }

    private class KeywordSuggestCallback extends IApiCallback<ArrayList<String>> {
        @Override
        public void success(ArrayList<String> result, MYResponse response) {
            // keyword is read when the response arrives, so this only checks that the field is
            // set, not that it matches the request. result must be non-null, because isEmpty is
            // called on it.
            if (keyword == null || result.isEmpty()) {
                showEmptyState();
            } else {
                if (result.size() != 0) {
                    ArrayList<SuggestItem> list = new ArrayList<SuggestItem>();
                    for (String s : result) {
                        SuggestItem item = new SuggestItem();
                        item.workds = s;
                        item.type = SuggestItem.Type.Keyword;
                        list.add(item);
                    }
                    // Each response builds a new adapter, replacing the previous suggestions
                    // wholesale instead of merging them.
                    suggestAdapter = new SuggestItemAdapter(list);
                    suggestionList.setAdapter(suggestAdapter);
                    showSuggestionList();
                }
            }
        }
    }

    /**
     * Adapter over a fixed list of SuggestItem; rows show only the word.
     */
    private class SuggestItemAdapter extends BaseAdapter {

        private List<SuggestItem> list;

        public SuggestItemAdapter(List<SuggestItem> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, which is enough because each response replaces the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as tag, so inflation and findViewById
            // happen once per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ProductSearchFilterActivity.this).inflate(
                        R.layout.item_suggestion_item_layout, null);
                holder.tv_words = (TextView) convertView
                        .findViewById(R.id.suggestion_word_tv);
                holder.iv_action = (ImageView) convertView.findViewById(R.id.suggestion_action_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SuggestItem data = list.get(position);
            holder.tv_words.setText(data.workds);
            // The action icon is always hidden, whatever the item type.
            holder.iv_action.setVisibility(View.GONE);
            // A fresh listener is attached on every bind, so a recycled row searches the item now
            // bound to it, not an earlier one.
            convertView.setOnClickListener(new SuggestionItemClick(data));
            return convertView;
        }

        private class ViewHolder {
            public TextView tv_words;
            public ImageView iv_action;
        }

        /**
         * Captures one SuggestItem so a tap runs onSearch with that item's word.
         */
        private class SuggestionItemClick implements View.OnClickListener {
            private SuggestItem data;

            public SuggestionItemClick(SuggestItem data) {
                super();
                this.data = data;
            }

            @Override
            public void onClick(View v) {
                onSearch(data.workds);
            }

        }
    }
}
