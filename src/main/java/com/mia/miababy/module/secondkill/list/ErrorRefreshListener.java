/*
 * Passes the adapter's error-row refresh click on to the list fragment, which reloads its data.
 */
package com.mia.miababy.module.secondkill.list;

import com.mia.miababy.module.base.MYBaseQuickAdapter;

final class ErrorRefreshListener implements MYBaseQuickAdapter.OnErrorRefreshClickListener {
	final SecondKillListFragment fragment;

	ErrorRefreshListener(SecondKillListFragment secondKillListFragment) {
		this.fragment = secondKillListFragment;
	}

	@Override
	public final void onErrorRefreshClick() {
		this.fragment.reloadData();
	}
}
