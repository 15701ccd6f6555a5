/*
 * Handles the free-coupon query for the groupon tab: when the user has coupons it may show the
 * entry dialog, and it sets the my-groupon icon to show whether any coupons exist.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.cache.GrouponCache;
import com.mia.miababy.dto.GrouponFreeCouponDto;

import java.text.SimpleDateFormat;
import java.util.Date;

final class FreeCouponCallback extends ApiCallbacks.ResponseCallback<GrouponFreeCouponDto> {
    final GrouponTabFragment fragment;

    FreeCouponCallback(GrouponTabFragment tabFragment) { this.fragment = tabFragment; }

    @Override
    public void onData(GrouponFreeCouponDto data) {
        super.onData(data);
        if (data != null && data.content != null) {
            if (data.content.free_coupon_total > 0) {
                // The free coupon dialog is shown at most once per day
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                // The day is compared as a yyyy-MM-dd string in the default time zone with the
                // saved value; the new day is saved before the dialog is shown, so a later
                // response that same day skips the dialog.
                if (!date.equals(GrouponCache.getGrouponFreeCoupon())) {
                    GrouponCache.saveGrouponFreeCoupon(date);
                    FreeEntranceDialog dialog = new FreeEntranceDialog(fragment.getActivity(),  data.content.sub_title, fragment);
                    dialog.show();
                }
            }

            // Runs for any non-null content, so a count of zero resets the icon to the default
            // drawable.
            fragment.myGrouponIcon.setImageResource(data.content.free_coupon_total > 0 ?
                    R.drawable.groupon_home_my_group_have : R.drawable.groupon_home_my_group_defaut);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.fragment.loading = false;
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }
}
