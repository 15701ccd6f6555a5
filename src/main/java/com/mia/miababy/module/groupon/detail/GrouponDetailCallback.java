/*
 * Applies the groupon detail response to GrouponDetailActivity. It binds or hides the header,
 * shows the bottom buttons, stores the share and groupon info, toggles the title bar's share
 * button and may open the share dialog. A response without content shows the empty page. A network
 * error shows a toast when groupon info is already on screen, and otherwise the full-page error
 * view.
 */
package com.mia.miababy.module.groupon.detail;

import android.os.SystemClock;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.analytics.api.Analytics;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponDetailDTO;
import com.mia.miababy.model.GrouponInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.PermissionUtils;

final class GrouponDetailCallback extends ApiCallbacks.ResponseCallback {
    final GrouponDetailActivity activity;
    final boolean showShareDialog;

    GrouponDetailCallback(GrouponDetailActivity activity, boolean showShareDialog) {
        this.activity = activity;
        this.showShareDialog = showShareDialog;
    }

    @Override
    public void onData(BaseDTO data) {
        GrouponDetailDTO detailDTO = (GrouponDetailDTO)data;
        super.onData(detailDTO);
        if (detailDTO != null && detailDTO.content != null) {
            if (detailDTO.content.groupon_info != null) {
                //记录数据返回时的时间
                detailDTO.content.groupon_info.startTime = SystemClock.elapsedRealtime();
                // Coupons arrive on the content, not on the groupon info; copying them over lets
                // bindData read both from one object.
                detailDTO.content.groupon_info.coupon_list = detailDTO.content.coupon_list;

                activity.headerView.bindData(detailDTO.content.groupon_info, detailDTO.content);
                activity.headerView.setVisibility(View.VISIBLE);
            } else {
                activity.headerView.setVisibility(View.GONE);
            }
            activity.showBottomButtons(detailDTO.content.button_info_list);
            activity.shareInfo = detailDTO.content.share_info;
            // The title bar's share button shows only when the response carried share info.
            activity.mHeader.getRightButton().setVisibility(activity.shareInfo == null ? View.GONE : View.VISIBLE);

            activity.grouponInfo = detailDTO.content.groupon_info;
            if (activity.grouponInfo != null) {
                Analytics.addPageParam(this, "skuid", activity.grouponInfo.item_id, activity.mUuid);
            }

            if (showShareDialog) {
                activity.loadNavigationTabs();
            }

            // Opens the share dialog when the activity asked for it through showShare, or when
            // this request asked for it and the groupon info allows it; share info must exist in
            // either case. showShare is cleared first so a later response does not reopen it. The
            // dialog is skipped while optional permissions are missing.
            if ((activity.showShare || (showShareDialog && detailDTO.content.groupon_info != null && detailDTO.content.groupon_info.isShowShareDialog())) && activity.shareInfo != null) {
                activity.showShare = false;
                if (PermissionUtils.getMissingOptionalPermissions() == null) {
                    activity.showShareDialog();
                }
            }
        } else {
            activity.pageLoadingView.showEmpty();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.pageLoadingView.showContent();
        activity.refreshContainer.refreshComplete();
        activity.loading = false;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);

        // A refresh that fails after a successful load keeps the current page and only shows a
        // toast.
        if (activity.grouponInfo != null) {
            AppUtils.showToast(R.string.netwrok_error_hint);
        } else {
            activity.pageLoadingView.showNetworkError();
        }
    }
}
