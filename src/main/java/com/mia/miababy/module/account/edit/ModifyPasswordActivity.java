/*
 * Lets the user either change an existing password or set a first one, chosen by the boolean extra
 * "user_set_pwd". In change mode the old-password field is made visible, labelled and masked. In
 * set mode the new-password field and the title use the set-password text instead. The save button
 * gets a listener built from the activity. The static submit methods trim and validate the fields,
 * disable save, show progress and send the encoded passwords with a callback that holds the
 * activity. showReLoginDialog shows a one-button dialog that cannot be cancelled.
 */
package com.mia.miababy.module.account.edit;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;

import java.util.HashMap;

public class ModifyPasswordActivity extends BaseActivity {

	MYDeleteEditText oldPasswordView;
	MYDeleteEditText newPasswordView;

	String oldPassword;
	String newPassword;

	boolean userSetPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		this.setContentView(R.layout.activity_modify_password);
		// A missing extra defaults to true, so a caller that passes nothing gets change mode.
		userSetPassword = this.getIntent().getBooleanExtra("user_set_pwd", true);
		this.mHeader = (CommonHeader) this.findViewById(R.id.commonHeader);
		this.oldPasswordView = (MYDeleteEditText) this.findViewById(R.id.oldpassword);

		if(userSetPassword){
            this.oldPasswordView.setVisibility(View.VISIBLE);
            this.oldPasswordView.setLabelName(R.string.oldpwd);
            this.oldPasswordView.setHideText(R.string.oldpwdhint);
            oldPasswordView.setTextWatcher(true, false);
            // The text class plus the password variation gives masked entry; the variation has no
            // effect without the class.
            oldPasswordView.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
		this.newPasswordView = (MYDeleteEditText) this.findViewById(R.id.newpassword);
		if(userSetPassword)this.newPasswordView.setLabelName(R.string.newpwd);
		else this.newPasswordView.setLabelName(R.string.set_password);
		this.newPasswordView.setHideText(R.string.pwdhint);
        this.newPasswordView.setTextWatcher(true, true);
		this.newPasswordView.setShowBtnHide();

		this.initTitleBar();
	}

	@Override
	public void initTitleBar() {
		if(this.userSetPassword)this.mHeader.getTitleTextView().setText(R.string.modifypassword);
		else this.mHeader.getTitleTextView().setText(R.string.set_password);
		this.mHeader.getRightButton().setText(R.string.save);
		this.mHeader.getRightButton().setOnClickListener(new PasswordToggleListener(this));
	}

	// Validates the old and new passwords and submits the change
	static void submitModifyPassword(ModifyPasswordActivity activity) {
		// Both values are trimmed before any check, so input made only of spaces counts as empty,
		// and the trimmed text is what gets sent.
		activity.newPassword = activity.newPasswordView.getContent().trim();
		activity.oldPassword = activity.oldPasswordView.getContent().trim();
		boolean valid;
		// Checks run in a fixed order and only the first failure shows a toast: old empty, new
		// empty, new length, old length, then equality. For example, old "abc123" with new
		// "abcdefgh" passes, while a seven-character new password fails with the length tip
		// whatever the old one is.
		if (activity.oldPassword.length() == 0) {
			AppUtils.showToast(R.string.oldpassword_empty);
			valid = false;
		} else if (activity.newPassword.length() == 0) {
			AppUtils.showToast(R.string.newpassword_empty);
			valid = false;
		} else if (activity.newPassword.length() >= 8 && activity.newPassword.length() <= 14) {
			// The old password only needs 6 to 14 characters, a looser lower bound than the 8 to
			// 14 the new one requires.
			if (activity.oldPassword.length() >= 6 && activity.oldPassword.length() <= 14) {
				if (!activity.oldPassword.equals(activity.newPassword) && activity.oldPassword != activity.newPassword) {
					valid = true;
				} else {
					AppUtils.showToast(R.string.password_yy);
					valid = false;
				}
			} else {
				AppUtils.showToast(R.string.password_length_tip);
				valid = false;
			}
		} else {
			AppUtils.showToast(R.string.password_length_tip);
			valid = false;
		}
		if (valid) {
			// Save is disabled before the request, so a second tap cannot send it again while
			// progress is showing.
			activity.mHeader.getRightButton().setEnabled(false);
			activity.showProgressLoading();
			String oldPassword = activity.oldPassword;
			String newPassword = activity.newPassword;
			UpdatePasswordCallback callback = new UpdatePasswordCallback(activity);
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Each password goes through CryptoUtils.encodeWithPrefix before it enters the
			// parameter map.
			params.put("password", CryptoUtils.encodeWithPrefix(oldPassword));
			params.put("newpassword", CryptoUtils.encodeWithPrefix(newPassword));
			UserApi.getHost("/account/updatepassword/", BaseDTO.class, callback, params);
		}
	}

	// Validates the new password and submits it as the first password
	static void submitSetPassword(ModifyPasswordActivity activity) {
		// Set mode reads only the new-password field; the old-password field is never consulted
		// here.
		activity.newPassword = activity.newPasswordView.getContent().trim();
		boolean valid;
		if (activity.newPassword.length() == 0) {
			AppUtils.showToast(R.string.no_password_empty);
			valid = false;
		} else if (activity.newPassword.length() >= 8 && activity.newPassword.length() <= 14) {
			valid = true;
		} else {
			AppUtils.showToast(R.string.password_length_tip);
			valid = false;
		}
		if (valid) {
			activity.mHeader.getRightButton().setEnabled(false);
			activity.showProgressLoading();
			String newPassword = activity.newPassword;
			SetPasswordCallback callback = new SetPasswordCallback(activity);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("password", CryptoUtils.encodeWithPrefix(newPassword));
			// Set mode posts a single "password" key to a different endpoint than the change
			// request.
			UserApi.getHost("/account/setPassword/", BaseDTO.class, callback, params);
		}
	}

	static void showReLoginDialog(ModifyPasswordActivity activity) {
		MYAlertDialog dialog = new MYAlertDialog(activity, R.string.Againlogin);
		// The button's listener receives both the activity and the dialog itself.
		dialog.setSingleButton(activity.getString(R.string.aLogin), new ReLoginClickListener(activity, dialog));
		// Turning off both outside-touch and back-button cancelling leaves the single button as
		// the only way to close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

}
