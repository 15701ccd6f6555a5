/*
 * Shows an image verification code for a phone number and submits what the user types, as a step
 * before an SMS code is sent. The phone must be set before the dialog is first shown, because
 * onCreate loads the first image only when a phone is present. Tapping the image loads a new one,
 * and confirm posts the phone and the typed code. VerifyImageSubmitCallback then dismisses the
 * dialog and notifies the listener on success, or loads a fresh image on an alert.
 */
package com.mia.miababy.module.account.quicklogin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mia.miababy.R;
import com.mia.miababy.api.JsonRequestHelper;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYDeleteEditText;

import java.util.HashMap;

public final class VerifyImageDialog extends Dialog implements TextWatcher, View.OnClickListener {

	ImageView verifyImageView;
	/**
	 * Told when the typed code is accepted; read by VerifyImageSubmitCallback.
	 */
	OnVerifySuccessListener listener;
	private String phone;
	private ImageView closeButton;
	private Button confirmButton;
	private MYDeleteEditText verifyInput;

	public VerifyImageDialog(Context context, OnVerifySuccessListener listener) {
		super(context, R.style.pink_dialog);
		this.listener = listener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.get_verify_image_dialog);
		this.verifyImageView = (ImageView) findViewById(R.id.verify_image);
		this.confirmButton = (Button) findViewById(R.id.btn_confirm);
		this.verifyInput = (MYDeleteEditText) findViewById(R.id.verify_user_input);
		this.verifyInput.getLabeName().setVisibility(View.GONE);
		this.verifyInput.getEditText().setGravity(Gravity.CENTER);
		this.closeButton = (ImageView) findViewById(R.id.close_btn);
		this.closeButton.setOnClickListener(this);
		this.verifyInput.getEditText().addTextChangedListener(this);
		this.verifyImageView.setOnClickListener(this);
		this.confirmButton.setOnClickListener(this);
		// With no phone set, no image is requested and the view stays empty until tapped.
		if (!TextUtils.isEmpty(this.phone)) {
			loadVerifyImage(true);
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.close_btn:
				this.dismiss();
				break;
			case R.id.verify_image:
				loadVerifyImage(false);
				break;
			case R.id.btn_confirm:
				String mobile = this.phone;
				String verifyCode = this.verifyInput.getContent();
				VerifyImageSubmitCallback callback = new VerifyImageSubmitCallback(this);
				// Empty input sends nothing; the button is enabled only from four characters on.
				if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)) {
					HashMap<String, Object> map = new HashMap<>();
					map.put("mobile", mobile);
					map.put("verify_code", verifyCode);
					JsonRequestHelper.getHost("/account/checkVerifyImg/", BaseDTO.class, callback, map);
				}
				break;
			default:
				break;
		}
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * With false, the image view is disabled and ignores taps until VerifyImageCallback.onStart
	 * re-enables it; the first load passes true and leaves it enabled.
	 */
	void loadVerifyImage(boolean showVerifyImageView) {
		if (!showVerifyImageView) {
			verifyImageView.setEnabled(false);
			verifyImageView.setClickable(false);
		}
		JsonRequestHelper.getVerifyImage(this.phone, new VerifyImageCallback(this));
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Enables confirm from four characters on: 3 characters leaves it disabled, 4 enables it.
		if (this.verifyInput.getContent().length() > 3) {
			this.confirmButton.setClickable(true);
			this.confirmButton.setEnabled(true);
			this.confirmButton.setBackgroundResource(R.drawable.account_quick_login_dialog_btn_shape);
		} else {
			this.confirmButton.setClickable(false);
			this.confirmButton.setEnabled(false);
			this.confirmButton.setBackgroundResource(R.drawable.account_quick_login_dialog_btn_disable_shape);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Implemented by QuickLoginActivity to request the SMS code again.
	 */
	public interface OnVerifySuccessListener {
		void onVerifySuccess();
	}
}
