/*
 * Switches a search screen between a history page (hot words plus past searches) and a list of
 * suggested words, and forwards clicks and keyboard-hide requests to a host listener. process sets
 * the init flag and builds the history page. After that, requestRelationWords shows the suggestion
 * list and fetches new words. Those words arrive through the Delegete callback, which stores them
 * and refreshes the list. The public update methods do nothing to views until process has run.
 * setHotWords is the exception: it always stores its list, so process can render it later.
 */
package com.mia.miababy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.SearchApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RelationWordsDto;
import com.mia.miababy.model.HotWordsModel;
import com.mia.miababy.storage.SearchHistoryStore;
import com.mia.miababy.uiwidget.ProductSearchSuggestionListItem;
import com.mia.miababy.uiwidget.SearchHistoryItemView;
import com.mia.miababy.util.AnalyticsUtil;

import java.util.ArrayList;

public class ProductSearchFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, ProductSearchSuggestionListItem.SearchPrompItemClickListener, SearchHistoryItemView.SearchHistoryItemListener {
    /**
     * Throttle in milliseconds. Calls at 1000 and 1200 ms send one request, because 200 is less
     * than 300. A call at 1350 ms sends again, because 350 is 300 or more. Skipped calls are not
     * queued.
     */
    private static final long REQUEST_RELATION_INTERVAL = 300;

    private ListView mSuggestionListView;
    private FlowLayout mSearchHistoryContainer;
    private View mSearchHistoryCleanBtn;
    /**
     * Null until the first successful response, then replaced by each response. The adapter reads
     * it directly.
     */
    ArrayList<String> mSuggestionWords;
    private SuggestionListAdapter mAdapter;
    /**
     * Set in process. The visibility methods check it so they never touch the views before the
     * screen is built.
     */
    private boolean mIsInit;
    private FlowLayout mSearchHotWordsContainer;
    private ArrayList<HotWordsModel> mSearchHotWordsStr;
    private View mSearchHotWords;
    private View mSearchHistoryPage;
    private View mSearchHistoryWords;

    ProductSearchFragmentListener mListener;
    /**
     * Starts at 0, so the first call always passes the throttle, because the current time minus 0
     * is far larger than 300.
     */
    private long mLatestRequestTime;

    public interface ProductSearchFragmentListener{
        void onSuggestionClickListener(String searchWords);
        void onHistoryClickListener(String searchWords);
        void hideKeyboard();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_product_search;
    }

    @Override
    public void findViews(View view) {
        mSearchHotWordsContainer = (FlowLayout) view.findViewById(R.id.search_hot_words);
        mSearchHistoryContainer = (FlowLayout) view.findViewById(R.id.search_history_container);
        mSearchHistoryCleanBtn = view.findViewById(R.id.search_history_clean_btn);
        mSearchHistoryPage = view.findViewById(R.id.search_history_page);
        mSearchHistoryWords = view.findViewById(R.id.search_history_words);
        mSearchHotWords = view.findViewById(R.id.search_hot_words_layout);
        mSuggestionListView = (ListView) view.findViewById(R.id.product_search_suggestion_list);
    }

    @Override
    public void setListeners() {
        mSearchHistoryCleanBtn.setOnClickListener(this);
        mSuggestionListView.setOnScrollListener(this);
        mSearchHistoryPage.setOnClickListener(this);
    }

    @Override
    public void process() {
        // Must be set first, because showHistoryViews does nothing while the flag is false.
        mIsInit = true;
        showHistoryViews();
        addHotWordsViews();
        addHistoryViews();
        initListview();
    }

    private void initListview() {
        // The adapter is created here but is attached to the list only in showSuggestions.
        mAdapter = new SuggestionListAdapter();
    }

    /**
     * Empties the list in place without notifying the adapter, so the visible rows change at the
     * next refresh.
     */
    public void clearSuggestionsData(){
        if(mSuggestionWords != null){
            mSuggestionWords.clear();
        }
    }

