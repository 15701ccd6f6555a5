package com.mia.miababy.module.sns.search;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.cache.SearchHistoryCache;
import com.mia.miababy.model.MyGroupAdvertismentInfo;
import com.mia.miababy.module.search.SearchHistoryItemView;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

/**
 * The notes tab (type "1") or material tab (type "2") of the group search before a search: the
 * recent keywords of that tab and the search ads.
 */
public class MYGroupNotesFilterFragment extends MYGroupBaseFilterFragment {

    private View recentlyWordsLayout;
    private View historyCleanButton;
    LinearLayout hotContainer;
    private FlowLayout recentlyLayout;
    BannerView adBanner;
    ArrayList<MyGroupAdvertismentInfo> adInfos = new ArrayList<>();

    public static MYGroupNotesFilterFragment newInstance(String type) {
        MYGroupNotesFilterFragment fragment = new MYGroupNotesFilterFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The preferences key of this tab's recent keywords, as MYGroupSearchActivity saves them.
     */
    String historyKey() {
        return "2".equals(getArgumentString("type")) ? "material_history" : "notes_search_history";
    }

    void clearHistory() {
        if ("2".equals(getArgumentString("type"))) {
            SearchHistoryCache.clearMaterialHistory();
        } else {
            SearchHistoryCache.clearNotesSearchHistory();
        }
    }

    ApiCallbacks.ResponseCallback adCallback() {
        return new NotesFilterAdCallback(this);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mygroup_discuss_filter;
    }

    @Override
    public final void onKeywordChanged(String keyword) {
    }

    @Override
    public final void initView(View view) {
        this.recentlyWordsLayout = view.findViewById(R.id.searchRecentlyWordsLayout);
        this.historyCleanButton = view.findViewById(R.id.searchHistoryClean);
        this.hotContainer = (LinearLayout) view.findViewById(R.id.searchHotContainer);
        this.recentlyLayout = (FlowLayout) view.findViewById(R.id.searchRecentlyLayout);
        this.adBanner = (BannerView) view.findViewById(R.id.adBanner);
        view.setOnTouchListener(new NotesFilterTouchListener(this));
    }

    @Override
    public final void initData() {
        this.adBanner.setOnItemClickListener(position -> ActivityLauncher.openUrl(getContext(), adInfos.get(position).jump_url));
        this.historyCleanButton.setOnClickListener(v -> {
            clearHistory();
            this.recentlyWordsLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public final void lazyLoad() {
        ArrayList<String> history = SearchHistoryCache.getSearchHistory(historyKey());
        if (history == null || history.isEmpty()) {
            this.recentlyWordsLayout.setVisibility(View.GONE);
        } else {
            for (String word : history) {
                SearchHistoryItemView child = new SearchHistoryItemView(getActivity());
                child.setSearchType(SearchHistoryItemView.SearchType.Recent);
                child.setOnItemClickListener(this.itemClickListener);
                child.setText(word);
                this.recentlyLayout.addView(child);
            }
        }
        GroupApi.getSearchAdList(adCallback());
    }
}
