package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.MiBeanCouponCategoryDTO;
import com.mia.miababy.utils.AppUtils;

/**
 * Passes the returned coupon categories to the activity; content must not be null here.
 */
final class CouponCategoryCallback extends ApiCallbacks.ResponseCallback<MiBeanCouponCategoryDTO> {
    final MemberActivity activity;

    CouponCategoryCallback(MemberActivity memberActivity) {
        this.activity = memberActivity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(MiBeanCouponCategoryDTO miBeanCouponCategoryDTO) {
        super.onData(miBeanCouponCategoryDTO);
        MemberActivity.showCouponCategories(this.activity, miBeanCouponCategoryDTO.content.categorys);
    }

    @Override
    public final void onStart() {
        super.onStart();
        MemberActivity.resetLoading(this.activity);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
