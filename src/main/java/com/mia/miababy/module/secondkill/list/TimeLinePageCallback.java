package com.mia.miababy.module.secondkill.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillTabDto;

/**
 * Rebuilds SecondKillListActivity's time-slot tabs and pages, and schedules the next reload. A
 * failure shows the error page only while no time line is shown.
 */
final class TimeLinePageCallback extends ApiCallbacks.ResponseCallback<SecondKillTabDto> {
    final SecondKillListActivity activity;

    TimeLinePageCallback(SecondKillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(SecondKillTabDto dto) {
        if (dto != null && dto.content != null) {
            activity.loadingView.showContent();
            activity.shareContent = dto.content.shareInfo;
            activity.shareUrl = dto.content.seckillRule;
            SecondKillListActivity.scheduleRefresh(activity, dto.content.nextRefreshSecond);
            SecondKillListActivity.showTimeLine(activity, dto.content.mSecondTabTimeLine);
            SecondKillListActivity.updateHeaderRight(activity);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (activity.timeLineList == null) {
            activity.loadingView.showNetworkError();
            SecondKillListActivity.updateHeaderRight(activity);
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        onError(null);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
