/*
 * Passes the message shown to logged-out users on the home page to the loader's listener and ends
 * the pull-to-refresh state of the given list.
 */
package com.mia.miababy.module.homepage.main;

import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NotloginmsgDto;

final class NotLoginCallback extends ApiCallbacks.ResponseCallback<NotloginmsgDto> {
	final HomeDataLoader loader;
	final PullToRefreshBase refreshView;

	NotLoginCallback(HomeDataLoader loader, PullToRefreshBase mListView) {
		this.loader = loader;
		this.refreshView = mListView;
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
		NotloginmsgDto data = (NotloginmsgDto) baseDTO;
		if (data != null) {
			String msg = data.content;
			loader.callback.onNotLoginMessage(msg);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// This is the only place the refresh indicator is closed; onSuccess never touches it.
		refreshView.onRefreshComplete();
	}
}
