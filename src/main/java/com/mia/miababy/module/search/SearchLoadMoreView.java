/*
 * Load-more footer for the adapter library: it names the layout and the ids of its loading, failed
 * and ended child views, which the library's LoadMoreView base shows one at a time according to
 * load state.
 */
package com.mia.miababy.module.search;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.mia.miababy.R;

public final class SearchLoadMoreView extends LoadMoreView {

    @Override
    public final int getLayoutId() {
        return R.layout.search_load_more;
    }

    @Override
    protected final int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected final int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected final int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

}
