package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;

import com.mia.commons.widget.MiaEditText;
import com.mia.miababy.utils.KeyboardUtils;

/**
 * Back press in the field cancels the whole label screen.
 */
final class BackPressListener implements MiaEditText.OnBackPressListener {
	final CustomLabelActivity activity;

	BackPressListener(CustomLabelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onBackPress() {
		KeyboardUtils.hideKeyboard(
				this.activity.getApplicationContext(), this.activity.getCurrentFocus());
		this.activity.setResult(Activity.RESULT_CANCELED);
		this.activity.finish();
	}
}
