/*
 * Manages paged loading of the in-transit income list in PlusOnWayIncomeActivity, with
 * requestParams.page as the next page to fetch. A response for page 1 clears incomeList and posts
 * a scroll to the top. A non-empty page is appended and advances the page counter, while an empty
 * one sets noMoreData. Empty and failed states appear as MYItemLoading placeholder rows inside the
 * list.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusOnWayIncomeListDTO;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.model.PlusOnWayIncomeListInfo;

final class PlusOnWayIncomeListRequestListener extends ApiCallbacks.ResponseCallback {

    final PlusOnWayIncomeActivity activity;

    PlusOnWayIncomeListRequestListener(final PlusOnWayIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        PlusOnWayIncomeActivity activity = this.activity;
        final PlusOnWayIncomeListDTO dto = (PlusOnWayIncomeListDTO)baseDTO;
        super.onData(dto);
        final PlusOnWayIncomeListInfo content = dto.content;

        // page is 1 only until the first non-empty reply bumps it. The scroll is posted so it runs
        // on a later pass of the UI thread.
        if(activity.requestParams.page == 1 && activity.incomeList != null){
            activity.listView.post(new PlusOnWayIncomeScrollToTopRunnable(this));
            activity.incomeList.clear();
        }
        if(content != null && content.onwayIncomeLists != null && !content.onwayIncomeLists.isEmpty()){
            PlusOnWayIncomeActivity.appendIncomeList(activity, content.onwayIncomeLists);
            // Example: a reply for page 2 with rows appends them and sets page to 3 for the next
            // call.
            activity.requestParams.page++;
            activity.adapter.notifyDataSetChanged();
        } else {
            // An empty page ends paging; if nothing is listed at all, an empty placeholder row is
            // added.
            activity.noMoreData = true;
            if(activity.incomeList == null || activity.incomeList.isEmpty()){
                activity.incomeList.add(MYItemLoading.getEmptyData("没有数据"));
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public final void onError(VolleyError error) {
        PlusOnWayIncomeActivity activity = this.activity;
        // With no rows, an error placeholder row takes the list's place.
        if (activity.incomeList.isEmpty()) {
            activity.incomeList.add(MYItemLoading.getErrorData());
            activity.adapter.notifyDataSetChanged();
        } else {
            // If the first row is already a placeholder, the list is only refreshed; with real
            // rows, the base class handles the error.
            if (activity.incomeList != null && activity.incomeList.get(0) instanceof MYItemLoading) {
                activity.adapter.notifyDataSetChanged();
            } else {
                super.onError(error);
            }
        }
    }

    @Override
    public final void onStart() {
        PlusOnWayIncomeActivity activity = this.activity;
        activity.listView.onRefreshComplete();
        // Clearing requesting lets the next page or a refresh be issued.
        activity.requesting = false;
        activity.dismissProgressLoading();
        activity.loadingView.showContent();
    }
}
