/*
 * Handles the main welfare-info request for the activity. It clears the loading flag on start, and
 * fills the header, title and optional goods view from the reply, or shows an empty state instead.
 * On failure or alert it shows a network error.
 */
package com.mia.miababy.module.taskcenter.welfare;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskWelfareInfoDTO;
import com.mia.miababy.model.TaskWelfareInfo;
import com.mia.miababy.module.personal.member.MemberMibeanGoodsView;

final class WelfareDataCallback extends ApiCallbacks.ResponseCallback {
	final WelfareActivity activity;

	WelfareDataCallback(WelfareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.loading = false;
		activity.mPageLoadingView.showContent();
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		TaskWelfareInfo content = ((TaskWelfareInfoDTO) baseDTO).content;
		if (content != null) {
			activity.headerView.setData(content);
			activity.mHeader.getTitleTextView().setText(content.title);
			if (content.template_info != null) {
				MemberMibeanGoodsView mibeanGoodsView = new MemberMibeanGoodsView(activity);
				activity.mHeaderContainer.addView(mibeanGoodsView);
				mibeanGoodsView.bind(content.template_info, true);
			}
		} else {
			// With no content, a non-null alert string becomes the empty-page text before the
			// empty state is shown.
			if (((TaskWelfareInfoDTO) baseDTO).alert != null) {
				activity.mPageLoadingView.setEmptyText(((TaskWelfareInfoDTO) baseDTO).alert);
			}
			activity.mPageLoadingView.showEmpty();
		}

		// Runs in both branches, so coupon categories load even when the page is empty.
		WelfareActivity.loadCouponCategories(activity);
		activity.setStatusBarStyle(3);
	}

	@Override
	public final void onError(VolleyError volleyError) {
		activity.mPageLoadingView.showNetworkError();
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		onError(null);
	}
}
