/*
 * Shows search results for one keyword in tabbed result fragments, with a shared sort dropdown
 * above them. The starting keyword and tab come either from a deep-link URI (keyword and numeric
 * tab_id) or from intent extras that also carry category and label ids. onNewIntent applies new
 * extras when the screen is reused. Typing and submitting in the search box do nothing here.
 * Tapping its content, or removing the keyword so none is left, opens MYGroupSearchActivity on the
 * current tab. refreshSortView binds the dropdown to the current tab's fragment, which also serves
 * as the sort listener.
 */
package com.mia.miababy.module.sns.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.SortInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.search.MYSearchView;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
@SwipeBackActivity.NoSwipeBack
public class MYGroupSearchResultActivity extends BaseActivity implements MYSearchView.SearchActionListener{
    String keyword;
    private MYSearchView searchView;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Same order as the entry screen's list without the user tab, so an index sent from that
     * screen selects the same tab here.
     */
    ArrayList<String > tabNames = new ArrayList<String>();
    private MYGroupSortView sortView;
    /**
     * Sort options for each tab; refreshSortView hands the list for the current tab to sortView.
     */
    private ArrayList<SortInfo> parentingSorts = new ArrayList<SortInfo>();
    private ArrayList<SortInfo> noteSorts = new ArrayList<SortInfo>();
    private ArrayList<SortInfo> discussSorts = new ArrayList<SortInfo>();
    private ArrayList<SortInfo> materialSorts = new ArrayList<SortInfo>();
    ResultPagerAdapter pagerAdapter;

