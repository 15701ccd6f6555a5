/*
 * Asks for the next goods page when the list wants more, unless the last reply came back empty.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ExchangeLoadMoreListener implements OnLoadMoreListener {
    final TaskExchangeFragment fragment;

    ExchangeLoadMoreListener(TaskExchangeFragment taskExchangeFragment) {
        this.fragment = taskExchangeFragment;
    }

    @Override
    public final void onLoadMore() {
        // hasLoaded and pageIndex are both written by ExchangeGoodsCallback.
        if (!this.fragment.hasLoaded) {
            this.fragment.requestGoods(this.fragment.pageIndex);
        }
    }
}
