package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.utils.KeyboardUtils;

/**
 * Back button: hides the keyboard and closes with a cancel result.
 */
final class SearchCancelClickListener implements View.OnClickListener {
	final BuyHistoryActivity activity;

	SearchCancelClickListener(BuyHistoryActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		KeyboardUtils.hideKeyboard(this.activity.getApplicationContext(), v);
		this.activity.setResult(Activity.RESULT_CANCELED);
		this.activity.finish();
	}
}