    private void addHotWordsViews(){
        // Hot words are rebuilt from scratch on each call. Each item logs a hot-word analytics
        // event and then forwards the click as a history click.
        mSearchHotWordsContainer.removeAllViews();
        if(mSearchHotWordsStr != null && mSearchHotWordsStr.size()!= 0){
            for (int i = 0; i < mSearchHotWordsStr.size(); i++) {
                SearchHistoryItemView item = new SearchHistoryItemView(getActivity());
                item.setText(mSearchHotWordsStr.get(i).key_word);
                item.setOnItemClickListener(new SearchHistoryItemView.SearchHistoryItemListener() {
                    @Override
                    public void onHistoryItemClick(SearchHistoryItemView.SearchType searchType, String searchWords) {
                        AnalyticsUtil.onEventSearchHotClick(searchWords);
                        if(mListener != null){
                            mListener.onHistoryClickListener(searchWords);
                        }
                    }
                });
                mSearchHotWordsContainer.addView(item);
            }
            mSearchHotWords.setVisibility(View.VISIBLE);
        }else{
            mSearchHotWords.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses existing children by index and creates only the extra ones. Surplus children are
     * hidden, not removed. For example, with 5 children and 3 entries, children 0 to 2 get new
     * text and 3 to 4 become GONE. An empty or null history hides the whole section but leaves the
     * children.
     */
    private void addHistoryViews() {
        ArrayList<String> historys = SearchHistoryStore.getSearchHistory();
        if(historys != null && historys.size() != 0){
            for(int i = 0; i < historys.size(); i++){
                SearchHistoryItemView item = getOldHistoryItemView(i);
                if(item == null){
                    item = new SearchHistoryItemView(getActivity());
                    item.setOnItemClickListener(this);
                    mSearchHistoryContainer.addView(item);
                }
                item.setText(historys.get(i));
                item.setVisibility(View.VISIBLE);
            }
            for(int i = historys.size(); i < mSearchHistoryContainer.getChildCount();i++){
                mSearchHistoryContainer.getChildAt(i).setVisibility(View.GONE);
            }
            mSearchHistoryWords.setVisibility(View.VISIBLE);
        }else{
            mSearchHistoryWords.setVisibility(View.GONE);
        }

    }


    /**
     * Returns null past the last child, which tells addHistoryViews to create a new item. The cast
     * holds only while this container holds nothing but history items.
     */
    private SearchHistoryItemView getOldHistoryItemView(int i) {
        if(i >= 0 && i < mSearchHistoryContainer.getChildCount()){
            return (SearchHistoryItemView) mSearchHistoryContainer.getChildAt(i);
        }else{
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_history_clean_btn:
                SearchHistoryStore.clearSearchHistory();
                // Re-reads the store right after clearing it, so the history section reflects the
                // emptied store.
                showAndUpdateHistory();
                AnalyticsUtil.onEventSearchHistoryClearClick();
                break;
            case R.id.search_history_page:
                if(mListener != null){
                    mListener.hideKeyboard();
                }
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every scroll state change, including the return to idle, asks the host to hide the
        // keyboard.
        if(mListener != null){
            mListener.hideKeyboard();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onSuggestionClick(String searchWords) {
        if(mListener != null){
            mListener.onSuggestionClickListener(searchWords);
        }
    }

    public void setProductSearchFragmentListener(ProductSearchFragmentListener listener){
        mListener = listener;
    }

    @Override
    public void onHistoryItemClick(SearchHistoryItemView.SearchType searchType, String searchWords) {
        if(mListener != null){
            mListener.onHistoryClickListener(searchWords);
        }
        AnalyticsUtil.onEventSearchHistoryClick(searchWords);
    }


    private class SuggestionListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mSuggestionWords == null ? 0 : mSuggestionWords.size();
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
            if(convertView == null){
                convertView = new ProductSearchSuggestionListItem(getActivity());
            }

            ProductSearchSuggestionListItem item = (ProductSearchSuggestionListItem) convertView;
            // Set on every bind, so recycled rows report clicks to this fragment too.
            item.setSearchPrompItemClickListener(ProductSearchFragment.this);
            // Relies on getCount having bounded position by the current size of mSuggestionWords.
            item.setText(mSuggestionWords.get(position));
            return convertView;
        }
    }

    /**
     * Errors are not shown to the user. On success, the response words replace the list and the
     * suggestion view is refreshed.
     */
    private class Delegete extends ApiCallback<RelationWordsDto> {
        @Override
        protected boolean needShowError() {
            return false;
        }

        @Override
        public void onRequestSuccess(BaseDTO baseDTO) {
            RelationWordsDto result = (RelationWordsDto)baseDTO;
            mSuggestionWords = result.content.relation_words;
            showSuggestions();
        }
    }

    public void requestRelationWords(String searchWords){
        long currentRequestTime = System.currentTimeMillis();
        long timeInterval = currentRequestTime - mLatestRequestTime;
        if(timeInterval >= REQUEST_RELATION_INTERVAL){
            // Shows the suggestion list at once with the words already held, which may come from
            // an earlier query, then asks for new ones.
            showSuggestions();
            SearchApi.getRelationWords(new Delegete(), searchWords);
            // Updated only when a request is actually sent, so skipped calls do not reset the
            // throttle window.
            mLatestRequestTime = currentRequestTime;
        }
    }


    public void setHotWords(ArrayList<HotWordsModel> hotwordsList){
        // Stored even before process runs, and rendered then. After init, the views are rebuilt
        // right away.
        mSearchHotWordsStr = hotwordsList;
        if(mIsInit){
            addHotWordsViews();
        }
    }


    public void showAndUpdateHistory() {
        // Does nothing before process, which does the same work itself.
        if(mIsInit){
            showHistoryViews();
            addHistoryViews();
        }
    }

    private void showHistoryViews() {
        if(mIsInit){
            mSearchHistoryPage.setVisibility(View.VISIBLE);
            mSuggestionListView.setVisibility(View.GONE);
        }
    }

    final void showSuggestions(){
        if(mIsInit){
            mSearchHistoryPage.setVisibility(View.GONE);
            mSuggestionListView.setVisibility(View.VISIBLE);
            // The adapter is re-attached on each call. When mSuggestionWords is null, getCount
            // returns 0 and the list stays empty.
            mSuggestionListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }
    
}
