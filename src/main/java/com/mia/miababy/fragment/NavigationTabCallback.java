/*
 * Passes navigation tab results to HomeTabFragment. It shows the error page only when no tab list
 * has loaded yet.
 */
package com.mia.miababy.fragment;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NavigationTabDTO;

class NavigationTabCallback extends ApiCallback<NavigationTabDTO> {
	final HomeTabFragment owner;

	NavigationTabCallback(HomeTabFragment owner) {
		this.owner = owner;
	}

    @Override
    protected boolean needShowError() {
        return false;
    }

	@Override
	public void onNetworkFailure(VolleyError error) {
		// Once tabs exist, a failed reload is silent and the current pages stay.
		if (owner.mTabs == null) {
			owner.mPageLoadingView.showNetworkError();
		}
	}

	@Override
	public void onRequestError(BaseDTO baseDTO) {
		// Server errors take the same path as network failures. Passing null works because the
		// error is not read.
		onNetworkFailure(null);
	}


	@Override
	public void onRequestSuccess2(NavigationTabDTO dto) {
		// Ignores results that arrive after the fragment has left its activity.
		if (owner.getActivity() == null) {
			return;
		}
		owner.mTabLayoutArea.setVisibility(View.VISIBLE);
		owner.mPageLoadingView.showContent();
		owner.navigationTabLoadDone(dto.getTabs());
	}
}
