/*
 * Views come from initView, click and scroll hooks from initData, and content only from lazyLoad,
 * which sets searchActive; until then setHotWords only stores the list and loadSuggestions returns
 * at once. History reads bucket 0 of TypedSearchHistoryCache. Suggestions live in relationWords,
 * which the inner adapter reads directly. Taps on history chips and suggestions, plus scrolls and
 * taps on the history page, go to the SearchPageListener, which may be unset.
 */
package com.mia.miababy.module.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.HotWordsApi;
import com.mia.miababy.R;
import com.mia.miababy.cache.TypedSearchHistoryCache;
import com.mia.miababy.dto.RelationWordsDto;
import com.mia.miababy.model.HotWordsModel;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

/**
 * Older search panel: history, hot words and the suggestions for the typed text; picks, scrolling and
 * taps on the history page go to its listener (ProductSearchActivity).
 */
@Deprecated
public class ProductSearchFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, ProductSearchSuggestionListItem.SearchPromptItemClickListener, SearchHistoryItemView.OnItemClickListener {

    private View historyClearButton;
    private FlowLayout hotWordsLayout;
    private FlowLayout historyLayout;

    private View hotWordsPage;
    private View historyWordsPage;
    private View historyPage;

    private ListView suggestionList;
    // 搜索提醒文字
    private ArrayList<RelationWordsDto.RelationWordsItem> relationWords;
    // 热门搜索
    private ArrayList<HotWordsModel> hotWords;
    SearchPageListener listener;
    /**
     * Set true by the first lazyLoad and never reset; gates every view change made from outside.
     */
    private boolean searchActive;
    private RelationWordsAdapter suggestionAdapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_product_searching;
    }

    @Override
    public final void initView(View view) {
        hotWordsLayout = (FlowLayout) view.findViewById(R.id.search_hot_items);
        historyLayout = (FlowLayout) view.findViewById(R.id.search_history_items);
        historyClearButton = view.findViewById(R.id.search_history_clean);
        historyPage = view.findViewById(R.id.search_history_page);
        historyWordsPage = view.findViewById(R.id.search_history_words_page);
        hotWordsPage = view.findViewById(R.id.search_hot_words_page);
        suggestionList = (ListView) view.findViewById(R.id.search_lonver_list);
    }

    @Override
    public final void initData() {
        historyClearButton.setOnClickListener(this);
        suggestionList.setOnScrollListener(this);
        historyPage.setOnClickListener(this);
    }

    /**
     * Rebuilds the hot-word chips from scratch on each call, unlike history which reuses chips,
     * and creates a fresh suggestion adapter; setHotWords calls it again once the fragment is
     * active.
     */
    @Override
    public final void lazyLoad() {
        searchActive = true;
        showHistoryPage();
        hotWordsLayout.removeAllViews();
        if (hotWords == null || hotWords.size() == 0) {
            hotWordsPage.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < hotWords.size(); i++) {
                SearchHistoryItemView itemView = new SearchHistoryItemView(getActivity());
                itemView.setText(hotWords.get(i).key_word);
                // Hot chips get a SearchHistoryClickListener wrapping this fragment and show
                // key_word only.
                itemView.setOnItemClickListener(new SearchHistoryClickListener(this));
                hotWordsLayout.addView(itemView);
            }
            hotWordsPage.setVisibility(View.VISIBLE);
        }
        refreshHistory();
        // The new adapter is attached only by the next loadSuggestions.
        suggestionAdapter = new RelationWordsAdapter();
    }

    /**
     * Does nothing before lazyLoad has run.
     */
    private void showHistoryPage() {
        if (searchActive) {
            historyPage.setVisibility(View.VISIBLE);
            suggestionList.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses children of historyLayout by index through getHistoryView, adds a view only where
     * none exists, and hides children past the history size; for example 4 children and 2 entries
     * hide children 2 and 3. An empty history hides the history words block.
     */
    final void refreshHistory() {
        ArrayList<String> his = TypedSearchHistoryCache.getSearchHistoryByType(0);
        if (his == null || his.size() == 0) {
            historyWordsPage.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < his.size(); i++) {
                SearchHistoryItemView itemView = this.getHistoryView(i);
                if (itemView == null) {
                    itemView = new SearchHistoryItemView(getActivity());
                    itemView.setOnItemClickListener(this);
                    historyLayout.addView(itemView);
                }
                itemView.setText(his.get(i));
                itemView.setVisibility(View.VISIBLE);
            }
            for (int i = his.size(); i < historyLayout.getChildCount(); i++) {
                View view = historyLayout.getChildAt(i);
                view.setVisibility(View.GONE);
            }
            historyWordsPage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null for an index past the last child, which tells refreshHistory to append a view.
     */
    private SearchHistoryItemView getHistoryView(int p) {
        if(p >= 0 && p < historyLayout.getChildCount()) {
            return (SearchHistoryItemView) historyLayout.getChildAt(p);
        }
        return null;
    }

    public final void setSearchListener(SearchPageListener listener) {
        this.listener = listener;
    }

    public final void setHotWords(ArrayList<HotWordsModel> hotWords) {
        this.hotWords = hotWords;
        if (searchActive) {
            lazyLoad();
        }
    }

    /**
     * Shows the suggestion list and asks for the suggestions of the typed text.
     */
    public final void loadSuggestions(String keyword) {
        if (!searchActive) {
            return;
        }
        historyPage.setVisibility(View.GONE);
        suggestionList.setVisibility(View.VISIBLE);
        suggestionList.setAdapter(suggestionAdapter);
        // Every call sends a request with no throttling; a response with no content empties the
        // list.
        HotWordsApi.getRelationWords(new ApiCallbacks.ResponseCallback<RelationWordsDto>() {
            @Override
            public void onData(RelationWordsDto dto) {
                relationWords = dto.content == null ? null : dto.content.relation_words;
                suggestionAdapter.notifyDataSetChanged();
            }

            @Override
            protected boolean shouldShowError() {
                return false;
            }
        }, keyword);
    }

    /**
     * May run before lazyLoad; the adapter null check covers that, and showHistoryPage then does
     * nothing.
     */
    public final void clearSuggestions() {
        relationWords = null;
        if (suggestionAdapter != null) {
            suggestionAdapter.notifyDataSetChanged();
        }
        showHistoryPage();
    }

    @Override
    public final void onPromptItemClick(String item) {
        if (listener != null) {
            listener.onSuggestionClicked(item);
        }
    }

    @Override
    public final void onItemClickWithTag(SearchHistoryItemView.SearchType searchType, String item, String tag) {

    }

    /**
     * Tracks the history click and passes the text on to the listener.
     */
    @Override
    public final void onItemClick(SearchHistoryItemView.SearchType searchType, String item) {
        EventTracker.onEventSearchHistoryClick(item);
        if (listener != null) {
            listener.onHistoryItemClicked(item);
        }
    }

    @Override
    public void onClick(View view) {
        // Clearing empties bucket 0 and, once active, redraws history, which hides the history
        // block; a tap on the history page itself asks the listener to clear the search.
        if (view.getId() == R.id.search_history_clean) {
            TypedSearchHistoryCache.clearSearchHistoryByType(0);
            if (searchActive) {
                this.showHistoryPage();
                this.refreshHistory();
            }
            EventTracker.onEventSearchHistoryClearClick();
        } else if (view.getId() == R.id.search_history_page && listener != null) {
            listener.onSearchClear();
        }
    }

    /**
     * Any scroll state change on the suggestion list, including returning to idle, calls
     * onSearchClear.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listener != null) {
            listener.onSearchClear();
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public interface SearchPageListener {
        void onSearchClear();

        void onHistoryItemClicked(String text);

        void onSuggestionClicked(String text);
    }

    /**
     * Reads the fragment's relationWords on every call, so replacing that field and calling
     * notifyDataSetChanged refreshes the list; rows show only kw.
     */
    private final class RelationWordsAdapter extends BaseAdapter {
        private RelationWordsAdapter() {
        }

        @Override
        public final int getCount() {
            if (relationWords == null) {
                return 0;
            } else {
                return relationWords.size();
            }
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new ProductSearchSuggestionListItem(getActivity());
            }
            ProductSearchSuggestionListItem item = (ProductSearchSuggestionListItem) convertView;
            item.setSearchPrompItemClickListener(ProductSearchFragment.this);
            item.setText(relationWords.get(position).kw);
            return convertView;
        }
    }
}
