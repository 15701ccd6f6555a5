/*
 * Forwards debounced clicks to PlusRewardInfoView.onClick with the clicked view, while keeping the
 * binding that created this listener.
 */
package com.mia.miababy.module.plus.salesreward;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RewardInfoBindingClickListener extends DebouncingOnClickListener {
	final PlusRewardInfoView_ViewBinding binding;
	final PlusRewardInfoView view;

	RewardInfoBindingClickListener(PlusRewardInfoView_ViewBinding binding, PlusRewardInfoView view) {
		this.binding = binding;
		this.view = view;
	}

	@Override
	public final void doClick(View v) {
		view.onClick(v);
	}
}
