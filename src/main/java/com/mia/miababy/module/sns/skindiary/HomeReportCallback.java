/*
 * Applies the skin test report response to the home screen. onData rebuilds the item list and
 * fills the header, photo strip and tabs from the header info. It then stores the recommendation
 * parameters and report descriptions, hands the items to the adapter and calls onReportLoaded. An
 * alert shows the retake dialog only when a report id exists; otherwise, and on any Volley error,
 * the network error view appears.
 */
package com.mia.miababy.module.sns.skindiary;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SkinTestReportInfoDTO;
import com.mia.miababy.model.SkinTestReportInfo;

final class HomeReportCallback extends ApiCallbacks.ResponseCallback {
    final SkinDiaryHomeActivity activity;

    HomeReportCallback(SkinDiaryHomeActivity skinDiaryHomeActivity) {
        this.activity = skinDiaryHomeActivity;
    }

    public void onData(BaseDTO baseDTO){
        SkinTestReportInfo reportInfo = ((SkinTestReportInfoDTO) baseDTO).content;
        // A null report leaves the current items and views unchanged.
        if (reportInfo != null) {
            // Cleared first so each load replaces rather than appends; after this the surface info
            // is the list's only item when the adapter is refreshed.
            this.activity.dataItems.clear();
            SkinTestReportInfo.SkinHeaderData skinHeaderData = reportInfo.getSkinHeaderInfo();
            if (skinHeaderData != null) {
                this.activity.alertMessage = reportInfo.count_msg;
                this.activity.mHeaderView.setData(skinHeaderData);
                // The current sourceId decides which photo the strip marks selected; an empty
                // sourceId makes it default to the last photo.
                this.activity.mImageListView.setImages(skinHeaderData.skinTestPhotoInfos, this.activity, this.activity.sourceId);
                SkinDiaryHomeActivity.setupTabs(this.activity, skinHeaderData.tabs);
            }
            this.activity.dataItems.add(reportInfo.getSkinSurfaceInfo());
            this.activity.recommendDesc = reportInfo.getRecommendParams();
            this.activity.reportItems = reportInfo.getSkinDescDatas();
            this.activity.adapter.replaceData(this.activity.dataItems);
            SkinDiaryHomeActivity.onReportLoaded(this.activity);
        }
    }

    public void onStart(){
        this.activity.dismissProgressLoading();
    }

    public void onAlert(BaseDTO baseDTO){
        // A null alert body or an empty reportId sends the screen to the generic network error
        // view instead of the retake dialog.
        if (baseDTO == null || TextUtils.isEmpty(this.activity.reportId)) {
            SkinDiaryHomeActivity.showNetworkError(this.activity);
        } else {
            SkinDiaryHomeActivity.showRetakeDialog(this.activity, baseDTO.alert);
        }
    }

    public void onError(VolleyError volleyError){
        SkinDiaryHomeActivity.showNetworkError(this.activity);
    }

    protected boolean shouldShowError(){
        return false;
    }
}
