/*
 * Handles the my-diary response on the home screen. onStart clears the requesting state, shows the
 * page content, ends the adapter's load-more and hides the skin test layout if it exists. onData
 * stores the returned diary on the activity and, when it has beauty diary entries, updates the
 * adapter according to the refresh flag. shouldShowError returns false.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SkinDiaryMyDiaryDTO;

final class MyDiaryCallback extends ApiCallbacks.ResponseCallback {
    final SkinDiaryHomeActivity activity;
    final boolean refresh;

    MyDiaryCallback(SkinDiaryHomeActivity skinDiaryHomeActivity, boolean refresh) {
        this.activity = skinDiaryHomeActivity;
        this.refresh = refresh;
    }

    public void onData(BaseDTO baseDTO){
        SkinDiaryMyDiaryDTO diaryDTO = (SkinDiaryMyDiaryDTO)baseDTO;
        // Assigned even when content is null, so an empty response replaces the previously held
        // diary.
        this.activity.myDiary = diaryDTO.content;
        if (this.activity.myDiary != null && this.activity.myDiary.beauty_dairy != null) {
            // A refresh only redraws existing rows, while a first load appends the diary through
            // addMyDiary.
            if (this.refresh) {
                this.activity.adapter.notifyDataSetChanged();
            } else {
                this.activity.adapter.addMyDiary(this.activity.myDiary);
            }
        }
    }

    public void onStart(){
        SkinDiaryHomeActivity.clearRequesting(this.activity);
        this.activity.mPageLoadingView.showContent();
        this.activity.adapter.loadMoreEnd();
        if (this.activity.mSkinTestLayout != null) {
            this.activity.mSkinTestLayout.setVisibility(View.GONE);
        }
    }

    protected boolean shouldShowError(){
        return false;
    }
}
