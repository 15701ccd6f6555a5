/*
 * Sends a tap on the operation column to the activity's requestShareLink.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

final class OperationColumnClickListener implements View.OnClickListener {

	final GrouponOperationColumnActivity activity;

	OperationColumnClickListener(GrouponOperationColumnActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestShareLink();
	}
}
