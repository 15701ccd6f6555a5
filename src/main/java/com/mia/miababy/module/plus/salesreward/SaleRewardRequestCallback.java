/*
 * Applies the sale-reward detail reply to PlusSaleRewardActivity. It stores the DTO and refreshes
 * the totals, background color, title and share button. It then rebuilds the item list that drives
 * the adapter. Errors and alerts share one path, which picks between a full-page error and a toast
 * depending on whether any items are already shown.
 */
package com.mia.miababy.module.plus.salesreward;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSaleRewardDTO;
import com.mia.miababy.utils.AppUtils;

final class SaleRewardRequestCallback extends ApiCallbacks.ResponseCallback {

    final PlusSaleRewardActivity activity;

    SaleRewardRequestCallback(PlusSaleRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO obj) {
        PlusSaleRewardDTO data = (PlusSaleRewardDTO) obj;
        super.onSuccess(data);
        // Content is shown before the null check, so a reply without content still leaves the
        // loading state.
        activity.loadingView.showContent();
        if (data != null && data.content != null) {
            activity.rewardInfo = data;
            activity.updateTotalProfile();
            // Passes 0 as the fallback value to parseColor.
            activity.loadingView.setBackgroundColor(AppUtils.parseColor(activity.rewardInfo.content.color_value, 0));
            activity.mHeader.getTitleTextView().setText(activity.rewardInfo.content.title);
            activity.mHeader.getRightButton().setVisibility(activity.rewardInfo.content.share_info != null ? View.VISIBLE : View.GONE);
            if (activity.rewardInfo.content.expect_reach_ratio != null) {
                // Copies profit into the expected-ratio data as its income.
                activity.rewardInfo.content.expect_reach_ratio.income = activity.rewardInfo.content.profit;
            }
            // Items are rebuilt from scratch. Type 0 is the picture, type 1 is always added, type
            // 2 is the reward ratios and type 3 is the explanation. For example, no pic, no ratios
            // and an explanation give types 1 and 3.
            activity.items.clear();
            if (!TextUtils.isEmpty(data.content.pic)) {
                activity.items.add(activity.new ItemTypeData(0));
            }
            activity.items.add(activity.new ItemTypeData(1));
            if (data.content.reward_ratio != null) {
                activity.items.add(activity.new ItemTypeData(2));
            }
            if (!TextUtils.isEmpty(data.content.explain)) {
                activity.items.add(activity.new ItemTypeData(3));
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Ends the pull-to-refresh animation and clears isLoading.
        activity.listView.onRefreshComplete();
        activity.isLoading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        // An empty item list means nothing is on screen, so the full-page error with retry is
        // used. Otherwise a toast keeps the current content visible.
        if (activity.items.isEmpty()) {
            activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alerts go through the same path as network errors.
        onError((VolleyError) null);
    }

    @Override
    protected final boolean shouldShowError() {
        // Returns false to the base class, since onError here decides how errors are shown.
        return false;
    }
}
