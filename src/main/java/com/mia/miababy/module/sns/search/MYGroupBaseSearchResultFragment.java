/*
 * Base for search result pages: search() stores the keyword and calls onSearch, and sortIndex
 * keeps the chosen sort.
 */
package com.mia.miababy.module.sns.search;

import android.text.TextUtils;

import com.mia.miababy.module.base.BaseFragment;

public abstract class MYGroupBaseSearchResultFragment extends BaseFragment implements MYGroupSortView.OnSortChangeListener {

    protected int sortIndex;

    public String keyword;

    public final void search(String keyword, boolean force) {
        // Without force, only a non-empty keyword that differs from the stored one searches; with
        // force, any keyword does, even the same or an empty one.
        if (force || !TextUtils.isEmpty(keyword) && !keyword.equals(this.keyword)) {
            this.keyword = keyword;
            onSearch();
        }
    }

    public abstract void onSearch();

    public final int getSortIndex() {
        return this.sortIndex;
    }
}
