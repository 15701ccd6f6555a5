/*
 * Handles one page of exchange goods for TaskExchangeFragment, then updates the list, the paging
 * cursor and the loading view and redraws. Page 1 replaces the list and later pages append to it.
 * ExchangeLoadMoreListener reads the hasLoaded and pageIndex values set here to decide on the next
 * request.
 */
package com.mia.miababy.module.taskcenter;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberExchangeGoodsDto;

final class ExchangeGoodsCallback extends ApiCallbacks.ResponseCallback {
    final TaskExchangeFragment fragment;
    final int page;

    ExchangeGoodsCallback(TaskExchangeFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MemberExchangeGoodsDto data = (MemberExchangeGoodsDto)baseDTO;
        if (data.content != null) {
            // Page 1 is a fresh load, so the old goods are dropped before the new ones are added.
            if (page == 1) {
                fragment.goods.clear();
            }
            if (data.content.exchange_item_list != null) {
                fragment.goods.addAll(data.content.exchange_item_list);
            }
            // an empty page means there is nothing more to load
            fragment.hasLoaded = data.content.exchange_item_list == null || data.content.exchange_item_list.isEmpty();
            // Example: after page 2 arrives, the next load-more asks for page 3. When content is
            // null, neither the list nor the cursor changes.
            fragment.pageIndex = page + 1;
        }
        // This step runs even when content is null, so the loading view always leaves its loading
        // state.
        if (fragment.goods.isEmpty()) {
            fragment.loadingView.showEmpty();
        }else {
            fragment.loadingView.showContent();
        }
        fragment.goodsLoaded = true;
        fragment.showItems();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the request guard when the response arrives, so the next page can load.
        fragment.requesting = false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // With nothing on screen, the error page replaces the list; once goods are shown, the base
        // class handles the alert instead.
        if (fragment.goods.isEmpty()) {
            fragment.loadingView.showNetworkError();
        }else {
            super.onAlert(baseDTO);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        // Follows the same rule as onAlert.
        if (fragment.goods.isEmpty()) {
            fragment.loadingView.showNetworkError();
        }else {
            super.onError(error);
        }
    }
}
