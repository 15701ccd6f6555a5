/*
 * Response handler for the health record page: it shows the content, fills the user header from
 * the health record, and replaces the diary list with a single entry wrapping all returned
 * diaries. It then calls loadMore in every case. At start it ends the pull-to-refresh state, and
 * the generic error display is off.
 */
package com.mia.miababy.module.sns.health;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.MYHealthRecordDto;
import com.mia.miababy.model.MYHealthInfo;
import com.mia.miababy.model.MYHealthNoteInfo;

final class MYHealthRecordCallback extends ApiCallbacks.ResponseCallback<MYHealthRecordDto> {
    final MYHealthActivity activity;

    MYHealthRecordCallback(MYHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(MYHealthRecordDto data) {
        super.onData(data);
        if (data.content != null) {
            activity.pageLoadingView.showContent();
            // 健康数据
            MYHealthInfo healthInfo = data.content.health_record;
            if(healthInfo != null) {
                activity.userBaseView.setData(healthInfo);
                // userId is taken from the record's item_param and is kept on the activity for
                // later requests.
                activity.userId = healthInfo.item_param;
            }

            //健康日记
            if (!activity.notes.isEmpty())
                activity.notes.clear();
            // All diaries go into one MYHealthNoteInfo, so notes holds exactly one element after
            // this step.
            MYHealthNoteInfo noteInfo = new MYHealthNoteInfo();
            noteInfo.healtDirayLists = data.content.health_dairy;
            activity.notes.add(noteInfo);
            activity.mAdapter.notifyDataSetChanged();
        }

        // Runs even when content is null, so loading continues after an empty reply.
        activity.loadMore();
    }

    @Override
    public final void onStart() {
        // The refresh indicator is stopped before the superclass start handling.
        activity.listView.onRefreshComplete();
        super.onStart();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
