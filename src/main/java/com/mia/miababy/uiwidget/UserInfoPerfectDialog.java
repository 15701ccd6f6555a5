/*
 * Asks the user for their parenting stage and, where needed, the baby's birthday and sex, then
 * saves the answers through FollowApi.saveUserInfo. In the first step (setStatus(0)) there are
 * three stage buttons: "prepare" saves at once, while "born" and "expecting" dismiss the dialog,
 * switch it to the second step with setStatus(1 or 2) and show it again after a short delay. In
 * the second step a date picker fills the birthday, the radio group sets mBabySex, and the sure
 * button checks both before saving. Clicks fill mUserStatus, mBabySex and mStatus, and a save
 * copies them into mNewUser. On success the dialog closes and refreshes the returned user's pooled
 * data, and for code 200 it shows a toast and notifies LoginStatus.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.activity.OnDateChangeListener;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.FollowApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.event.LoginStatus;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.util.DatePickerHelper;
import com.mia.miababy.utils.ToastUtil;

public class UserInfoPerfectDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Only the fields set before a save are filled; the same instance is reused for every save
	 * from this dialog.
	 */
	private MYUser mNewUser = new MYUser();

	private Context mContext;

	/**
	 * String codes parsed with Integer.valueOf into user_status; onCheckedChanged also reuses them
	 * as mBabySex values.
	 */
	public static final String USER_BABY = "1"; // 宝宝出生
	public static final String USER_HAVING_BABY = "2"; // 已有宝宝未出生
	public static final String USER_PREPARE_BABY = "3"; // 准备怀孕
	public static final String USER_GRIL = "4";
	public static final String USER_BOY = "5";

	private String mUserStatus;
	private String mBabySex;

	private RelativeLayout mFristStepRelativeLayout;
	private RelativeLayout mSecondStepRelativeLayout;

	private Button mHavebabyButton;
	private Button mHavingbabyButton;
	private Button mPreparebabyButton;

	private TextView mTipsTextView;
	private TextView mTitleTextView;

	private ImageView mCloseImageView;

	/**
	 * Holds the last setStatus argument and defaults to 0; the sure button uses it to pick the
	 * missing-birthday toast.
	 */
	private int mStatus;

	private RadioGroup mSexRadioGroup;
	private RadioButton mRadioMale;
	private RadioButton mRdioFemale;
	private RadioButton mRadioSecret;
	
	private Button mGrilButton;
	private Button mBoyButton;
	TextView mBabyBrithdayTextView;
	private Button mSureButton;

	public UserInfoPerfectDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		// The content view must be set before initView, because the dialog's findViewById calls
		// search it.
		setContentView(2130903626);
		initParams();
		initView();
		setListener();
	}

	private void initParams() {
		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER);

		// Makes the window full width and only as tall as its content, centred on screen.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}

	private void initView() {
		mTitleTextView = (TextView) findViewById(R.id.perfectdialog_title);
		mCloseImageView = (ImageView) findViewById(R.id.perfectdialog_close);

		mFristStepRelativeLayout = (RelativeLayout) findViewById(R.id.ly_stepone);
		mSecondStepRelativeLayout = (RelativeLayout) findViewById(R.id.ly_steptwo);
		mTipsTextView = (TextView) findViewById(R.id.describe_text);
		mBabyBrithdayTextView = (TextView) findViewById(R.id.baby_brithday);
		mHavebabyButton = (Button) findViewById(R.id.havebaby_button);
		mHavingbabyButton = (Button) findViewById(R.id.havingbaby_button);
		mPreparebabyButton = (Button) findViewById(R.id.preparebaby_button);
		mGrilButton = (Button) findViewById(R.id.grilbaby_button);
		mBoyButton = (Button) findViewById(R.id.boybaby_button);
		mSureButton = (Button) findViewById(R.id.sure_button);
		mSexRadioGroup = (RadioGroup) findViewById(R.id.content_radiogroup);
		mRadioMale = (RadioButton) findViewById(R.id.male_radiobutton);
		mRdioFemale = (RadioButton) findViewById(R.id.female_radiobutton);
		mRadioSecret = (RadioButton) findViewById(R.id.secret_radiobutton);
	}

	final void holdeSuccess(int code) {
		// Only code 200 shows the toast and notifies login status; for other codes the dialog has
		// already closed and nothing more happens.
		if (code == 200) {
			ToastUtil.show(2131100716);
			LoginStatus.notifyStatus(1);
		}
	}

	private void reqSaveUserInfo() {
		// onRequestFinish is empty. A network failure only shows a toast and leaves the dialog
		// open so the user can retry.
		FollowApi.saveUserInfo(mNewUser, new ApiCallback<UserInfo>() {

			@Override
			public void onRequestFinish() {

			}

			@Override
			public void onRequestSuccess(BaseDTO baseDTO) {
				// The dialog closes before the code is checked, so any response that arrives
				// closes it.
				UserInfoPerfectDialog.this.dismiss();
				UserInfo user = (UserInfo) baseDTO;

				int code = user.code;
				MYUser newUser = user.user;
				if (newUser != null) {
					newUser.updatePoolData();
				}

				holdeSuccess(code);
			}

			@Override
			public void onNetworkFailure(VolleyError error) {
				ToastUtil.show(2131100513);
			}
		});
	}

	private void setListener() {
		mCloseImageView.setOnClickListener(this);
		mBabyBrithdayTextView.setOnClickListener(this);
		mHavebabyButton.setOnClickListener(this);
		mHavingbabyButton.setOnClickListener(this);
		mPreparebabyButton.setOnClickListener(this);
		mGrilButton.setOnClickListener(this);
		mBoyButton.setOnClickListener(this);
		mSexRadioGroup.setOnCheckedChangeListener(this);
		mSureButton.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps male to "2" (USER_HAVING_BABY), female to "1" (USER_BABY) and secret to "3"
		// (USER_PREPARE_BABY). Until a radio is checked mBabySex stays null, and the sure button
		// rejects that.
		if(group == mSexRadioGroup){
			if (checkedId == R.id.male_radiobutton) {
				mBabySex = USER_HAVING_BABY;
			} else if (checkedId == R.id.female_radiobutton) {
				mBabySex = USER_BABY;
			}else if(checkedId == R.id.secret_radiobutton){
				mBabySex = USER_PREPARE_BABY;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.perfectdialog_close:
			this.dismiss();
			break;
		case R.id.havebaby_button: // 宝宝已经出生
			// The dialog is dismissed, switched to step two by setStatus, and shown again 8 ms
			// later through a Handler bound to the UI thread that delivers the click.
			mUserStatus = USER_BABY;
			this.dismiss();
			setStatus(1);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					UserInfoPerfectDialog.this.show();
				}
			}, 8);
			break;
		case R.id.havingbaby_button: // 已经怀孕 
			this.dismiss();
			mUserStatus = USER_HAVING_BABY;
			setStatus(2);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					UserInfoPerfectDialog.this.show();
				}
			}, 8);
			break;
		case R.id.preparebaby_button: // 准备怀孕
			mUserStatus = USER_PREPARE_BABY;
			// "Prepare" saves straight away with status 3 and no birthday or sex.
			mNewUser.user_status = Integer.valueOf(mUserStatus);
			reqSaveUserInfo();
			break;
			
		case R.id.grilbaby_button: // 女孩
			// The girl and boy buttons save status 4 or 5 directly, without going through the sure
			// button's checks.
			mUserStatus = USER_GRIL;
			mNewUser.user_status = Integer.valueOf(mUserStatus);
			reqSaveUserInfo();
			break;
		case R.id.boybaby_button: // 男孩
			mUserStatus = USER_BOY;
			mNewUser.user_status = Integer.valueOf(mUserStatus);
			reqSaveUserInfo();
			break;
		case R.id.sure_button: // 确定
			// mUserStatus here was set by the earlier born or expecting click. The birthday is
			// read back from the text view that the date picker fills in.
			mNewUser.user_status = Integer.valueOf(mUserStatus);
			mNewUser.child_birth_day = mBabyBrithdayTextView.getText().toString();
			mNewUser.child_sex = mBabySex;
			// The birthday is checked first, and its toast depends on mStatus (1 or 2; any other
			// value shows none). A missing sex is reported only when the birthday is present.
			if (TextUtils.isEmpty(mNewUser.child_birth_day)
					|| TextUtils.isEmpty(mNewUser.child_sex)) {
				
				if(TextUtils.isEmpty(mNewUser.child_birth_day)){
					if(mStatus == 1){
						ToastUtil.show(2131100490);
					}
					if(mStatus == 2){
						ToastUtil.show(2131100493);
					}
				} else if(TextUtils.isEmpty(mNewUser.child_sex)){
					ToastUtil.show(2131100491);
				}
				
				
			} else {
				reqSaveUserInfo();
			}
			break;
		case R.id.baby_brithday:
			// Needs an Activity context; the chosen date string goes into the text view that the
			// sure button reads.
			DatePickerHelper.showDatePicker((Activity)mContext, new OnDateChangeListener()
			{
				@Override
				public void onDateChange(String dateStr)
				{
					mBabyBrithdayTextView.setText(dateStr);
				}
			}, "");
			break;
		}
	}

	/**
	 * The checks are independent ifs. 0 shows step one; 1 shows step two with the secret option
	 * hidden; 2 shows step two with secret visible and icons on the male and female radios. Any
	 * other value only records mStatus.
	 */
	public void setStatus(int status) {

		this.mStatus = status;

		if (status == 0) {
			mFristStepRelativeLayout.setVisibility(View.VISIBLE);
			mSecondStepRelativeLayout.setVisibility(View.GONE);
		}

		if (status == 1) { // 已经出生
			mTipsTextView.setText(2131100488);
			mTitleTextView.setBackgroundResource(2130837736);
			mFristStepRelativeLayout.setVisibility(View.GONE);
			mSecondStepRelativeLayout.setVisibility(View.VISIBLE);
			mRadioSecret.setVisibility(View.GONE);
		}

		if (status == 2) { // 怀上
			mTipsTextView.setText(2131100489);
			// These top drawables are set only in this branch; setStatus(1) does not change
			// whatever the radios already show.
			mRadioMale.setCompoundDrawablesWithIntrinsicBounds(0, 2130837527, 0, 0);
			mRdioFemale.setCompoundDrawablesWithIntrinsicBounds(0, 2130837528, 0, 0);
			mTitleTextView.setBackgroundResource(2130837736);
			mFristStepRelativeLayout.setVisibility(View.GONE);
			mSecondStepRelativeLayout.setVisibility(View.VISIBLE);
			mRadioSecret.setVisibility(View.VISIBLE);
		}
	}
}
