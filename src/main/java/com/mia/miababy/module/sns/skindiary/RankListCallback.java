package com.mia.miababy.module.sns.skindiary;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SkinRankDTO;

/**
 * Stores the ranking items when present; errors are not shown to the user.
 */
final class RankListCallback extends ApiCallbacks.ResponseCallback {
    final SkinDiaryHomeActivity activity;

    RankListCallback(SkinDiaryHomeActivity skinDiaryHomeActivity) {
        this.activity = skinDiaryHomeActivity;
    }

    public void onData(BaseDTO baseDTO){
        SkinRankDTO.SkinRankInfo rankInfo = ((SkinRankDTO) baseDTO).content;
        if (rankInfo != null) {
            this.activity.rankItems = rankInfo.ranking_items;
            SkinDiaryHomeActivity.fillRankList(this.activity);
        }
        // Called whether or not content arrived, so the loading state always ends.
        SkinDiaryHomeActivity.reloadMyDiary(this.activity);
    }

    protected boolean shouldShowError(){
        return false;
    }
}
