/*
 * Handles the user-info response on the skin diary guide screen. onStart hides the progress
 * loading. onData copies the returned sex and birthdate onto the activity and starts the skin test
 * if the activity is already marked submitted. It calls showUserInfo on every onData, even for a
 * null response or content.
 */
package com.mia.miababy.module.sns.skindiary;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SkinDiaryUserInfoDTO;

final class GuideUserInfoCallback extends ApiCallbacks.ResponseCallback {
    final SkinDiaryGuideActivity activity;

    GuideUserInfoCallback(SkinDiaryGuideActivity skinDiaryGuideActivity) {
        this.activity = skinDiaryGuideActivity;
    }

    public void onData(BaseDTO baseDTO){
        SkinDiaryUserInfoDTO dto = (SkinDiaryUserInfoDTO)baseDTO;
        super.onData(dto);
        if (dto != null && dto.content != null) {
            this.activity.gender = dto.content.sex;
            this.activity.birthday = dto.content.birthdate;
            if (this.activity.submitted) {
                this.activity.startSkinTest();
            }
        }
        SkinDiaryGuideActivity.showUserInfo(this.activity);
    }

    public void onStart(){
        this.activity.dismissProgressLoading();
    }
}
