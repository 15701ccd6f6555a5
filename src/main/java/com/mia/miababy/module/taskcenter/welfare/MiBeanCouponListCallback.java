/*
 * Handles the response for one page of the coupon list in WelfareMiBeanCouponFragment. It stamps
 * timing and reminder state on each coupon, appends the page to the fragment's dataList and
 * refreshes the adapter. A loadMode of 1 marks the first load, which also switches the loading
 * view to its content. Alerts and errors share one path, and that path shows the network error
 * page only while nothing is listed.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberCouponListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.module.personal.member.MemberCouponRemindDatabase;
import com.mia.miababy.utils.AppUtils;

final class MiBeanCouponListCallback extends ApiCallbacks.ResponseCallback {
    final WelfareMiBeanCouponFragment fragment;
    final int loadMode;
    MiBeanCouponListCallback(WelfareMiBeanCouponFragment fragment, int loadMode) {
        this.fragment = fragment;
        this.loadMode = loadMode;
    }

    @Override
    public final void onData(BaseDTO data) {
        MemberCouponListDTO dto = (MemberCouponListDTO)data;
        super.onData(dto);
        // Only the first load adds the placeholder and reveals the content. Later pages leave the
        // loading view as it is.
        if (this.loadMode == 1) {
            // an empty first page still gets a placeholder item
            if (dto == null || dto.content == null || dto.content.mibean_coupon_list == null || dto.content.mibean_coupon_list.isEmpty()) {
                fragment.dataList.add(new MYData());
            }
            fragment.pageLoadingView.showContent();
        }
        if (dto != null && dto.content != null && dto.content.mibean_coupon_list != null) {
            // The page counter advances whenever a list arrives, even an empty one, so the next
            // load-more asks for the following page.
            fragment.page++;
            for (MemberMiBeanCouponList couponExchange : dto.content.mibean_coupon_list) {
                if (couponExchange.mibean_coupon != null) {
                    // Both clocks are stamped here. remain_time is in seconds, so a remain_time of
                    // 90 gives a finishTime 90000 ms after the current wall-clock time.
                    couponExchange.mibean_coupon.startTime = SystemClock.elapsedRealtime();
                    // The reminder state is looked up in MemberCouponRemindDatabase by the
                    // coupon's batch_code.
                    couponExchange.mibean_coupon.isRemindOpen = MemberCouponRemindDatabase.getInstance().hasRemind(couponExchange.mibean_coupon.batch_code);
                    couponExchange.mibean_coupon.finishTime = System.currentTimeMillis() + (1000 * couponExchange.mibean_coupon.remain_time);

                }
            }
            fragment.dataList.addAll(dto.content.mibean_coupon_list);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.loading = false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        // Routing alerts through onError gives them the same error page check and toast.
        onError(null);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // The error page appears only when the list is empty. A failed later page keeps the loaded
        // items on screen and only shows the toast.
        if (fragment.dataList.isEmpty()){
            fragment.pageLoadingView.showNetworkError();
        }
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
