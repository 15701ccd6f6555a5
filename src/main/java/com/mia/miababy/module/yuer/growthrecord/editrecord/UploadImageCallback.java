/*
 * Runs when the record photo upload finishes. It refreshes the activity's page, keeps the returned
 * path on success, then sends the whole record through BabyFoodApi.setBabyRecord. It hands itself
 * to SaveRecordCallback so that callback can reach the activity and progress dialog.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class UploadImageCallback implements PicUploadApi.UploadCallback {
    final YuerGrowthAddRecordInfoActivity activity;
    final MYProgressDialog progressDialog;

    UploadImageCallback(YuerGrowthAddRecordInfoActivity yuerGrowthAddRecordInfoActivity, MYProgressDialog myProgressDialog) {
        this.activity = yuerGrowthAddRecordInfoActivity;
        this.progressDialog = myProgressDialog;
    }

    @Override
    public final void onUploadResult(String photo, boolean success) {
        this.activity.refreshPage();
        if (success) {
            this.activity.photoPath = photo;
        }
        // The record is sent on failure too. The date loses its spaces, and photo is passed as
        // received.
        BabyFoodApi.setBabyRecord(this.activity.babyInfo.id, this.activity.recordDate.replace(" ", ""), this.activity.heightInput, this.activity.weightInput, this.activity.headlineInput, photo, new SaveRecordCallback(this));
    }
}
