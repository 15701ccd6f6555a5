/*
 * Loads the next page of red bags when the list asks for more, using the cursor that
 * UseRedBagCallback saved on the activity.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class UseRedBagLoadMoreListener implements OnLoadMoreListener {
    final UseRedBagActivity activity;

    UseRedBagLoadMoreListener(UseRedBagActivity useRedBagActivity) {
        this.activity = useRedBagActivity;
    }

    @Override
    public final void onLoadMore() {
        UseRedBagActivity.disableProgress(this.activity);
        // A pageIndex of -1 means there is no next page, so the list's load-more is completed with
        // true and no request is sent.
        if (this.activity.pageIndex != -1) {
            this.activity.loadRedBags(this.activity.selectedPosition, this.activity.pageIndex, this.activity.lastPosition);
        } else {
            this.activity.listView.onLoadMoreComplete(true);
        }
    }
}
