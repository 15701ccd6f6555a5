/*
 * Handles the reply to a ranking request for OneCategoryHotListActivity by writing straight into
 * that activity's fields. It stores the share info, passes ranking_items to rankListView and
 * appends rec_rankings to the adapter. It then either hides the list and shows the adapter's
 * header view or shows the list and refreshes it. Network errors and alerts both go through
 * onError, which shows the adapter's error view while the activity's recItems is empty and only a
 * toast otherwise.
 */
package com.mia.miababy.module.toplist.newlist;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommandRankDto;
import com.mia.miababy.utils.AppUtils;

final class OneCategoryDataCallback extends ApiCallbacks.ResponseCallback {
    final OneCategoryHotListActivity activity;

    OneCategoryDataCallback(OneCategoryHotListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        RecommandRankDto dto = (RecommandRankDto) data;
        super.onData(dto);
        this.activity.shareInfo = dto.content.share_info;
        // ranking_items is pushed only when present and non-empty, so a reply without it leaves
        // whatever rankListView already shows.
        if(dto.content.ranking_items != null && !dto.content.ranking_items.isEmpty()){
            this.activity.rankListView.setData(dto.content.ranking_items);
        }
        activity.adapter.addData(dto.content.rec_rankings);
        // recItems is checked after addData; when it is empty the list view is hidden and the
        // adapter's header view is shown instead.
        if(activity.recItems.isEmpty()){
            activity.adapter.showHeaderView();
            this.activity.listView.setVisibility(View.GONE);
        }else{
            this.activity.listView.setVisibility(View.VISIBLE);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Ends the pull-to-refresh state and clears isLoading so the activity can start another
        // request.
        this.activity.listView.onRefreshComplete();
        this.activity.isLoading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        if(activity.recItems.isEmpty()){
            activity.adapter.showErrorView();
        }else{
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        this.onError(null);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
