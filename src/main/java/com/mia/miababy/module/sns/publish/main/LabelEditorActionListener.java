/*
 * Keyboard Done handler for CustomLabelActivity's label field: an empty label shows a toast, a
 * label with disallowed characters opens a rule dialog, and any other label is submitted. Done is
 * always consumed, and other actions return false.
 */
package com.mia.miababy.module.sns.publish.main;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;

final class LabelEditorActionListener implements TextView.OnEditorActionListener {
	final CustomLabelActivity activity;
	LabelEditorActionListener(CustomLabelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (TextUtils.isEmpty(this.activity.labelText)) {
				AppUtils.showToast(R.string.tag_custom_edit_empoty_tip);
				return true;
			}
			// Allowed characters are ASCII letters, digits, U+4E00–U+9FA5 ideographs, %, &, -, _
			// and the literal |, which is matched because it sits inside the class. For example,
			// "ab_1" passes and "a b" fails on the space.
			if(!this.activity.labelText.matches("[a-zA-Z|0-9|\u4e00-\u9fa5|\\%\\&\\-\\_]+")) {
				MYAlertDialog dialog = new MYAlertDialog(this.activity, R.string.label_add_fail_title);
				dialog.setMessage(R.string.lable_rule);
				dialog.setNegativeButton(this.activity.getString(R.string.I_get_it), null);
				dialog.setHidePositiveButton();
				dialog.show();
				return true;
			}
			activity.submitLabel(activity.labelText);
			return true;
		}
		return false;
	}
}
