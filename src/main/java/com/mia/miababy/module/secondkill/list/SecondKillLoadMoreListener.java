package com.mia.miababy.module.secondkill.list;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class SecondKillLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
	final SecondKillListFragment fragment;

	SecondKillLoadMoreListener(SecondKillListFragment secondKillListFragment) {
		this.fragment = secondKillListFragment;
	}

	@Override
	public final void onLoadMoreRequested() {
		// Ignored when the last page was empty or a request is already running.
		if(this.fragment.noMoreData) {
			return;
		}
		if(this.fragment.isLoading) {
			return;
		}
		this.fragment.loadPage(this.fragment.nextPage);
	}
}
