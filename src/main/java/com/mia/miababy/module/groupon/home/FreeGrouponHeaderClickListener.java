/*
 * Opens the header's bannerUrl when it is tapped. The URL is read at click time, so the header's
 * latest value is the one used.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class FreeGrouponHeaderClickListener implements View.OnClickListener{

	final FreeGrouponHeaderView view;

	FreeGrouponHeaderClickListener(FreeGrouponHeaderView view){
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.openUrl(view.getContext(), view.bannerUrl);
	}
}
