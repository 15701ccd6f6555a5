/*
 * Handles the reply to the baby index request made by loadData in list mode, writing the baby list
 * and the chosen baby into the activity's fields. On data it sets up the header's right button by
 * baby count, picks which baby to show, then chains into loadRecordList to fetch that baby's first
 * page of records. onError and onAlert choose between the network-error page and the empty page.
 * onStart clears the activity's isLoading guard and ends the refresh spinners so loadData can run
 * again.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BabyRecordDto;
import com.mia.miababy.dto.BaseDTO;

final class BabyIndexCallback extends ApiCallbacks.ResponseCallback {

    final YuerGrowthRecordActivity activity;

    BabyIndexCallback(YuerGrowthRecordActivity context) {
        this.activity = context;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        BabyRecordDto response = (BabyRecordDto) baseDTO;
        // A null list is kept as null; every check below tests for it before calling size or get.
        activity.babyInfoList = response.content.baby_index_list;
        // Fewer than two babies, including an empty list, keeps the right button usable for adding
        // another baby; a null list or two or more hides it.
        if (activity.babyInfoList != null && activity.babyInfoList.size() < 2) {
            activity.mHeader.getRightButton().setText("再添萌宝");
            activity.mHeader.getRightButton().setOnClickListener(new OpenBabyInfoClickListener(activity));
        } else {
            activity.mHeader.getRightButton().setVisibility(View.GONE);//两个或没有 隐藏添加按钮
        }

        // With no baby there is no selection and no record request, so the page stays as it was.
        if (activity.babyInfoList == null || activity.babyInfoList.isEmpty()) {
            return;
        }

        // Defaults to the first baby, but prefers the second when the first has no records and the
        // second has some. With two babies and records only on the second, the second is shown.
        activity.selectedBaby = activity.babyInfoList.get(0);
        if (activity.babyInfoList.size() >= 2) {
            BabyRecordDto.BabyRecordInfo leftInfo = activity.babyInfoList.get(1);
            //当第一个list_size=0且最多只有两个baby时，去比较第二个baby的list_size
            if (activity.selectedBaby.recordListIsEmpty() && leftInfo != null && !leftInfo.recordListIsEmpty()) {
                activity.selectedBaby = activity.babyInfoList.get(1);
            }
        }
        // Uses recordPage, which loadData has already reset to 1, so the list starts from the
        // first page.
        activity.loadRecordList();

    }

    @Override
    public final void onError(VolleyError volleyError) {
        // The error page is shown only when nothing has been loaded yet, so existing records stay
        // visible after a failed refresh.
        if(activity.records.isEmpty()){
            activity.pageLoadingView.showNetworkError();
        }else{
            super.onError(volleyError);
        }
    }


    @Override
    public final void onStart() {
        // Clears the guard set in loadData; it also dismisses the progress shown by onRecordClick
        // before its reload.
        activity.isLoading = false;
        activity.dismissProgressLoading();
        activity.listView.onRefreshComplete();
    }

    @Override
    public final void onAlert(BaseDTO baseDto) {
        // Applies the same empty-state header styling that BabyRecordListCallback uses when no
        // records remain.
        activity.mHeader.setBackgroundColor(0xFFffffff);
        activity.mHeader.getTitleTextView().setTextColor(0xFF333333);
        activity.mHeader.switchToNormalStyle();
        activity.pageLoadingView.showEmpty();
        activity.mHeader.getRightButton().setVisibility(View.GONE);
    }
}
