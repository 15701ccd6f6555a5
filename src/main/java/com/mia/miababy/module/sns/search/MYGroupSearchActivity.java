/*
 * Runs the community search entry screen: a search box above a tab strip whose pages are filter
 * fragments, one per kind of searchable content. onCreate builds the tab list, with a leading
 * material tab for plus members, then wires the pager, search box and listeners, restores keyword
 * and tab from the launching intent, and requests recommended words from the server. Typed text
 * goes to the current page's fragment through onSearch. Submitting records history under a per-tab
 * key and, except on the user tab, opens the result screen at the same pager index and finishes.
 * The tabNames list is the shared map from pager positions to tab names for the adapter and the
 * search handlers.
 */
package com.mia.miababy.module.sns.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.SearchHistoryCache;
import com.mia.miababy.dto.GroupSearchRecommendWordDto;
import com.mia.miababy.model.RecommendWords;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.search.MYSearchView;
import com.mia.miababy.module.search.ProductSearchSuggestionListItem;
import com.mia.miababy.module.search.SearchHistoryItemView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@PageTrack
@SwipeBackActivity.NoSwipeBack
public class MYGroupSearchActivity extends BaseActivity implements MYSearchView.SearchActionListener, MYSearchView.DefaultSearchListener, ProductSearchSuggestionListItem.SearchPromptItemClickListener,
        SearchHistoryItemView.OnItemClickListener {
    /**
     * Tab titles are read from string resources once, when the class loads. They are the keys that
     * link tabNames entries, the adapter's fragment map and the tab name passed through intent
     * extras.
     */
    public static final String NOTE_TAB       = ResourceStrings.getString(R.string.sns_search_note_tab);
    public static final String PARENTING_TAB   = ResourceStrings.getString(R.string.sns_search_parenting_tab);
    public static final String USER_TAB       = ResourceStrings.getString(R.string.sns_search_user_tab);
    public static final String DISCUSS_TAB      = ResourceStrings.getString(R.string.sns_search_discuss_tab);
    public static final String MATERIAL_TAB      = ResourceStrings.getString(R.string.sns_search_material_tab);
    MYSearchView searchView;
    ViewPager viewPager;
    GroupFilterPagerAdapter pagerAdapter;
    /**
     * Order sets the pager positions: material (plus members only), note, discuss, user. The
     * result screen builds the same leading entries in the same order, so the index passed to it
     * lands on the same tab for every tab that submits there.
     */
    private ArrayList<String> tabNames = new ArrayList<String>();
    private PagerSlidingTabStrip tabStrip;
    String keyword;
    String tab;
    /**
     * Null until assigned; findRecommendWords treats null as no recommendation.
     */
    List<RecommendWords> recommendWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygroup_search);
        // Plus members get the material tab first, which moves every other tab one position right.
        if (UserSession.isPlusMember()){
            this.tabNames.add(MATERIAL_TAB);
        }
        this.tabNames.add(NOTE_TAB);
        this.tabNames.add(DISCUSS_TAB);
        this.tabNames.add(USER_TAB);

        viewPager = (ViewPager)this.findViewById(R.id.view_pager);
        tabStrip = (PagerSlidingTabStrip)this.findViewById(R.id.tab_layout);
        searchView = (MYSearchView) this.findViewById(R.id.searchView);
        // Built after tabNames is filled, because getCount and getPageTitle read that list.
        pagerAdapter = new GroupFilterPagerAdapter(viewPager, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new SearchPageChangeListener(this));

        searchView.setBackButtonVisible(false);
        searchView.setRightButtonVisible(true);
        searchView.setRightButtonText(R.string.category_selection_button_text_cancel);
        searchView.setActionListener(this);
        searchView.setSectionKeywordViewEnable(false);
        // Same text as the fallback hint in updateSearchHint, with the material segment only for
        // plus members; the two must stay in step.
        searchView.setTextHint("搜索"+(UserSession.isPlusMember() ? "素材、" : "")+"口碑、话题、用户");
        // No default keyword at first; updateSearchHint sets one later from a matching
        // recommendation.
        searchView.setDefaultKeyword(null);
        searchView.setDefaultSearchListener(this);

        Intent intent = this.getIntent();
        if (intent != null) {
            keyword = intent.getStringExtra("keyword");
            tab = intent.getStringExtra("tab");
            if (!TextUtils.isEmpty(keyword)) {
                searchView.setSearchText(keyword);
            }
            if (!TextUtils.isEmpty(tab)) {
                // The tab extra holds a tab name, not an index, so it is converted to its position
                // in tabNames; the result screen sends its current tab name here.
                viewPager.setCurrentItem(tabNames.indexOf(tab));
            }
            // The editor is shown whenever an intent exists, whether or not a keyword or tab came
            // with it.
            searchView.showEditor();
        }
        // Sent with an empty parameter array; the callback is handed this activity.
        GroupApi.getGroupWithParams("/search/recommend_words/", GroupSearchRecommendWordDto.class, new RecommendWordsCallback(this), new BaseApi.ApiParam[0]);
    }

    /**
     * Linear scan that returns the first non-null entry whose isRightType accepts type. It returns
     * null when the list is missing or nothing matches, which makes updateSearchHint keep the
     * default hint.
     */
    private RecommendWords findRecommendWords(int type) {
        if (this.recommendWords == null) {
            return null;
        }
        for (RecommendWords words : this.recommendWords) {
            if (words != null && words.isRightType(type)) {
                return words;
            }
        }
        return null;
    }

    /**
     * Only hides the keyboard; the text in the box is left as it is.
     */
    protected final void resetSearchView() {
        this.searchView.hideKeyboard();
    }

    // Shows the recommended keyword for the given type as hint, or the default hint if there is none
    final void updateSearchHint(int type) {
        String hint = "搜索"+(UserSession.isPlusMember() ? "素材、" : "")+"口碑、话题、用户";
        RecommendWords words = findRecommendWords(type);
        String jumpUrl = null;
        if (words != null) {
            hint = words.keywords;
            jumpUrl = words.jump_url;
        }
        searchView.setTextHint(hint);
        // A default keyword is set only when a match has non-empty keywords, but the match's jump
        // URL is passed either way. For example, a match with empty keywords sets that empty value
        // as the hint and passes a null keyword together with its URL.
        searchView.setDefaultKeywordWithExtra(words == null || TextUtils.isEmpty(words.keywords) ? null : hint, jumpUrl);
    }

    /**
     * Creates the filter fragments in the constructor and keeps them by tab name, so the same
     * instance backs a tab for the life of the adapter.
     */
    final class GroupFilterPagerAdapter extends HomePagerAdapter {
        private HashMap<String, MYGroupBaseFilterFragment> fragments = new HashMap<String, MYGroupBaseFilterFragment>();

        public GroupFilterPagerAdapter(ViewPager pager, FragmentManager fragmentManager) {
            super(pager, fragmentManager);
            if (UserSession.isPlusMember()){
                // Material and note pages use the same fragment class and differ only in the
                // argument given to newInstance.
                fragments.put(MATERIAL_TAB, MYGroupNotesFilterFragment.newInstance("2"));
            }
            fragments.put(NOTE_TAB, MYGroupNotesFilterFragment.newInstance("1"));
            fragments.put(USER_TAB, MYGroupUserFilterFragment.newInstance());
            fragments.put(DISCUSS_TAB, MYGroupDiscussFilterFragment.newInstance());
            fragments.put(PARENTING_TAB, MYGroupParentingFilterFragment.newInstance());
        }

        @Override
        public final BaseFragment createFragment(int position) {
            return this.getFragment(position);
        }

        /**
         * Maps the position to a name through tabNames and sets this activity as the fragment's
         * item click listener on every lookup, so history taps reach onItemClick. The put stores
         * back the same instance.
         */
        public final MYGroupBaseFilterFragment getFragment(int position) {
            String name = tabNames.get(position);
            MYGroupBaseFilterFragment fragment = this.fragments.get(name);
            fragment.itemClickListener = MYGroupSearchActivity.this;
            fragments.put(name, fragment);
            return fragment;
        }

        /**
         * Looks up by name without attaching the listener; HashMap returns null for a name that
         * has no entry.
         */
        public final MYGroupBaseFilterFragment getFragment(String tag) {
            return this.fragments.get(tag);
        }

        @Override
        public final int getCount() {
            return tabNames == null ? 0 : tabNames.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabNames.get(position);
        }

        /**
         * Returning POSITION_NONE makes ViewPager drop and request again every page whenever the
         * adapter reports a data change.
         */
        @Override
        public final int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public final void onSearch(String keyword) {
        this.keyword = keyword;
        MYGroupBaseFilterFragment fragment = pagerAdapter.getFragment(tabNames.get(viewPager.getCurrentItem()));
        if (fragment != null) {
            fragment.setKeyword(this.keyword);
        }
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    public final void onRightButtonClick() {
        this.finish();
    }

    @Override
    public final void onContentClick() {
        return;
    }

    @Override
    public final void onSearchSubmit(String keyword) {
        this.keyword = keyword;
        String tabName = tabNames.get(viewPager.getCurrentItem());
        if (tabName.equals(NOTE_TAB)){
            SearchHistoryCache.saveSearchHistory(keyword, "notes_search_history");
        }else if (tabName.equals(USER_TAB)){
            // The user tab shows results inside this screen: it hides the keyboard, puts the
            // keyword in the box, sends it through onSearch and returns before the result screen
            // is opened.
            SearchHistoryCache.saveSearchHistory(keyword, "user_search_history");
            searchView.hideKeyboard();
            searchView.setSearchText(keyword);
            onSearch(keyword);
            return;
        }else if (tabName.equals(PARENTING_TAB)){
            SearchHistoryCache.saveSearchHistory(keyword, "parenting_search_history");
        }else if (tabName.equals(MATERIAL_TAB)){
            SearchHistoryCache.saveSearchHistory(keyword, "material_history");
        }else{
            SearchHistoryCache.saveSearchHistory(keyword, "discuss_search_history");
        }
        // Other tabs open the result screen at the same pager index, with no label or category,
        // then close this screen. For example, a plus member on note (index 1) opens results at
        // index 1, which is note there as well.
        ActivityLauncher.openMYGroupSearchResult(this, viewPager.getCurrentItem(), keyword, null, null);
        finish();
    }

    @Override
    public final void onPromptItemClick(String keyword) {
        // A suggestion tap is handled exactly like a submitted search.
        this.onSearchSubmit(keyword);
    }

    @Override
    public final void onItemClick(SearchHistoryItemView.SearchType type, String searchHistory) {
        String tabName = tabNames.get(viewPager.getCurrentItem());
        if (tabName.equals(NOTE_TAB)){
            if (type == SearchHistoryItemView.SearchType.Hot){
                EventTracker.onEventMYGroupSearchFindItemClick("0", searchHistory);//搜索->点击热门发现
            }else{
                EventTracker.onEventMYGroupSearchRecentlyItemClick("0", searchHistory);//搜索->点击最近搜索
            }
        }else if(tabName.equals(PARENTING_TAB)){
            if (type == SearchHistoryItemView.SearchType.Recent){
                EventTracker.onEventMYGroupSearchRecentlyItemClick("3", searchHistory);//搜索->点击最近搜索
            }
        }

        this.onSearchSubmit(searchHistory);
    }

    @Override
    public final void onItemClickWithTag(SearchHistoryItemView.SearchType type, String searchHistory, String tag) {
    }

    @Override
    public final void onTagRemoved(String keyword) {
    }

    @Override
    public final void onDefaultSearch(String keyword) {
        ActivityLauncher.openUrl(this, keyword);
    }
}
