/*
 * Merges one page of a baby's growth records into the activity's shared records list, then
 * refreshes the adapter. Page 1 replaces the list and later pages append to it. recordPage
 * advances only when a page brings records, and noMoreRecords marks when paging has run out. An
 * empty result switches the page to the empty state.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BabyRecordListDTO;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.BabyRecord;

import java.util.ArrayList;

final class BabyRecordListCallback extends ApiCallbacks.ResponseCallback {

    final YuerGrowthRecordActivity activity;

    BabyRecordListCallback(YuerGrowthRecordActivity context) {
        this.activity = context;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        BabyRecordListDTO dto = (BabyRecordListDTO) baseDTO;
        // Page 1 means a fresh load, such as a refresh or a change of baby, so the old records are
        // dropped before adding.
        if(activity.recordPage == 1){
            activity.records.clear();
        }
        ArrayList<BabyRecord> records = dto.content == null ? null : dto.content.baby_record_list;
        if (records != null && !records.isEmpty()) {
            activity.records.addAll(records);
            // After a non-empty page 1, recordPage becomes 2, so the next loadRecordList asks for
            // page 2. An empty page keeps the number unchanged.
            activity.recordPage++;
        }
        activity.adapter.notifyDataSetChanged();

        // The check uses the whole list, not this page, so an empty later page does not clear
        // records already shown.
        if (activity.records.isEmpty()) {
            activity.mHeader.setBackgroundColor(0xFFffffff);
            activity.mHeader.getTitleTextView().setTextColor(0xFF333333);
            activity.mHeader.switchToNormalStyle();
            activity.pageLoadingView.showEmpty();
            activity.mHeader.getRightButton().setVisibility(View.GONE);
        }
        // Any page that is missing or empty, not only a short one, is taken as the end of the
        // records.
        activity.noMoreRecords = records == null || records.isEmpty();
    }

    @Override
    public final void onStart() {
        // Clears the loadRecordList guard and resets the header to the transparent white style
        // with content shown.
        activity.isRecordLoading = false;
        activity.listView.onRefreshComplete();
        activity.mHeader.setBackgroundColor(0x00000000);
        activity.mHeader.switchToWhiteStyle();
        activity.pageLoadingView.showContent();
    }
}
