/*
 * Handles the response for the activity index page. On success it shows the content, restyles the
 * header, stores the returned info on the activity, passes its rank list to the rank fragment and
 * then shows the index info. On error it shows a full-page network error only when no info was
 * loaded before.
 */
package com.mia.miababy.module.sns.actcute.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ActCuteIndexDto;
import com.mia.miababy.dto.BaseDTO;

final class IndexDataCallback extends ApiCallbacks.ResponseCallback {

    final ActcuteIndexActivity activity;

    IndexDataCallback(ActcuteIndexActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so the loading view keeps its current state when the request begins.
     */
    @Override
    public final void onStart() {

    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        ActCuteIndexDto result = (ActCuteIndexDto) baseDto;
        activity.pageLoadingView.showContent();

        ActcuteIndexActivity.initHeaderStyle(activity);

        // Assigned before the null check, so showIndexInfo always sees the latest result, even a
        // null one.
        activity.activityInfo = result.content;

        if (activity.activityInfo != null) {
            activity.rankFragment.appendItems(activity.activityInfo.rank_list);
        }

        ActcuteIndexActivity.showIndexInfo(activity);
    }

    @Override
    public final void onError(VolleyError error) {
        if (activity.activityInfo == null) {
            activity.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }
}
