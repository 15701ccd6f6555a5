/*
 * Only page selection is handled here. Each selected page posts a TrialStatus with the activity's
 * current kind and that page's type, so a page whose kind differs from the selected one reloads
 * when it is shown.
 */
package com.mia.miababy.module.trial.mytrial;

import android.support.v4.view.ViewPager;

import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class MyTrialPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyTrialActivity activity;

	MyTrialPageChangeListener(MyTrialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		EventBus.getDefault().post(new TypeHolders.TrialStatus(this.activity.isFreeBox, MyTrialActivity.MyTrialType.values()[position]));
	}
}
