/*
 * Adds one page of MiBean coupons to MiBeanCouponFragment's items and prepares each coupon for its
 * countdown and reminder display. For every coupon it records a monotonic start time, a wall-clock
 * finish time and whether a reminder is already saved in MemberCouponRemindDatabase. Alerts are
 * routed into the error path, so both show the same toast.
 */
package com.mia.miababy.module.personal.member;


import com.mia.miababy.dto.BaseDTO;
import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.MemberCouponListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.utils.AppUtils;

final class MiBeanCouponListCallback extends ApiCallbacks.ResponseCallback<MemberCouponListDTO> {
    final MiBeanCouponFragment fragment;
    final int page;

    MiBeanCouponListCallback(MiBeanCouponFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onData(MemberCouponListDTO data) {
        super.onData(data);
        if (this.page == 1) {
            if (data == null || data.content == null || data.content.mibean_coupon_list == null || data.content.mibean_coupon_list.isEmpty()) {
                // An empty or missing first page still adds one bare MYData entry, so items is not
                // left empty.
                this.fragment.items.add(new MYData());
            }
            this.fragment.pageLoadingView.showContent();
        }

        if (data != null && data.content != null && data.content.mibean_coupon_list != null) {
            // The fragment's counter is incremented instead of being set from this.page, so it
            // advances once for each non-null list, even an empty one.
            this.fragment.page++;
            for (MemberMiBeanCouponList memberMiBeanCouponList : data.content.mibean_coupon_list) {
                if (memberMiBeanCouponList.mibean_coupon != null) {
                    memberMiBeanCouponList.mibean_coupon.startTime = SystemClock.elapsedRealtime();
                    // Runs one database query per coupon on the calling thread.
                    memberMiBeanCouponList.mibean_coupon.isRemindOpen = MemberCouponRemindDatabase.getInstance().hasRemind(memberMiBeanCouponList.mibean_coupon.batch_code);
                    // remain_time is treated as seconds: remain_time 90 gives a finish time 90,000
                    // ms after the current wall-clock time.
                    memberMiBeanCouponList.mibean_coupon.finishTime = System.currentTimeMillis() + memberMiBeanCouponList.mibean_coupon.remain_time * 1000;
                }
            }
            this.fragment.items.addAll(data.content.mibean_coupon_list);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        MiBeanCouponFragment.resetLoading(this.fragment);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        MemberCouponListDTO baseAlert = (MemberCouponListDTO) baseDTO;
        super.onAlert(baseAlert);
        // Passing null reuses the error handling: the network error view when no items exist, plus
        // the toast.
        onError(null);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (this.fragment.items.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        }
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
