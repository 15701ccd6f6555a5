/*
 * Handles the share-records response for CouponShareRecordsFragment. onStart clears the progress
 * dialog, ends the pull-to-refresh and resets the fragment's loading flag. onSuccess hands
 * non-null content to the fragment's onRecordsLoaded. onError shows either a full-page network
 * error or a toast. The fragment's pageTracker.selected flag is set on the error page and cleared
 * on the next success, and each change is posted on the EventBus.
 */
package com.mia.miababy.module.personal.coupon;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShareRecordDto;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

final class CouponShareRecordsCallback extends ApiCallbacks.ResponseCallback<ShareRecordDto> {

    final CouponShareRecordsFragment fragment;

    CouponShareRecordsCallback(CouponShareRecordsFragment couponShareRecordsFragment) {
        this.fragment = couponShareRecordsFragment;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onStart() {
        // getActivity() is null once the fragment is detached, and the cast assumes the host is a
        // BaseActivity.
        if (this.fragment.getActivity() != null) {
            ((BaseActivity) this.fragment.getActivity()).dismissProgressLoading();
            this.fragment.listView.onRefreshComplete();
            this.fragment.loading = false;
        }
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onError(VolleyError volleyError) {
        // A full-page error is shown only when no records are loaded yet; with records already on
        // screen, a toast keeps them visible.
        if (this.fragment.adapter.getRecords().isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
            this.fragment.pageTracker.selected = true;
            EventBus.getDefault().post(this.fragment.pageTracker);
            return;
        }
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess(BaseDTO baseDTO) {
        ShareRecordDto shareRecordDto = (ShareRecordDto) baseDTO;
        // A response without content leaves the page view and the tracker as they were.
        if (shareRecordDto.content != null) {
            this.fragment.pageLoadingView.showContent();
            this.fragment.onRecordsLoaded(shareRecordDto.content);
            // The tracker is posted only when an earlier error set the flag, so one error and one
            // recovery each post it once.
            if (this.fragment.pageTracker.selected) {
                this.fragment.pageTracker.selected = false;
                EventBus.getDefault().post(this.fragment.pageTracker);
            }
        }
    }
}
