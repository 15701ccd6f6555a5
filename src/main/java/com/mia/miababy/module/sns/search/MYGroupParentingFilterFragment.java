package com.mia.miababy.module.sns.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.cache.SearchHistoryCache;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

/**
 * The parenting tab of the group search before a search: its recent keywords, the search ads and
 * the hot knowledge subjects.
 */
public class MYGroupParentingFilterFragment extends MYGroupNotesFilterFragment {

    public static MYGroupParentingFilterFragment newInstance() {
        MYGroupParentingFilterFragment fragment = new MYGroupParentingFilterFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    final String historyKey() {
        return "parenting_search_history";
    }

    @Override
    final void clearHistory() {
        SearchHistoryCache.clearParentingSearchHistory();
    }

    @Override
    final ApiCallbacks.ResponseCallback adCallback() {
        return new ParentingAdCallback(this);
    }

    /**
     * One row a knowledge subject, with thin dividers between them.
     */
    final void showKnowledge(ArrayList<MYSubject> subjects) {
        hotContainer.removeAllViews();
        for (int i = 0; i < subjects.size(); i++) {
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xffededed);
                hotContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(0.5F)));
            }
            MYGroupDiscussFilterItem item = new MYGroupDiscussFilterItem(getContext());
            item.setSubject(subjects.get(i));
            hotContainer.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
