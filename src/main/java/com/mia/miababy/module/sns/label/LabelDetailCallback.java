/*
 * Handles the label detail response for TopicActivity by writing the result into the activity's
 * package-private fields, then updating its loading view, header title, header view, toolbar, tabs
 * and share button. A null response shows the empty state, and a server alert shows its text as
 * the empty message. A network failure shows a toast if a detail was loaded before, or the network
 * error page if not.
 */
package com.mia.miababy.module.sns.label;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LabelDetail;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.utils.AppUtils;

final class LabelDetailCallback extends ApiCallbacks.ResponseCallback<LabelDetail> {

    final TopicActivity activity;

    LabelDetailCallback(TopicActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns false; failures are handled by onAlert and onError below, through the loading view
     * and a toast.
     */
    @Override protected boolean shouldShowError() {
        return false;
    }

    @Override public void onStart() {
    }

    @Override public final void onSuccess(BaseDTO response) {
        this.activity.labelDetail = (LabelDetail) response;

        if (this.activity.labelDetail == null) {
            this.activity.loadingView.showEmpty();
        } else {
            if (this.activity.labelDetail.content != null) {
                MYLabel label = this.activity.labelDetail.getLabel();
                if (label != null) {
                    this.activity.header.getTitleTextView().setVisibility(View.VISIBLE);
                    this.activity.header.getTitleTextView().setText(label.title);
                    this.activity.headerView.setData(this.activity.labelDetail.getLabels(), label.rec_pic != null ? label.rec_pic.pic : null);
                    // The toolbar mirrors the header view, which setData hides when there are
                    // neither related labels nor a recommended picture.
                    this.activity.toolbar.setVisibility(this.activity.headerView.getVisibility());
                }
            }

            // Without recommendations, the second page (the full list) is shown instead of the
            // first.
            if (!this.activity.labelDetail.haveRecommend()) {
                this.activity.tabView.switchToRight();
                this.activity.viewPager.setCurrentItem(1);
            }

            this.activity.loadingView.showContent();
        }
        // The share button appears after any success, including a null response.
        this.activity.header.getRightButton().setVisibility(View.VISIBLE);
    }

    @Override public void onAlert(BaseDTO dto) {
        this.activity.loadingView.setEmptyText(dto.alert);
        this.activity.loadingView.showEmpty();
    }

    @Override public void onError(VolleyError error) {
        // If a detail is already loaded, the content stays visible and only a toast is shown.
        if (this.activity.labelDetail != null) {
            AppUtils.showToast(R.string.netwrok_error_hint);
        } else {
            this.activity.loadingView.showNetworkError();
        }
    }
}
