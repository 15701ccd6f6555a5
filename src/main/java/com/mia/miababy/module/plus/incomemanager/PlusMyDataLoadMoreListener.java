/*
 * Receives load-more requests from the data list's adapter and starts no load. The request
 * listener ends loading after one full list.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class PlusMyDataLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{
	final PlusMyDataActivity activity;

	PlusMyDataLoadMoreListener(final PlusMyDataActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onLoadMoreRequested() {
	}
}