    private int tabIndex;
    private String categoryId;
    private String labelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygroup_search_result);
        if (UserSession.isPlusMember()){
            this.tabNames.add(MYGroupSearchActivity.MATERIAL_TAB);
        }
        this.tabNames.add(MYGroupSearchActivity.NOTE_TAB);
        this.tabNames.add(MYGroupSearchActivity.DISCUSS_TAB);

        // setSortList reads these lists at the fragment's sort index, so with two entries per list
        // that index must be 0 or 1.
        noteSorts.add(new SortInfo(this.getString(R.string.sns_search_notes_sort_hot), "hot","desc "));
        noteSorts.add(new SortInfo(this.getString(R.string.sns_search_notes_sort_time), "new","desc "));

        discussSorts.add(new SortInfo(this.getString(R.string.sns_search_notes_sort_hot), "hot","desc "));
        discussSorts.add(new SortInfo(this.getString(R.string.sns_search_notes_sort_time), "new","desc "));

        parentingSorts.add(new SortInfo(this.getString(R.string.sns_search_notes_sort_general), "normal","desc "));
        parentingSorts.add(new SortInfo(this.getString(R.string.sns_search_notes_sort_hot), "hot","desc "));

        materialSorts.add(new SortInfo(this.getString(R.string.sns_search_notes_sort_hot), "hot","desc "));
        materialSorts.add(new SortInfo(this.getString(R.string.sns_search_notes_sort_time), "new","desc "));

        Uri uri = this.getIntent().getData();
        if(uri != null) {
            keyword = uri.getQueryParameter("keyword");
            String tabStr = uri.getQueryParameter("tab_id");
            // A missing or non-numeric tab_id becomes 0: "2" gives 2, while "a" or null gives 0.
            // On this path categoryId and labelId stay null.
            tabIndex = tabStr != null && tabStr.matches("\\d+") ? Integer.parseInt(tabStr) : 0;
        } else {
            Intent data = this.getIntent();
            keyword = data.getStringExtra("keyword");
            categoryId = data.getStringExtra("categoryId");
            labelId = data.getStringExtra("labelId");
            // Here the tab extra is an int position, while the entry screen's tab extra is a tab
            // name.
            tabIndex = data.getIntExtra("tab", 0);
        }

        this.searchView = (MYSearchView)this.findViewById(R.id.searchView);
        this.searchView.setLeaveLast(true);
        this.searchView.setRightButtonVisible(false);
        this.searchView.setBackButtonVisible(true);
        this.searchView.setActionListener(this);
        this.searchView.hideKeyboard();

        sortView = (MYGroupSortView)this.findViewById(R.id.sortView);

        viewPager = (ViewPager)this.findViewById(R.id.view_pager);
        tabStrip = (PagerSlidingTabStrip)this.findViewById(R.id.tab_layout);
        // The adapter must be built after keyword, labelId and categoryId are read, because its
        // constructor passes them to the parenting fragment.
        pagerAdapter = new ResultPagerAdapter(viewPager, this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ResultPageChangeListener(this));
        viewPager.setCurrentItem(tabIndex);

        // For index 0 the pager is already on that page, so no page change is reported, and the
        // first tab's fragment is searched directly here.
        if(tabIndex == 0 ){
            String tab = tabNames.get(0);
            pagerAdapter.getFragment(tab).search(keyword, true);
        }
        applyKeywordToSearchView();
        // Called last because it needs the adapter and the current item set above.
        refreshSortView();
    }

    /**
     * Opens the entry screen with the current keyword and the current tab's name, which that
     * screen converts back to a position; this screen is not finished.
     */
    @Override
    public final void onContentClick() {
        String tab = this.tabNames.get(this.viewPager.getCurrentItem());
        Intent intent = new Intent(this, MYGroupSearchActivity.class);
        intent.putExtra("keyword", this.keyword);
        intent.putExtra("tab", tab);
        this.startActivity(intent);
    }

    @Override
    public final void onBackClick() {
        this.finish();
    }

    @Override
    public final void onRightButtonClick() {
        this.finish();
    }

    @Override
    public final void onSearchSubmit(String keyword) {
        //禁用输搜索功能
    }

    @Override
    public final void onSearch(String keyword) {
        //禁用搜索提示
    }

    /**
     * If no keyword is left, the user goes back to the entry screen on the current tab. Otherwise
     * the current tab's fragment searches again with the remaining keyword.
     */
    @Override
    public final void onTagRemoved(String keyword) {
        String tab = this.tabNames.get(this.viewPager.getCurrentItem());
        if (TextUtils.isEmpty(keyword)) {
            Intent intent = new Intent(this, MYGroupSearchActivity.class);
            intent.putExtra("keyword", keyword);
            intent.putExtra("tab", tab);
            this.startActivity(intent);
        } else {
            this.keyword = keyword;
            MYGroupBaseSearchResultFragment productFragment = pagerAdapter.getFragment(tab);
            productFragment.search(this.keyword, true);
        }
    }

    @Override
    public void onBackPressed() {
        if (sortView.isExpanded()) {
            sortView.setExpanded(false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Chooses the sort list by tab name and passes the fragment's own sort index and the fragment
     * itself as listener, so each tab shows its own chosen sort. Discuss, and any name not matched
     * before it, uses the last branch.
     */
    final void refreshSortView(){
        int currentItem = viewPager.getCurrentItem();
        String tabName = tabNames.get(currentItem);
        MYGroupBaseSearchResultFragment fragment = pagerAdapter.getFragment(tabName);
        if (tabName.equals(MYGroupSearchActivity.NOTE_TAB)){
            sortView.setSortList(fragment.getSortIndex(), noteSorts, fragment);
        }else if (tabName.equals(MYGroupSearchActivity.PARENTING_TAB)){
            sortView.setSortList(fragment.getSortIndex(), parentingSorts, fragment);
        }else if (tabName.equals(MYGroupSearchActivity.MATERIAL_TAB)){
            sortView.setSortList(fragment.getSortIndex(), materialSorts, fragment);
        }
        else{
            sortView.setSortList(fragment.getSortIndex(), discussSorts, fragment);
        }
    }

    final class ResultPagerAdapter extends HomePagerAdapter {

        /**
         * All result fragments are created up front and keyed by tab name. Parenting gets labelId,
         * categoryId and keyword when it is built; the others get the keyword through search().
         */
        private HashMap<String, MYGroupBaseSearchResultFragment> fragments = new HashMap<String, MYGroupBaseSearchResultFragment>();

        public ResultPagerAdapter(ViewPager pager, FragmentManager fragmentManager) {
            super(pager, fragmentManager);

            if (UserSession.isPlusMember()) {
                fragments.put(MYGroupSearchActivity.MATERIAL_TAB, MYGroupMaterialSearchResultFragment.newInstance());
            }
            fragments.put(MYGroupSearchActivity.NOTE_TAB, MYGroupNotesSearchResultFragment.newInstance());
            fragments.put(MYGroupSearchActivity.PARENTING_TAB, MYGroupParentingResultFragment.newInstance(labelId, categoryId, keyword));
            fragments.put(MYGroupSearchActivity.DISCUSS_TAB, MYGroupDiscussResultFragment.newInstance());

        }

        @Override
        public final BaseFragment createFragment(int position) {
            String name = tabNames.get(position);
            return this.fragments.get(name);
        }

        public final MYGroupBaseSearchResultFragment getFragment(String tag){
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

        @Override
        public final int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    private void applyKeywordToSearchView() {
        this.searchView.setSearchText(keyword);
        this.searchView.refreshKeywords();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        keyword = intent.getStringExtra("keyword");
        tabIndex = intent.getIntExtra("tab", 0);
        applyKeywordToSearchView();
        viewPager.setCurrentItem(tabIndex);
        MYGroupBaseSearchResultFragment productFragment = pagerAdapter.getFragment(tabNames.get(tabIndex));
        if(productFragment != null){
            Bundle extras = productFragment.getArguments();
            if(extras != null){
                extras.putString("labelId", intent.getStringExtra("labelId"));
                extras.putString("categoryId", intent.getStringExtra("categoryId"));
            }
            productFragment.search(this.keyword, true);
        }
    }
}
