/*
 * On a load-more event, requests the next self-saving page with the page and total values that the
 * last successful list callback stored. It does nothing once listLoaded is set.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SelfSaveMoneyLoadMoreListener implements OnLoadMoreListener {
    final SelfSaveMoneyActivity activity;

    SelfSaveMoneyLoadMoreListener(SelfSaveMoneyActivity selfSaveMoneyActivity) {
        this.activity = selfSaveMoneyActivity;
    }

    @Override // com.mia.commons.widget.ptr.OnLoadMoreListener
    public final void onLoadMore() {
        if (this.activity.listLoaded) {
            return;
        }
        this.activity.loadList(this.activity.page, this.activity.total);
    }
}
