package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.Intent;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SetBabyRecordDto;
import com.mia.miababy.module.yuer.growthrecord.YuerGrowthRecordActivity;
import com.mia.miababy.uiwidget.MYProgressDialog;

/**
 * Handles the save-record response when no photo is uploaded, dismissing the progress dialog and
 * opening the growth record page for the saved day.
 */
final class SaveBabyRecordCallback extends ApiCallbacks.ResponseCallback {
    final YuerGrowthAddRecordInfoActivity activity;
    final MYProgressDialog progressDialog;

    SaveBabyRecordCallback(YuerGrowthAddRecordInfoActivity yuerGrowthAddRecordInfoActivity, MYProgressDialog myProgressDialog) {
        this.activity = yuerGrowthAddRecordInfoActivity;
        this.progressDialog = myProgressDialog;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        SetBabyRecordDto data = (SetBabyRecordDto) baseDTO;
        super.onData(data);
        String accurateDay = data.content.accurate_day;
        Intent intent = new Intent(this.activity, YuerGrowthRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("accurate_day", accurateDay);
        // babyInfo is read here, so it must be set by the time the save completes.
        intent.putExtra("baby_id", this.activity.babyInfo.id);
        this.activity.startActivity(intent);
    }

    @Override
    public final void onStart() {
        // Dismissing and re-enabling the button happen in onStart, so they run when the request
        // starts, not when it finishes.
        this.progressDialog.dismiss();
        this.activity.startRecordButton.setEnabled(true);
    }
}
