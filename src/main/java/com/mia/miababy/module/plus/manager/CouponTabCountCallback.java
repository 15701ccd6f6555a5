/*
 * Takes the coupon counts from the server and renames the activity's three pager tabs (unused,
 * used, expired) to show them. Nothing changes if the response has no content or the pager adapter
 * is not set up yet.
 */
package com.mia.miababy.module.plus.manager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusCouponTabCountDTO;

final class CouponTabCountCallback extends ApiCallbacks.ResponseCallback {

    final PlusCouponListActivity activity;

    CouponTabCountCallback(PlusCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        PlusCouponTabCountDTO couponTabCount = (PlusCouponTabCountDTO) data;
        if(couponTabCount.content != null && activity.pagerAdapter != null) {
            // Each title gets its count in parentheses, capped at 99+, and a zero or negative
            // count leaves the bare label. Example: noUseCount 5 gives 未使用(5), 150 gives 未使用(99+),
            // and 0 gives 未使用.
            String[] titles = {
                couponTabCount.content.noUseCount > 99 ? "未使用(99+)" : couponTabCount.content.noUseCount > 0 ? "未使用(" + couponTabCount.content.noUseCount + ")" : "未使用",
                couponTabCount.content.usedCount > 99 ? "已使用(99+)" : couponTabCount.content.usedCount > 0 ? "已使用(" + couponTabCount.content.usedCount + ")" : "已使用",
                couponTabCount.content.expiredCount > 99 ? "已过期(99+)" : couponTabCount.content.expiredCount > 0 ? "已过期(" + couponTabCount.content.expiredCount + ")" : "已过期"
            };
            activity.pagerAdapter.setTitles(titles);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
