/*
 * Handles the tab request's response: it appends the returned tabs to the activity's shared list,
 * shows either the empty or the content view, builds the pager once tabs exist, and then offers
 * the one-time tip dialog. Errors and alerts show the network error only when no tabs have been
 * loaded.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSaleRewardTabDto;

import java.util.List;

final class RewardTabsCallback extends ApiCallbacks.ResponseCallback {
	final PlusActivityRewardNewListActivity activity;

	RewardTabsCallback(PlusActivityRewardNewListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO data) {
		PlusSaleRewardTabDto dto = (PlusSaleRewardTabDto) data;
		super.onData(dto);
		List<PlusSaleRewardTabDto.PlusSaleRewardTab> rewards = dto.content.plus_sale_reward_tab;
		if (rewards != null && !rewards.isEmpty()) {
			// Appends rather than replaces, so each successful call adds to any tabs already
			// present.
			activity.tabs.addAll(rewards);
		}

		activity.loadingView.showEmpty(activity.tabs.isEmpty());
		activity.loadingView.showContent(!activity.tabs.isEmpty());
		if (!activity.tabs.isEmpty()) {
			activity.pagerAdapter = activity.new RewardPagerAdapter(activity.viewPager, activity.getSupportFragmentManager());
			activity.viewPager.setAdapter(activity.pagerAdapter);
			activity.tabStrip.setViewPager(activity.viewPager);
			// initialPage from the intent selects the starting tab, which is 1 by default.
			activity.viewPager.setCurrentItem(activity.initialPage);
		}

		activity.showRewardTipDialog();
	}

	@Override
	public final void onError(VolleyError error) {
		if (activity.tabs.isEmpty()) {
			activity.loadingView.showNetworkError();
		}
	}

	@Override
	public final void onAlert(BaseDTO data) {
		// Alerts take the error path, so a server alert with no tabs loaded also shows the network
		// error.
		onError((VolleyError) null);
	}
}
