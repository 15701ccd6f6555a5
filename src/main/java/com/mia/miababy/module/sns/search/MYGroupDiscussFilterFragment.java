/*
 * Shows the discuss search start page: recent searches from the history cache, up to three hot
 * topics and an ad banner. initView must run first, as initData and lazyLoad use the views it
 * finds. lazyLoad fills the recent-words flow layout, reusing its child views, then asks the
 * server for hot topics and ads; both callbacks get this fragment, and showHotSubjects adds the
 * topics to hotContainer. The clean button empties the cached history and hides the recent
 * section.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.cache.SearchHistoryCache;
import com.mia.miababy.dto.DiscussListDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MyGroupAdvertismentInfo;
import com.mia.miababy.module.search.SearchHistoryItemView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class MYGroupDiscussFilterFragment extends MYGroupBaseFilterFragment {

    private View historyLayout;

    private View recentlyWordsLayout;

    private View historyCleanButton;

    LinearLayout hotContainer;

    private FlowLayout recentlyLayout;

    BannerView adBanner;

    /**
     * Banner clicks look up the ad at the clicked position here, so its order must match the
     * banner's items.
     */
    ArrayList<MyGroupAdvertismentInfo> ads = new ArrayList<>();

    public static MYGroupDiscussFilterFragment newInstance() {
        return new MYGroupDiscussFilterFragment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mygroup_discuss_filter;
    }

    /**
     * Keyword changes do not alter this page.
     */
    @Override
    public final void onKeywordChanged(String keyword) {

    }

    @Override
    public final void initView(View view) {
        this.historyLayout = view.findViewById(R.id.searchHistoryLayout);
        this.recentlyWordsLayout = view.findViewById(R.id.searchRecentlyWordsLayout);
        this.historyCleanButton = view.findViewById(R.id.searchHistoryClean);
        this.hotContainer = (LinearLayout) view.findViewById(R.id.searchHotContainer);
        this.recentlyLayout = (FlowLayout) view.findViewById(R.id.searchRecentlyLayout);
        adBanner = (BannerView) view.findViewById(R.id.adBanner);
    }

    @Override
    public final void initData() {
        this.adBanner.setOnItemClickListener(position -> {
            ActivityLauncher.openUrl(getContext(), ads.get(position).jump_url);
        });

        // Hides the whole section; the child views stay in recentlyLayout and are reused by the
        // next lazyLoad.
        this.historyCleanButton.setOnClickListener(v -> {
            SearchHistoryCache.clearDiscussSearchHistory();
            this.recentlyWordsLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public final void lazyLoad() {
        ArrayList<String> history = SearchHistoryCache.getSearchHistory("discuss_search_history");
        if (history != null && history.size() != 0) {
            for (int i = 0; i < history.size(); i++) {
                // Reuses the child at index i and creates one only when the layout has fewer
                // children. The listener is set only on new children, so itemClickListener must be
                // set before the first lazyLoad to reach them.
                SearchHistoryItemView child = (SearchHistoryItemView) this.recentlyLayout.getChildAt(i);
                if (child == null) {
                    child = new SearchHistoryItemView(getActivity());
                    child.setSearchType(SearchHistoryItemView.SearchType.Recent);
                    child.setOnItemClickListener(this.itemClickListener);
                    this.recentlyLayout.addView(child);
                }
                child.setText(history.get(i));
                child.setVisibility(View.VISIBLE);
            }

            // Hides leftovers from a longer earlier list: with five children and three entries,
            // children 3 and 4 are hidden.
            for (int i = history.size(); i < this.recentlyLayout.getChildCount(); i++) {
                this.recentlyLayout.getChildAt(i).setVisibility(View.GONE);
            }
            this.recentlyWordsLayout.setVisibility(View.VISIBLE);
        } else {
            this.recentlyWordsLayout.setVisibility(View.GONE);
        }

        GroupApi.getHostWithParams("/search/hot_topic", DiscussListDto.class, new DiscussListCallback(this), new BaseApi.ApiParam[0]);
        GroupApi.getSearchAdList(new DiscussAdCallback(this));
    }

    // Adds up to three hot subjects, separated by thin dividers.
    static void showHotSubjects(MYGroupDiscussFilterFragment fragment, ArrayList<MYSubject> subjects) {
        // Caps the count at three, and an empty list adds nothing. Views are only appended here,
        // never removed.
        int count = Math.min(3, subjects.size());
        for (int i = 0; i < count; i++) {
            // Puts a divider before every item but the first: three subjects give item, divider,
            // item, divider, item.
            if (i > 0 && i <= count - 1) {
                View divider = new View(fragment.getContext());
                divider.setBackgroundColor(0xffededed);
                fragment.hotContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(0.5F)));
            }
            MYGroupDiscussFilterItem item = new MYGroupDiscussFilterItem(fragment.getContext());
            item.setSubject(subjects.get(i));
            fragment.hotContainer.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
