/*
 * Fills PlusWithDrawRecordsFragment with one page of withdrawal records. On data it appends to the
 * fragment's records list: a total header first on page 1, then the page items, or a placeholder
 * row for an empty first page. It also sets noMore and the next page number for the load-more
 * listener. Alerts and errors switch the fragment's loading view to its network error state or
 * show a toast.
 */
package com.mia.miababy.module.plus.withdrawcash;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusCashRecordListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusDrawCashHeaderInfo;
import com.mia.miababy.utils.AppUtils;

// Anonymous ResponseCallback for records list
final class RecordsCallback extends ApiCallbacks.ResponseCallback {
    final PlusWithDrawRecordsFragment fragment;
    final int pageIndex;

    RecordsCallback(PlusWithDrawRecordsFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onData(BaseDTO result) {
        PlusCashRecordListDTO dto = (PlusCashRecordListDTO) result;
        super.onData(dto);
        fragment.loadingView.showContent();
        // The header is added only on page 1 with a positive cash_total, so a total of 0 adds no
        // header row.
        if (pageIndex == 1 && dto.content != null && dto.content.cash_total > 0.0f) {
            PlusDrawCashHeaderInfo header = new PlusDrawCashHeaderInfo();
            header.cash_total = dto.content.cash_total;
            fragment.records.add(header);
        }
        if (dto.content == null || dto.content.extract_list == null || dto.content.extract_list.isEmpty()) {
            if (pageIndex == 1) {
                // A blank MYData marks the empty state only on the first page; later empty pages
                // add nothing.
                fragment.records.add(new MYData());
            }
            // noMore is true on an empty page and false when items came; RecordsLoadMoreListener
            // loads only while it is false.
            fragment.noMore = true;
        } else {
            fragment.records.addAll(dto.content.extract_list);
            fragment.noMore = false;
        }
        // Advances even after an empty page; for example, loading page 2 sets page to 3.
        fragment.page = pageIndex + 1;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected final boolean shouldShowError() {
        // Returning false keeps the base class from showing its own error. This callback reports
        // errors through the loading view or a toast instead.
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.loading = false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        // If nothing is listed yet, the alert becomes a full-page network error. If rows are
        // already shown, a toast keeps them visible.
        if (fragment.records.isEmpty()) {
            this.onError((VolleyError) null);
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        fragment.loadingView.showNetworkError();
    }
}
