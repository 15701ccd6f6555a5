package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.utils.KeyboardUtils;

/**
 * Cancel button: hides the keyboard and closes with a cancel result.
 */
final class TagLayoutClickListener implements View.OnClickListener {
	final CustomLabelActivity activity;

	TagLayoutClickListener(CustomLabelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		KeyboardUtils.hideKeyboard(
				this.activity.getApplicationContext(), v);
		this.activity.setResult(Activity.RESULT_CANCELED);
		this.activity.finish();
	}
}
