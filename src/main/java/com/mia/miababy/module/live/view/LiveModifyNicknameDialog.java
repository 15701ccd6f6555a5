/*
 * Non-cancelable dialog where the user enters a new nickname and submits it to the account
 * endpoint. Pressing OK trims the input and, when it is empty, shows the hint as a toast;
 * otherwise it shows a progress dialog and posts a parameter map through UserApi with a
 * ModifyNicknameCallback holding both dialogs. Error text from the server appears in errorText,
 * and NicknameTextWatcher hides it again on the next edit.
 */
package com.mia.miababy.module.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

/**
 * 修改昵称弹窗
 */

public final class LiveModifyNicknameDialog extends Dialog implements View.OnClickListener {

	public LiveModifyNicknameDialog(Context context) {
		super(context, R.style.live_modify_nickname_dialog);

		// Back press and outside touches cannot close it; only the close button or a successful
		// save does.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
	}

	private EditText nicknameInput;
	/**
	 * Package-private so the callback and the text watcher can show and hide it.
	 */
	TextView errorText;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.live_modify_nickname_dialog);
		this.getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;

		this.nicknameInput = (EditText) this.findViewById(R.id.live_modify_nickname_input);
		this.errorText = (TextView) this.findViewById(R.id.live_modify_nickname_input_error);
		View closeButton = this.findViewById(R.id.live_modify_nickname_close);
		View okButton = this.findViewById(R.id.live_modify_nickname_btn_positive);
		closeButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		this.nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));
	}

	@Override
	public final void onClick(View v) {
		switch(v.getId()) {
		case R.id.live_modify_nickname_btn_positive:
			String nickname = this.nicknameInput.getText().toString().trim();
			// Whitespace-only input counts as empty, since the text is trimmed first.
			if(TextUtils.isEmpty(nickname)) {
				AppUtils.showToast(this.nicknameInput.getHint().toString());
				return;
			}
			MYProgressDialog dialog = new MYProgressDialog(this.getContext());
			dialog.setMessage(R.string.live_modify_nickname_dialog_modifying);
			dialog.show();
			MYUser user = new MYUser();
			user.nickname = nickname;
			ModifyNicknameCallback callback = new ModifyNicknameCallback(this, dialog);
			// Each field enters the map only when set; here only the nickname is assigned, so it
			// is the value this dialog supplies.
			HashMap map = new HashMap();
			if(user.icon != null && !user.icon.isEmpty()) {
				map.put("icon", user.icon);
			}
			if(user.nickname != null && !user.nickname.isEmpty()) {
				map.put("user_nickname", user.nickname);
			}
			if(user.child_birth_day != null && !user.child_birth_day.isEmpty()) {
				map.put("birthday", user.child_birth_day);
			}
			if(!TextUtils.isEmpty(user.child_sex)) {
				map.put("childsex", user.child_sex);
			}
			if(user.user_status != null) {
				map.put("user_status", "" + user.user_status);
			}
			if(user.child_nickname != null) {
				map.put("child_nickname", "" + user.child_nickname);
			}
			UserApi.postHost("/account/setbabyinfo/", UserInfo.class, callback, map);
			break;
		case R.id.live_modify_nickname_close:
			this.dismiss();
			break;
		}
	}
}
