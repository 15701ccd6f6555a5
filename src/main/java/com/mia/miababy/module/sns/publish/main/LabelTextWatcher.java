/*
 * Keeps CustomLabelActivity's labelText equal to the trimmed field text and enables confirmButton
 * only when that text is non-empty. Text longer than 15 characters is cut back to 15 and a toast
 * is shown.
 */
package com.mia.miababy.module.sns.publish.main;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

final class LabelTextWatcher implements TextWatcher {
	final CustomLabelActivity activity;
	LabelTextWatcher(CustomLabelActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		this.activity.labelText = s.toString().trim();
		if (TextUtils.isEmpty(this.activity.labelText)) {
			this.activity.confirmButton.setEnabled(false);
		} else {
			this.activity.confirmButton.setEnabled(true);
			// The length is counted after trimming. For example, 16 characters become the first 15
			// with the cursor at the end. setText runs this watcher again on the shorter text,
			// which then passes without further cutting.
			if(this.activity.labelText.length() > 15) {
				this.activity.inputEdit.setText(activity.labelText.substring(0, 15));
				this.activity.inputEdit.setSelection(15);
				AppUtils.showToast(R.string.label_length);
				return;
			}
		}
	}
}
