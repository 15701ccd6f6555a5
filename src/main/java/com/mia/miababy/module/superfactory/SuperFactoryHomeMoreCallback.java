/*
 * Appends one page of the paged product feed to the home activity. On the first page it adds a
 * category column section to `items` and resets `products`. On every success it advances `pageNum`
 * and reports to the list whether paging is finished.
 */
package com.mia.miababy.module.superfactory;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SuperFactoryMoreDto;
import com.mia.miababy.model.SuperFactoryColumnInfo;

final class SuperFactoryHomeMoreCallback extends ApiCallbacks.ResponseCallback {

    final SuperFactoryHomeActivity activity;

    SuperFactoryHomeMoreCallback(SuperFactoryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        final SuperFactoryMoreDto dto = (SuperFactoryMoreDto) baseDTO;

        if (!this.activity.mPageLoadingView.isContentShow()) {
            this.activity.mPageLoadingView.showContent();
        }
        // The column section is added only on page 1, so later pages don't duplicate it.
        if (dto.content != null && dto.content.category_list != null && !dto.content.category_list.isEmpty() && this.activity.pageNum == 1) {
            final SuperFactoryColumnInfo columnInfo = new SuperFactoryColumnInfo();
            columnInfo.category_list = dto.content.category_list;
            this.activity.items.add(columnInfo);
        }
        // Page 1 replaces earlier products, which matters after a pull-to-refresh restarts paging.
        if (this.activity.pageNum == 1 && !this.activity.products.isEmpty()) {
            this.activity.products.clear();
        }
        // `hasMore` becomes true when the page has no items. The load-more listener and
        // `onLoadMoreComplete` read that as the end of the data.
        this.activity.hasMore = dto.content == null || dto.content.item_list == null || dto.content.item_list.isEmpty();
        if (dto.content != null && dto.content.item_list != null && !dto.content.item_list.isEmpty()) {
            this.activity.products.addAll(dto.content.item_list);
        }
        // `pageNum` increments even for an empty page.
        this.activity.pageNum++;
        this.activity.adapter.notifyDataSetChanged();
        this.activity.mListView.onLoadMoreComplete(this.activity.hasMore);
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.activity.items.isEmpty()) {
            this.activity.mPageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // An alert is handled exactly like a network error, with a null error.
        this.onError(null);
    }

    @Override
    public final void onStart() {
        this.activity.mListView.refreshComplete();
        // Clears the `loadingMore` flag so a later load-more can start.
        this.activity.loadingMore = false;
    }
}
