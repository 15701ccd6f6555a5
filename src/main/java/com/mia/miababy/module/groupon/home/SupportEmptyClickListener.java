/*
 * Passes a tap on the empty view to its goListener, and does nothing when no listener is set.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

final class SupportEmptyClickListener implements View.OnClickListener{

	final GrouponSupportEmptyView view;

	SupportEmptyClickListener(GrouponSupportEmptyView view){
		this.view = view;
	}


	@Override
	public void onClick(View v) {
		if (view.goListener != null) {
			view.goListener.onClick();
		}
	}
}
