/*
 * Handles the coupon-list reply for TaskExchangeFragment. It stamps each coupon with timing and
 * reminder state, appends the list to the fragment's coupons, marks coupons as loaded and calls
 * showItems. Failures and alerts share one path: it shows the network error page only while no
 * coupons are held, and always shows a toast. ExchangeGoodsCallback sets the matching goodsLoaded
 * flag before calling the same showItems.
 */
package com.mia.miababy.module.taskcenter;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberCouponListDTO;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.module.personal.member.MemberCouponRemindDatabase;
import com.mia.miababy.utils.AppUtils;

final class ExchangeCouponCallback extends ApiCallbacks.ResponseCallback {
    final TaskExchangeFragment fragment;

    ExchangeCouponCallback(TaskExchangeFragment taskExchangeFragment) {
        this.fragment = taskExchangeFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MemberCouponListDTO couponData = (MemberCouponListDTO)baseDTO;
        super.onData(baseDTO);
        if (couponData != null && couponData.content != null && couponData.content.mibean_coupon_list != null) {
            for (MemberMiBeanCouponList coupon : couponData.content.mibean_coupon_list) {
                if (coupon.mibean_coupon != null) {
                    // startTime comes from the monotonic clock, while finishTime is a wall-clock
                    // deadline. remain_time is in seconds, so 90 gives now + 90000 ms.
                    coupon.mibean_coupon.startTime = SystemClock.elapsedRealtime();
                    coupon.mibean_coupon.isRemindOpen = MemberCouponRemindDatabase.getInstance().hasRemind(coupon.mibean_coupon.batch_code);
                    coupon.mibean_coupon.finishTime = System.currentTimeMillis() + coupon.mibean_coupon.remain_time * 1000;
                }
            }
            // The items are appended to the existing list rather than replacing it, and entries
            // whose mibean_coupon is null are added too.
            fragment.coupons.addAll(couponData.content.mibean_coupon_list);
            fragment.couponsLoaded = true;
            fragment.showItems();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Alerts reuse the error path with a null error, so they also get the toast.
        onError((VolleyError)null);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (fragment.coupons.isEmpty()) {
            fragment.loadingView.showNetworkError();
        }
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
