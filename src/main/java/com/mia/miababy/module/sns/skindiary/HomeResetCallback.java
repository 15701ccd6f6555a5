/*
 * Runs after a delete request returns data. It clears the activity's sourceId only when the
 * deleted record was the selected one, always clears reportId, and then reloads the home data with
 * a loading indicator.
 */
package com.mia.miababy.module.sns.skindiary;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class HomeResetCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final SkinDiaryHomeActivity activity;
    final String deletedId;

    HomeResetCallback(SkinDiaryHomeActivity skinDiaryHomeActivity, String deletedId) {
        this.activity = skinDiaryHomeActivity;
        this.deletedId = deletedId;
    }

    public void onData(BaseDTO baseDTO){
        super.onData(baseDTO);
        // equals is called on the stored deletedId, so it must be non-null; a different selected
        // photo keeps its sourceId.
        if (this.deletedId.equals(this.activity.sourceId)) {
            this.activity.sourceId = "";
        }
        this.activity.reportId = "";
        this.activity.showLoadingIfHasData();
        this.activity.refreshData();
    }
}
