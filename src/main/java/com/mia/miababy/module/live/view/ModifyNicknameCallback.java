/*
 * Handles the nickname update response: it closes the progress dialog on start, shows the server
 * alert in the nickname dialog, and on data closes that dialog with a success toast.
 */
package com.mia.miababy.module.live.view;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;

final class ModifyNicknameCallback extends ApiCallbacks.ResponseCallback {

	final LiveModifyNicknameDialog dialog;
	final MYProgressDialog progressDialog;

	ModifyNicknameCallback(LiveModifyNicknameDialog dialog, MYProgressDialog progressDialog) {
		this.dialog = dialog;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void onStart() {
		this.progressDialog.dismiss();
	}

	@Override
	public final void onAlert(BaseDTO data) {
		if(data == null) return;
		this.dialog.errorText.setText(data.alert);
		// An empty alert hides the text but keeps its space, since INVISIBLE views still take part
		// in layout.
		this.dialog.errorText.setVisibility(TextUtils.isEmpty(data.alert) ?
				View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public final void onData(BaseDTO data) {
		this.dialog.dismiss();
		AppUtils.showToast(R.string.live_modify_nickname_dialog_modify_success);
	}
}
