/*
 * Handles the server reply to saving a growth record; UploadImageCallback creates it and exposes
 * the activity and progress dialog it needs. On data it opens YuerGrowthRecordActivity for the
 * saved day and baby.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.Intent;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SetBabyRecordDto;
import com.mia.miababy.module.yuer.growthrecord.YuerGrowthRecordActivity;

final class SaveRecordCallback extends ApiCallbacks.ResponseCallback {
    final UploadImageCallback parent;

    SaveRecordCallback(UploadImageCallback uploadImageCallback) {
        this.parent = uploadImageCallback;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // The reply must be a SetBabyRecordDto with a non-null content, since accurate_day is read
        // from it directly.
        SetBabyRecordDto data = (SetBabyRecordDto) baseDTO;
        super.onData(data);
        String accurateDay = data.content.accurate_day;
        Intent intent = new Intent(this.parent.activity, YuerGrowthRecordActivity.class);
        // With CLEAR_TOP and SINGLE_TOP together, an existing record screen in the task is reused
        // and the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("accurate_day", accurateDay);
        intent.putExtra("baby_id", this.parent.activity.babyInfo.id);
        this.parent.activity.startActivity(intent);
    }

    @Override
    public final void onStart() {
        // The start hook closes the upload's progress dialog and turns the record button back on.
        this.parent.progressDialog.dismiss();
        this.parent.activity.startRecordButton.setEnabled(true);
    }
}
