/*
 * Confirm button handler of CustomLabelActivity: an empty label shows a toast, and any other label
 * goes straight to submitLabel, without the allowed-character check that LabelEditorActionListener
 * applies.
 */
package com.mia.miababy.module.sns.publish.main;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

final class ConfirmLabelClickListener implements View.OnClickListener {
	final CustomLabelActivity activity;
	ConfirmLabelClickListener(CustomLabelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (TextUtils.isEmpty(this.activity.labelText)) {
			AppUtils.showToast(R.string.tag_custom_edit_empoty_tip);
		} else {
			this.activity.submitLabel(
					this.activity.labelText);
		}
	}
}
