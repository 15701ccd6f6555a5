/*
 * Supplies the load-more footer layout for the withdrawal list and the ids of its loading, failed
 * and finished child views, which the base LoadMoreView switches between as the load state
 * changes.
 */
package com.mia.miababy.module.order.list;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.mia.miababy.R;

public final class WithdrawLoadMoreView extends LoadMoreView{

    @Override
    public int getLayoutId() {
        return R.layout.order_withdraw_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
