/*
 * Fills MemberDetailFragment from the member-detail response. Each child of contentLayout is a
 * MemberDetailItemView and receives the info at its own index. onStart shows content and clears
 * the fragment's loading flag, and errors show the network-error state.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.PlusMemberDetailDTO;
import com.mia.miababy.model.PlusMemberDetailInfo;

final class MemberDetailRequestListener extends ApiCallbacks.ResponseCallback {
	final MemberDetailFragment fragment;

	MemberDetailRequestListener(final MemberDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		final PlusMemberDetailDTO dto = (PlusMemberDetailDTO)baseDTO;
		super.onData(dto);

		final PlusMemberDetailInfo content = dto.content;
		if (content != null) {
			// Child i gets content.getInfo(i), so the order of the children must match the info
			// order; for example, the third child shows getInfo(2).
			for (int i = 0; i < fragment.contentLayout.getChildCount(); i++) {
				final MemberDetailItemView view = (MemberDetailItemView) fragment.contentLayout.getChildAt(i);
				view.setData(content.getInfo(i));
			}
		} else {
			// A response without content shows the empty state instead.
			fragment.pageLoadingView.showEmpty();
		}
	}

	@Override
	public final void onStart() {
		fragment.pageLoadingView.showContent();
		fragment.loading = false;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		fragment.pageLoadingView.showNetworkError();
	}
}
