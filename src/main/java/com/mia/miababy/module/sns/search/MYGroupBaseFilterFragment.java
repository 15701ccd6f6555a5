/*
 * Base for search filter pages: keeps the keyword and the listener given to history item views.
 */
package com.mia.miababy.module.sns.search;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.search.SearchHistoryItemView;

public abstract class MYGroupBaseFilterFragment extends BaseFragment {

    public SearchHistoryItemView.OnItemClickListener itemClickListener;

    public String keyword;

    /**
     * The hook runs before the field is updated, so this.keyword still holds the previous value
     * inside it.
     */
    public final void setKeyword(String keyword) {
        onKeywordChanged(keyword);
        this.keyword = keyword;
    }

    public abstract void onKeywordChanged(String keyword);
}
