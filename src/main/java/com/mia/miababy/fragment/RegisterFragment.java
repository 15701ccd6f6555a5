/*
 * First step of registration: takes a phone number and asks the server to send a verification code
 * to it. On success, it opens the verify-code screen with that number. initViews wires the number
 * field, the next button, the service-terms text, a background tap that hides the keyboard, and a
 * third-party login view. Typing recolors the next button, and a tap on next checks the length
 * before requestData is called. Server alert codes 424 and 425 open dialogs, and two public
 * helpers fill in the number or restore focus after a short delay.
 */
package com.mia.miababy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.account.login.ThreeLoginView;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.ToastUtil;

/**
 * 注册页之一输入收集页面
 */
public class RegisterFragment extends BaseFragment implements TextWatcher, OnClickListener {

	/**
	 * Root container. A tap on it hides the soft keyboard.
	 */
	private View register_fragment;
	/**
	 * Wrapper around editText. getContent is what every length check and the request use.
	 */
	MYDeleteEditText reg_number;
	EditText editText;
	Button reg_next;
	/**
	 * Set in initViews. It is used as a Context and cast to BaseActivity for the progress dialog,
	 * so the host must be a BaseActivity.
	 */
	Activity activity;
	private TextView fuwu_text;
	private ThreeLoginView mThreeLoginView;

	@Override
	public int getContentLayout() {
		return R.layout.register;
	}

	@Override
	public void findViews(View view) {
		initViews(view);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void initViews(View v) {
		activity = getActivity();
		register_fragment = v.findViewById(R.id.register_all);
		register_fragment.setOnClickListener(this);
		reg_number = (MYDeleteEditText) v.findViewById(R.id.reg_number);
		reg_number.setLabeImage(R.drawable.account);
		reg_number.setHideText(R.string.enter_number);
		// The inner field gets a phone keypad, this fragment as its text watcher, and the initial
		// focus.
		editText = reg_number.getEditText();
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
		editText.addTextChangedListener(this);
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		reg_number.setTextWatcher(true, false);
		fuwu_text = (TextView) v.findViewById(R.id.fuwu_text);
		fuwu_text.setOnClickListener(this);
		reg_next = (Button) v.findViewById(R.id.reg_next);
		reg_next.setOnClickListener(this);
		// Must run after activity and fuwu_text are assigned above, since it uses both.
		setTextAppearanceSpan();
		mThreeLoginView = (ThreeLoginView) v.findViewById(R.id.three_login_view);
		mThreeLoginView.showTopDescLine(false);
	}

	@Override
	public void process() {
	}

	@Override
	public void setListeners() {
	}

	/**
	 * Styles characters 0 to 7 of register_fuwu_text and appends the result to whatever fuwu_text
	 * already holds. The string needs at least 8 characters, or setSpan throws
	 * IndexOutOfBoundsException.
	 */
	private void setTextAppearanceSpan() {
		String text = getString(R.string.register_fuwu_text);
		SpannableString fuwuText = new SpannableString(text);
		fuwuText.setSpan(new TextAppearanceSpan(activity, R.style.textAppearanceSizeBrown), 0, 8,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fuwu_text.append(fuwuText);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Exactly 11 characters enable the button and give it the normal background. Any other
		// length only switches the background to gray, which is why onClick checks the length
		// again.
		if (reg_number.getContent().length() == 11) {
			reg_next.setClickable(true);
			reg_next.setEnabled(true);
			reg_next.setBackgroundResource(R.drawable.common_button);
		} else {
			reg_next.setBackgroundResource(R.drawable.common_10_gray_button);
		}
	}

	/**
	 * Null or empty input is ignored. After 200 ms on a Handler bound to the calling thread's
	 * Looper, the field is filled, the clear button hidden and the field focused. The null check
	 * covers views not yet created.
	 */
	public void setRegistrNUm(final String number) {
		if (TextUtils.isEmpty(number)) {
			return;
		}
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (editText != null) {
					editText.setText(number);
					reg_number.getBtn_clear().setVisibility(View.GONE);
					reg_number.requestFocus();
				}
			}
		}, 200);
	}

	/**
	 * After 300 ms, shows the clear button only when the trimmed text is non-empty, then refocuses
	 * the field.
	 */
	public void showInput() {
		if (this instanceof RegisterFragment) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (editText != null) {
						String mobileNum = editText.getText().toString()
								.trim();
						if (mobileNum.length() != 0) {
							reg_number.getBtn_clear().setVisibility(View.VISIBLE);
						}
						editText.requestFocus();
					}
				}
			}, 300);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fuwu_text:
				ActivityLauncher.openWebViewWithTitle((Context) getActivity(), getString(R.string.register_protocol_url), getString(R.string.service_protocol));
				break;

			case R.id.reg_next:
				// A length such as 7 gives num_error, and 0 gives num_error_null. Only exactly 11
				// reaches requestData.
				if (reg_number.getContent().length() != 11 && reg_number.getContent().length() > 0) {
					ToastUtil.showToast(R.string.num_error);
					break;
				} else if (reg_number.getContent().length() == 0) {
					ToastUtil.showToast(R.string.num_error_null);
					break;
				}
				requestData(reg_number.getContent());
				break;

			case R.id.register_all:
				// 隐藏输入法
				InputMethodManager inputMethodManager = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				break;
			default:
				break;
		}
	}

	private void requestData(String phoneNumber) {
		// Makes the button unclickable to block repeat taps while the code request is pending. The
		// callback's onStart makes it clickable again and closes the progress dialog.
		reg_next.setClickable(false);
		((BaseActivity) activity).showProgressLoading(getString(R.string.loading));
		UserApi.sendVerifyCode(phoneNumber, null, new ApiCallbacks.ResponseCallback<BaseDTO>() {
			@Override
			public void onError(VolleyError error) {
				ToastUtil.showToast(R.string.network_exception);
			}

			@Override
			public void onAlert(BaseDTO baseDTO) {
				// An alert without a body is ignored. Otherwise its code goes to errorMessg.
				if (baseDTO != null) {
					int code = baseDTO.code;
					errorMessg(code);
				}
			}

			@Override
			public void onSuccess(BaseDTO baseDTO) {
				// Reads the field again rather than the phoneNumber argument, so the number passed
				// on is whatever the field holds now.
				ActivityNavigator.startInputVerifyActivity(activity, reg_number.getContent());
			}

			@Override
			public void onStart() {
				reg_next.setClickable(true);
				if (activity != null) {
					((BaseActivity) activity).dismissProgressLoading();
				}
			}
		});
	}

	/**
	 * 424 opens the phone-in-use dialog with the entered number, and 425 opens showOutFiveDialog.
	 * Any other code shows nothing.
	 */
	final void errorMessg(int code) {
		if (code == 424) {
			RegisterDialogs.showPhoneInUseDialog(activity, null, reg_number.getContent());
		} else if(code == 425){
			RegisterDialogs.showOutFiveDialog(activity);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Hides the clear button each time the fragment starts. showInput can make it visible
		// again.
		reg_number.getBtn_clear().setVisibility(View.GONE);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to ThreeLoginView's static handler, with no requestCode filter here.
		ThreeLoginView.handleActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// mThreeLoginView is assigned in initViews, so this assumes the views were built.
		mThreeLoginView.unregisterWxReceiver();
	}

}
