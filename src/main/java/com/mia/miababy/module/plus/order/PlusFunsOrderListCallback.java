/*
 * Handles the response to one page request of a fans order list, writing the results into the
 * fragment's adapter, paging fields and loading view. The page number fixed at construction
 * decides whether the adapter is cleared first and which page the fragment asks for next.
 */
package com.mia.miababy.module.plus.order;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusOrderListDto;

final class PlusFunsOrderListCallback extends ApiCallbacks.ResponseCallback {
    final PlusFunsOrderListFragment mFragment;
    final int mPage;

    PlusFunsOrderListCallback(PlusFunsOrderListFragment fragment, int page) {
        this.mFragment = fragment;
        this.mPage = page;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.mFragment.refreshView.onRefreshComplete();
        this.mFragment.loading = false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        PlusOrderListDto content = (PlusOrderListDto) baseDTO;
        super.onSuccess(content);

        this.mFragment.loadingView.showContent();

        // Page 1 replaces the list; later pages append after what is already loaded.
        if (this.mPage == 1) {
            this.mFragment.adapter.clearItems();
        }

        if (content.content.plusOrderList != null && content.content.plusOrderList.size() > 0) {
            this.mFragment.adapter.addOrders(content.content.plusOrderList);
            this.mFragment.noMoreData = false;
        } else {
            // An empty first page shows one placeholder row; an empty later page only marks the
            // end of the data.
            if (this.mPage == 1) this.mFragment.adapter.addEmptyItem();
            this.mFragment.noMoreData = true;
        }

        // After page 2 loads, pageIndex becomes 3.
        this.mFragment.pageIndex = this.mPage + 1;
        this.mFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (this.mFragment.adapter.isEmpty()) {
            this.mFragment.loadingView.showNetworkError();
        } else {
            super.onError(volleyError);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }
}
