/*
 * Supplies the layout and the loading, load-failed and load-ended view ids that the adapter
 * library's LoadMoreView base class switches between.
 */
package com.mia.miababy.module.secondkill.customview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.mia.miababy.R;

public final class SecondKillLoadMoreView extends LoadMoreView {

    @Override
    public final int getLayoutId() {
        return R.layout.second_kill_load_more;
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
