/*
 * Drives the product search entry screen: it prefills the box from the launching intent, shows
 * recent searches, hot words and, outside groupon mode, a hot-category grid, and swaps the history
 * area for a suggestion list while text is typed. Typing reaches onSearch, which throttles
 * relation-word requests; their responses fill SuggestionAdapter and show the list. Submits, hot
 * and history chips and suggestion prompts all go through startSearch, which records the query,
 * opens a result screen and closes this one. The fromGroupon flag, read once in onCreate, picks
 * history bucket 2 instead of 0, the hot-word source, the result screen and whether categories
 * load.
 */
package com.mia.miababy.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.CategoryApi;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.HotWordsApi;
import com.mia.miababy.api.ItemActionApi;
import com.mia.miababy.cache.TypedSearchHistoryCache;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HotWordsDto;
import com.mia.miababy.dto.RelationWordsDto;
import com.mia.miababy.dto.SearchHotCategotyDto;
import com.mia.miababy.model.CategoryContentInfo;
import com.mia.miababy.model.HotWordsModel;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.category.home.data.CategoryTitlePair;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchFilterActivity extends BaseActivity implements View.OnClickListener, MYSearchView.SearchActionListener, SearchHistoryItemView.OnItemClickListener {
    private LinearLayout hotMainLayout;
    private TextView hotWordTitle;
    private View searchHistoryLayout;
    private View recentlyWordsLayout;
    private FlowLayout hotLayout;
    private FlowLayout recentlyLayout;
    /**
     * 搜索提醒
     */
    private ListView remindList;
    MYSearchView searchView;

    /**
     * Latest text from the box or the submitted search; showRemindList reads it, so a suggestion
     * response that lands after the box was emptied keeps the history visible.
     */
    private String keyword;
    /**
     * Time of the last relation-word request in milliseconds; it starts at 0, so the first request
     * always passes the 300 ms throttle.
     */
    private long lastSearchTime;
    private SuggestionAdapter suggestionAdapter;
    private String title;
    /**
     * 从什么页面进来的
     */
    private int from;

    private String comeFrom;

    /**
     * Hot words handed in through the intent; when they carry a list they are shown directly and
     * no hot-word request is made.
     */
    private HotWordsDto.HotWordWrapper hotWordsWrapper;
    private boolean fromGroupon;
    /**
     * Sample id of the bound hot-word set, sent with hot-chip click events; stays null until
     * bindHotWords runs.
     */
    private String sampleId;

    /**
     * Looked up, and fed by HotCategoriesCallback, only when not in groupon mode.
     */
    RecyclerView recommendRecyclerView;
    SearchRecommendAdapter recommendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search_filter_product);

        searchView = (MYSearchView) this.findViewById(R.id.product_search_view);
        searchHistoryLayout = this.findViewById(R.id.searchHistoryLayout);
        recentlyWordsLayout = this.findViewById(R.id.searchRecentlyWordsLayout);

        View historyClearButton = this.findViewById(R.id.searchHistoryClean);

        hotLayout = (FlowLayout) this.findViewById(R.id.searchHotLayout);
        hotWordTitle = (TextView) this.findViewById(R.id.hot_word_title);
        hotMainLayout = (LinearLayout) this.findViewById(R.id.search_hot_main_layout);
        recentlyLayout = (FlowLayout) this.findViewById(R.id.searchRecentlyLayout);
        remindList = (ListView) this.findViewById(R.id.searchRemindList);

        historyClearButton.setOnClickListener(this);
        remindList.setOnTouchListener(new FilterTouchListener(this));

        Intent intent = this.getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            keyword = intent.getStringExtra("keyword");
            from = intent.getIntExtra("from", -1);
            comeFrom = intent.getStringExtra("comeFrom");
        }

        this.hotWordsWrapper = (HotWordsDto.HotWordWrapper) intent.getSerializableExtra("hotWordsInfo");

        // Groupon mode is on only when the comeFrom extra equals FROM_GROUPON exactly.
        fromGroupon = ProductSearchFilterActivity.FROM_GROUPON.equals(comeFrom);

        // A non-empty title takes priority over keyword for prefilling the box. Prefilling also
        // starts a relation-word request through onSearch.
        String searchKey = TextUtils.isEmpty(title) ? keyword : title;
        if (!TextUtils.isEmpty(searchKey)) {
            searchView.setSearchText(searchKey);
            searchView.showEditor();
            this.onSearch(searchKey);
        }

        // The editor is shown again here whether or not a prefill happened, so the box always
        // opens in edit mode.
        searchView.showEditor();
        searchView.setBackButtonVisible(false);
        searchView.setRightButtonVisible(true);
        searchView.setRightButtonText(R.string.category_selection_button_text_cancel);
        searchView.setActionListener(this);

        // Groupon mode gets no line limits on the flow layouts and no hot-category grid or
        // request.
        if (!fromGroupon) {
            recentlyLayout.setMaxLines(2);
            hotLayout.setMaxLines(3);

            recommendRecyclerView = (RecyclerView) this.findViewById(R.id.recommendRV);
            int dp11 = UiUtils.dpToPx(11.0f);
            // Half of the 11 dp spacing by integer division; for example 33 px gives 16 px.
            int dp5 = dp11/2;
            int dp8 = UiUtils.dpToPx(8.0f);
            recommendRecyclerView.addItemDecoration(new GridSpacingDecoration(this, dp11, dp8, dp5));

            CategoryApi.getHostWithParams("/search/getHotCategories", SearchHotCategotyDto.class, new HotCategoriesCallback());
        }

        // Starts on the history view; the suggestion list replaces it only when a relation-word
        // response arrives while the keyword is non-empty.
        this.showSearchHistory();

        // Intent-supplied hot words skip the network; otherwise the groupon or general hot-word
        // endpoint is asked, and the callback binds only a non-empty list.
        if (hotWordsWrapper != null && hotWordsWrapper.hot_words != null) {
            bindHotWords(hotWordsWrapper);
        } else if (fromGroupon) {
            GrouponApi.getHotWords(new HotWordsCallback());
        } else {
            HotWordsApi.getHotWords(new HotWordsCallback());
        }

        ArrayList<String> his;
        if (fromGroupon) {
            his = TypedSearchHistoryCache.getSearchHistoryByType(2);
        } else {
            his = TypedSearchHistoryCache.getSearchHistoryByType(0);
        }

        // History chips reuse existing children of recentlyLayout by index and create a view only
        // for positions that have none.
        if (his == null || his.size() == 0) {
            recentlyWordsLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < his.size(); i++) {
                SearchHistoryItemView itemView = (SearchHistoryItemView) recentlyLayout.getChildAt(i);
                if (itemView == null) {
                    itemView = new SearchHistoryItemView(ProductSearchFilterActivity.this);
                    itemView.setSearchType(SearchHistoryItemView.SearchType.Recent);
                    itemView.setOnItemClickListener(this);
                    recentlyLayout.addView(itemView);
                }
                itemView.setText(his.get(i));
                itemView.setVisibility(View.VISIBLE);
            }

            // Children past the history size are hidden, not removed; for example 5 children and 3
            // entries hide children 3 and 4.
            for (int i = his.size(); i < recentlyLayout.getChildCount(); i++) {
                View view = recentlyLayout.getChildAt(i);
                view.setVisibility(View.GONE);
            }
            recentlyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills hotLayout the same way as recent history, reusing children by index and hiding extras.
     * Each chip keeps the ad flag as its tag, the red marker, the keyword used for searching, and
     * a label that is show_doc when set and key_word otherwise. A null or empty list hides the
     * whole hot-word block.
     */
    private void renderHotWords(ArrayList<HotWordsModel> hotWords) {
        if (hotWords == null || hotWords.size() == 0) {
            hotMainLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < hotWords.size(); i++) {
                SearchHistoryItemView itemView = (SearchHistoryItemView) hotLayout.getChildAt(i);
                if (itemView == null) {
                    itemView = new SearchHistoryItemView(ProductSearchFilterActivity.this);
                    itemView.setSearchType(SearchHistoryItemView.SearchType.Hot);
                    itemView.setOnItemClickListener(this);
                    hotLayout.addView(itemView);
                }
                itemView.setTag(hotWords.get(i).is_ad);
                itemView.setRed(hotWords.get(i).show_red);
                itemView.setSearchKeyWorld(hotWords.get(i).key_word);
                itemView.setText(TextUtils.isEmpty(hotWords.get(i).show_doc) ? hotWords.get(i).key_word : hotWords.get(i).show_doc);
                itemView.setVisibility(View.VISIBLE);

            }
            for (int i = hotWords.size(); i < hotLayout.getChildCount(); i++) {
                View view = hotLayout.getChildAt(i);
                view.setVisibility(View.GONE);
            }

            // Only the title text changes in groupon mode; otherwise the layout's own title stays.
            if (fromGroupon) {
                hotWordTitle.setText(R.string.groupon_search_hot_words_title);
            }
            hotMainLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showSearchHistory() {
        remindList.setVisibility(View.GONE);
        searchHistoryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows suggestions only while keyword is non-empty; otherwise leaves whatever is visible
     * unchanged.
     */
    private static void showRemindList(ProductSearchFilterActivity activity) {
        if (!TextUtils.isEmpty(activity.keyword)) {
            activity.remindList.setVisibility(View.VISIBLE);
            activity.searchHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A call within 300 ms of the last sent request is dropped, not queued. For example, calls at
     * 0, 150 and 320 ms send requests at 0 and 320 ms, so the text typed at 150 ms gets no
     * suggestions of its own.
     */
    private void requestRelationWords(String keyWord) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSearchTime >= 300) { // 抖动
            HotWordsApi.getRelationWords(new RelationWordsCallback(), keyWord);
            lastSearchTime = currentTime;
        }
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
    public final void onSearchSubmit(String keyword) {
        startSearch(keyword);
    }

    /**
     * Common exit for every search: records the query, stores the keyword, opens the result screen
     * with the keyword extra and finishes this screen. Only groupon mode writes history here, into
     * bucket 2, and adds the from_groupon flag; other searches open HomeSearchProductActivity.
     */
    final void startSearch(String searchKey) {
        ItemActionApi.recordQuery(searchKey);
        this.keyword = searchKey;
        Intent intent;
        if (fromGroupon) {
            TypedSearchHistoryCache.saveSearchHistoryByType(searchKey, 2);
            intent = new Intent(ProductSearchFilterActivity.this, ProductSearchResultActivity.class);
            intent.putExtra("from_groupon", true);
        } else {
            intent = new Intent(ProductSearchFilterActivity.this, HomeSearchProductActivity.class);
        }
        intent.putExtra("keyword", searchKey);
        startActivity(intent);
        // No-animation transition for the opening screen; the finish override below applies the
        // same again when closing.
        this.overridePendingTransition(R.anim.none, R.anim.none);
        finish();
    }

    @Override
    public final void onContentClick() {

    }

    /**
     * Called on each text change and on prefill: empty text switches back to history, other text
     * goes through the throttled suggestion request.
     */
    @Override
    public final void onSearch(String keyword) {
        this.keyword = keyword;
        if (TextUtils.isEmpty(this.keyword)) {
            this.showSearchHistory();
        } else {
            requestRelationWords(this.keyword);
        }
    }

    /**
     * Empty keywords are ignored; otherwise the keyboard is hidden, the search started and the
     * input cleared.
     */
    @Override
    public final void onTagRemoved(String keyword) {
        if (!TextUtils.isEmpty(keyword)) { // 搜索
            searchView.hideKeyboard();
            startSearch(keyword);
            searchView.inputText.setText("");
        }
    }

    /**
     * Every finish, including the one in startSearch and the back and cancel buttons, ends with no
     * transition animation.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.none, R.anim.none);
    }

    @Override
    public void onClick(View v) {
        // Clears only the history bucket of the current mode and hides the recent block; the chips
        // stay in recentlyLayout, hidden with their parent.
        if (v.getId() == R.id.searchHistoryClean) {
            if (fromGroupon) {
                TypedSearchHistoryCache.clearSearchHistoryByType(2);
            } else {
                TypedSearchHistoryCache.clearSearchHistoryByType(0);
            }
            recentlyWordsLayout.setVisibility(View.GONE);
            EventTracker.onEventSearchHistoryClearClick();
        }
    }

    /**
     * Hot chips send the text with sampleId and the tag to analytics, history chips send only the
     * text; either way the text is searched.
     */
    @Override
    public final void onItemClickWithTag(SearchHistoryItemView.SearchType searchType, String item, String tag) {
        if (searchType == SearchHistoryItemView.SearchType.Hot) {
            EventTracker.onEventSearchHotClick(item, sampleId, tag);
        } else {
            EventTracker.onEventSearchHistoryClick(item);
        }
        startSearch(item);
    }

    /**
     * Does nothing; this screen acts only on onItemClickWithTag.
     */
    @Override
    public final void onItemClick(SearchHistoryItemView.SearchType searchType, String item) {
    }

    private static final String FROM_GROUPON = "from_groupon";


    /**
     * List adapter over the relation words of the latest response. Each row shows kw and its
     * relation_kw, and tapping a row prompt calls startSearch. In precision mode each row also
     * gets a SuggestionClickListener bound to its position.
     */
    final class SuggestionAdapter extends BaseAdapter implements ProductSearchSuggestionListItem.SearchPromptItemClickListener {
        final ProductSearchFilterActivity activity = ProductSearchFilterActivity.this;
        ArrayList<RelationWordsDto.RelationWordsItem> words = new ArrayList<RelationWordsDto.RelationWordsItem>();
        private boolean precisionMode;

        final void setPrecisionMode(boolean precisionMode) {
            this.precisionMode = precisionMode;
        }

        /**
         * Replaces rather than appends: old items are cleared and the new ones copied into the
         * adapter's own list before the list view is told to redraw.
         */
        public final void setWords(ArrayList<RelationWordsDto.RelationWordsItem> words) {
            this.words.clear();
            this.words.addAll(words);
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            if (words == null) {
                return 0;
            } else {
                return words.size();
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
            // Rows are recycled, so text, prompt listener and precision words are set on every
            // bind to show the new position's data.
            if (convertView == null) {
                convertView = new ProductSearchSuggestionListItem(ProductSearchFilterActivity.this);
            }
            ProductSearchSuggestionListItem item = (ProductSearchSuggestionListItem) convertView;
            item.setSearchPrompItemClickListener(this);
            item.setText(words.get(position).kw);
            if (precisionMode) {
                item.setPrecisionClickListener(new SuggestionClickListener(this, position));
            }
            item.setPrecisionWords(words.get(position).relation_kw);
            return convertView;
        }

        @Override
        public final void onPromptItemClick(String keyword) {
            startSearch(keyword);
        }
    }

    /**
     * Errors stay silent; a response with a null or empty hot-word list leaves the current
     * hot-word block as it is.
     */
    private final class HotWordsCallback extends ApiCallbacks.ResponseCallback<HotWordsDto> {
        @Override
        protected final boolean shouldShowError() {
            return false;
        }

        @Override
        public final void onSuccess(BaseDTO baseDTO) {
            HotWordsDto dto = (HotWordsDto) baseDTO;
            if (dto.content.hot_words != null && dto.content.hot_words.size() != 0) {
                bindHotWords(dto.content);
            }
        }

    }

    /**
     * Stores the sample id for click tracking, renders the chips, then makes the first word with
     * recommend == 1 the box hint and default keyword. Precondition: hot_words is non-null, which
     * both callers check.
     */
    private void bindHotWords(HotWordsDto.HotWordWrapper hotWordsWrapper) {
        if (hotWordsWrapper == null) return;
        sampleId = hotWordsWrapper.sample_id;
        renderHotWords(hotWordsWrapper.hot_words);

        for (int i = 0; i < hotWordsWrapper.hot_words.size(); i++) {
            HotWordsModel model = hotWordsWrapper.hot_words.get(i);
            if (model.recommend == 1) {
                // The hint prefers show_doc, but the default keyword is always key_word.
                searchView.setTextHint(TextUtils.isEmpty(model.show_doc) ? model.key_word : model.show_doc);
                searchView.setDefaultKeyword(model.key_word);
                break;
            }
        }
    }

    private final class RelationWordsCallback extends ApiCallbacks.ResponseCallback<RelationWordsDto> {
        @Override
        protected final boolean shouldShowError() {
            return false;
        }

        /**
         * The adapter is created on the first response, with precision mode on outside groupon
         * mode, and reused after; each response replaces the words, then shows the list if the box
         * is still non-empty.
         */
        @Override
        public final void onSuccess(BaseDTO baseDTO) {
            if (suggestionAdapter == null) {
                suggestionAdapter = new SuggestionAdapter();
                remindList.setAdapter(suggestionAdapter);
                suggestionAdapter.setPrecisionMode(!fromGroupon);
            }
            RelationWordsDto dto = (RelationWordsDto) baseDTO;
            suggestionAdapter.setWords(dto.content.relation_words);
            ProductSearchFilterActivity.showRemindList(ProductSearchFilterActivity.this);
        }
    }



    private boolean hotCategoriesLoaded = false;
    /**
     * Silent on errors. A failed, null or category-less response leaves the grid as it is; the
     * first good one creates the adapter, later ones replace its data.
     */
    final class HotCategoriesCallback extends ApiCallbacks.ResponseCallback {
        final ProductSearchFilterActivity activity = ProductSearchFilterActivity.this;
        @Override
        protected final boolean shouldShowError() {
            return false;
        }

        @Override
        public final void onData(BaseDTO data) {
            SearchHotCategotyDto dto = (SearchHotCategotyDto) data;
            super.onData(dto);
            if (dto == null || !dto.isSucceeded()) {
                return ;
            }
            if (dto.content.hot_categories == null) {
                return ;
            }
            if(recommendAdapter == null) {
                recommendAdapter = new SearchRecommendAdapter(ProductSearchFilterActivity.buildHotCategoryItems(dto));
                recommendRecyclerView.setAdapter(recommendAdapter);
            } else {
                recommendAdapter.setNewData(ProductSearchFilterActivity.buildHotCategoryItems(dto));
            }

            // The span lookup and click listener are set again on every good response, each new
            // wrapper holding this callback.
            recommendAdapter.setSpanSizeLookup(new FilterSpanSizeLookup(this));
            recommendAdapter.setOnItemClickListener(new FilterItemClickListener(this));
        }

        @Override
        public final void onAlert(BaseDTO data) {
            super.onAlert(data);
        }
    }

    /**
     * Builds grid items from the first hot-category group only: one title item holding the group's
     * title and url, then one item per category. An empty group list leaves itemData null, so null
     * is returned.
     */
    private static List buildHotCategoryItems(SearchHotCategotyDto dto) {
        List<MultipleItem> itemData = null;
        if (dto.content.hot_categories == null) {
            return null;
        }

        for (CategoryContentInfo content : dto.content.hot_categories) {
            itemData = new ArrayList<>();
            MultipleItem title = new MultipleItem(1, new CategoryTitlePair(content.title, content.url), 5);
            itemData.add(title);

            if (content.categorys != null) {

                for (MYCategory category : content.categorys) {
                    MultipleItem product = new MultipleItem(2, category, 1);
                    itemData.add(product);
                }
            }

            // For example 15 categories give 16 items, trimmed to 11: the title plus the first ten
            // categories.
            if (itemData.size() > 11) { //11==10+1 10是分类标签个数，1是分类标题所占的一个个数
                // subList is a view over the old list, so it is copied into a new ArrayList.
                itemData = new ArrayList<>(itemData.subList(0, 11));
            }
            // Stops after the first group; later groups are never read.
            break;
        }
        return itemData;
    }


}
