/*
 * Pages withdrawal orders into OrderWithdrawFragment's adapter. A response with entries replaces
 * the data on page one and appends it on later pages. A non-empty page advances pageIndex and
 * completes load-more. An empty page shows the header view if nothing was ever loaded, and
 * otherwise ends load-more. Errors and alerts share handleLoadError, which shows an error view on
 * page one and a load-more failure on later pages. Both the data path and the error path clear the
 * fragment's loading flag.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderWithdrawContent;
import com.mia.miababy.dto.OrderWithdrawListDto;

import java.util.ArrayList;

final class WithdrawCallback extends ApiCallbacks.ResponseCallback {

    final OrderWithdrawFragment fragment;

    WithdrawCallback(OrderWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(BaseDTO data) {
        OrderWithdrawListDto withdrawListDto = (OrderWithdrawListDto) data;
        super.onData(withdrawListDto);

        fragment.loading = false;

        OrderWithdrawListDto.Content content = withdrawListDto.content;
        // This page alone decides noMoreData; for example, page 3 returning an empty list ends
        // paging while the earlier rows stay.
        fragment.noMoreData = content.orderWithdrawal == null || content.orderWithdrawal.isEmpty();

        OrderWithdrawAdatper adapter = fragment.adapter;
        ArrayList<OrderWithdrawContent> datas = content.orderWithdrawal;
        int pageIndex = fragment.pageIndex;
        if (datas != null && !datas.isEmpty()) {
            if (pageIndex == 1) {
                adapter.setNewData(datas);
            } else {
                adapter.addData(datas);
            }
        }

        // pageIndex advances only after a page with entries, so a failed or empty page is
        // requested again with the same index.
        if (!fragment.noMoreData) {
            ++fragment.pageIndex;
            fragment.adapter.loadMoreComplete();
        } else {
            if (fragment.pageIndex == 1 && fragment.adapter.getData().isEmpty()) {
                fragment.adapter.showHeaderView(); //send empty view
            } else {
                fragment.adapter.loadMoreEnd(false);
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        handleLoadError();
    }

    @Override
    public void onAlert(BaseDTO data) {
        super.onAlert(data);
        handleLoadError();
    }

    /**
     * The page-one check uses the index that has not advanced yet, because pageIndex only moves
     * after a successful page.
     */
    private void handleLoadError() {
        fragment.loading = false;
        if (fragment.pageIndex == 1) {
            fragment.adapter.showErrorView();
        } else {
            fragment.adapter.loadMoreFail();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Ends the pull-to-refresh animation whatever the result.
        fragment.recyclerView.onRefreshComplete();
    }
}
