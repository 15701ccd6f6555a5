/*
 * Screen for changing the account password from an old-password field and a new-password field.
 * Tapping the header's right button runs the checks in modifyPassword, which reads both fields.
 * Valid input goes out as a JSON body with both passwords encoded, and the screen closes once the
 * request succeeds. While the request is pending, the button is disabled and a loader is shown;
 * both are undone in the callback's finally hook.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.net.JsonRequest;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.util.EncryptUtil;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户--修改密码
 */
public class ModifyPasswordActivity extends BaseActivity {

	MYDeleteEditText oldPasswordEdit, newPasswordEdit;
	String oldPassword, newPassword;

	/**
	 * Checks run in a fixed order and the first failure shows one toast. The order is empty old,
	 * empty new, new length, old length, then equality. Both values are trimmed first, so "
	 * abc123 " counts as six characters. With old "12345" and new "abcdef", the new length passes
	 * but the old one fails, giving the length-limit toast. With old and new both "abc123", the
	 * same-as-old toast is shown.
	 */
	private void modifyPassword() {
		newPassword = newPasswordEdit.getContent().trim();
		oldPassword = oldPasswordEdit.getContent().trim();
		boolean valid;
		if (oldPassword.length() == 0) {
			ToastUtils.show(R.string.profile_password_old_empty);
			valid = false;
		} else if (newPassword.length() == 0) {
			ToastUtils.show(R.string.profile_password_new_empty);
			valid = false;
		} else if (newPassword.length() >= 6 && newPassword.length() <= 14) {
			if (oldPassword.length() >= 6 && oldPassword.length() <= 14) {
				if (!oldPassword.equals(newPassword) && oldPassword != newPassword) {
					valid = true;
				} else {
					ToastUtils.show(R.string.password_same_as_old);
					valid = false;
				}
			} else {
				ToastUtils.show(R.string.password_length_limit);
				valid = false;
			}
		} else {
			ToastUtils.show(R.string.password_length_limit);
			valid = false;
		}
		if (valid) {
			// Disabling the button stops further taps from queuing duplicate requests until
			// onFinally re-enables it.
			header.getRightButton().setEnabled(false);
			showProgressLoading();
			ApiCallback<BaseDTO> callback = new ApiCallback<BaseDTO>() {
				@Override
				public void callback(BaseDTO data) {
					// The screen closes only from the success callback.
					finish();
				}

				@Override
				public void onFinally() {
					header.getRightButton().setEnabled(true);
					dismissProgressLoading();
				}
			};
			JsonRequest<BaseDTO> request = new JsonRequest<BaseDTO>("https://api.babyshop.example/account/updatepassword/",
					BaseDTO.class, callback.getListener(), callback.getErrorListener());
			Map<String, String> params = new HashMap<String, String>();
			// The body maps "password" to the encoded old value and "newpassword" to the encoded
			// new value.
			params.put("password", EncryptUtil.encode(oldPassword));
			params.put("newpassword", EncryptUtil.encode(newPassword));
			request.setBody(GsonUtil.getGson().toJson(params));
			BaseApi.addRequest(request);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The soft keyboard opens with the screen so typing can start at once.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		this.setContentView(R.layout.modify_password_activity);
		header = (CommonHeader) findViewById(R.id.header);
		oldPasswordEdit = (MYDeleteEditText) findViewById(R.id.oldPassword_edit);
		oldPasswordEdit.setLabelName(R.string.profile_password_old);
		oldPasswordEdit.setHideText(R.string.profile_password_old_required);
		oldPasswordEdit.setTextWatcher(true, false);
		// Only the old field gets a masked password input type here; the new field uses
		// setShowBtnHide instead.
		oldPasswordEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPasswordEdit = (MYDeleteEditText) findViewById(R.id.newPassword_edit);
		newPasswordEdit.setLabelName(R.string.profile_password_new);
		newPasswordEdit.setHideText(R.string.profile_password_new_limit);
		newPasswordEdit.setTextWatcher(true, true);
		newPasswordEdit.setShowBtnHide();

		// This must run after header is assigned, because initHeader dereferences it.
		initHeader();
	}

	@Override
	public final void initHeader() {
		header.getTitleTextView().setText(R.string.change_password);
		header.getRightButton().setText(R.string.finish);
		header.getRightButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				modifyPassword();
			}
		});
	}
}
