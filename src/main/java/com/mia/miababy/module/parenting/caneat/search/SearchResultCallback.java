/*
 * Applies one page of food search results to CaneatSearchReultActivity by writing straight into
 * its fields: the adapter's items, noMoreData, pageIndex and the loading view. A callback is built
 * for one page number, and page 1 replaces the list while later pages add to it. On error, a
 * full-page network error is shown only when nothing is listed yet; otherwise a toast is shown.
 */
package com.mia.miababy.module.parenting.caneat.search;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FoodSearchResultDto;
import com.mia.miababy.utils.AppUtils;

final class SearchResultCallback extends ApiCallbacks.ResponseCallback{
    final CaneatSearchReultActivity activity;
    final int page;

    SearchResultCallback(CaneatSearchReultActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        FoodSearchResultDto dto = (FoodSearchResultDto) baseDTO;
        super.onData(dto);
        this.activity.pageLoadingView.showContent();
        // True when this page returned a null or empty list, whatever page it was.
        this.activity.noMoreData = dto.content.result_list == null || dto.content.result_list.isEmpty();
        if (dto.content.result_list != null && dto.content.result_list.size() > 0) {
            // Clearing only on page 1 makes a first-page load replace old results, while pages 2
            // and on keep earlier items.
            if (this.page == 1) {
                this.activity.adapter.items.clear();
            }
            this.activity.adapter.setData(dto.content);
        }
        // Advances even when the page was empty, e.g. a callback for page 3 always leaves
        // pageIndex at 4.
        this.activity.pageIndex = this.page + 1;
        this.activity.adapter.notifyDataSetChanged();
        // Checked after the update, so the empty view appears only when the list holds nothing,
        // such as an empty first page.
        if (this.activity.adapter.items.isEmpty()) {
            this.activity.pageLoadingView.showEmpty();
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        if (this.activity.adapter.items.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the activity's request flag and ends the list's refresh animation.
        this.activity.isRequesting = false;
        this.activity.listView.onRefreshComplete();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }
}
