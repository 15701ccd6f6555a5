package com.mia.miababy.module.taskcenter.welfare;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MiBeanCouponCategoryDTO;
import com.mia.miababy.utils.AppUtils;

final class CouponCategoryCallback extends ApiCallbacks.ResponseCallback {
	final WelfareActivity activity;

	CouponCategoryCallback(WelfareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		MiBeanCouponCategoryDTO dto = (MiBeanCouponCategoryDTO) baseDTO;
		// The base handling runs first, then the categories are shown.
		super.onData(dto);
		WelfareActivity.onCouponCategoriesLoaded(activity, dto.content.categorys);
	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.loading = false;
	}

	@Override
	public final void onError(VolleyError volleyError) {
		super.onError(volleyError);
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	protected final boolean shouldShowError() {
		// Turns off the base error display. onError shows a toast instead.
		return false;
	}
}
