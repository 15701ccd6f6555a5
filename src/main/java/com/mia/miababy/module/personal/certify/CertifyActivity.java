/*
 * Collects a real name, an ID number and, optionally, front and back ID photos, then sends them
 * through CertifyApi.submitCertify. The screen is set up either from a URI ("type", "id",
 * "source") or from the "need_photo", "show_photo" and "id" extras. needPhoto makes photos
 * mandatory, and showPhoto keeps the photo section visible. Saved data is fetched with
 * CertifyApi.loadVerifyInfo and displayed by showCertifyInfo, which masks the ID number and keeps
 * the real value in idNumber for submission. For each side, photos go through the camera, then a
 * CertificatePhotoActivity preview, and then are stored in positivePhotoPath or negativePhotoPath.
 */
package com.mia.miababy.module.personal.certify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.CertifyApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYCertifyInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.List;

public class CertifyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The request codes are 1001 (front camera), 1002 (back camera), 1003 (front preview) and 1004
	 * (back preview). onActivityResult relies on these four staying distinct.
	 */
	private static final int REQUEST_CODE_POSITIVE = 1001;
	private static final int REQUEST_CODE_NEGATIVE = REQUEST_CODE_POSITIVE + 1;

	private static final int REQUEST_CODE_POSITIVE_CROP = REQUEST_CODE_POSITIVE + 2;
	private static final int REQUEST_CODE_NEGATIVE_CROP = REQUEST_CODE_POSITIVE + 3;
	MYDeleteEditText realNameEdit;
	MYDeleteEditText idNumberEdit;
	TextView hintText;
	/**
	 * A null path means no local photo has been chosen for that side. The save checks and the tap
	 * handlers test for null.
	 */
	private String positivePhotoPath = null;
	private String negativePhotoPath = null;

	/**
	 * A value of -1 means no id was supplied. It is sent as is to CertifyApi.loadVerifyInfo.
	 */
	private int certifyId = -1;
    private View positiveLayout;
    private SimpleDraweeView positivePhoto;
    private View negativeLayout;
    private SimpleDraweeView negativePhoto;
	private View reUploadButton;
	private TextView saveButton;
	/**
	 * When neither flag is set, showCertifyInfo hides the whole photo section.
	 */
	boolean needPhoto;
	boolean showPhoto;
	PageLoadingView pageLoadingView;
	/**
	 * This is null until the first onPause, which lets onResume recognise the first resume.
	 */
	private Boolean lastLoginState; // 记录onPause之前的登录状态

	View
			addImageTitle,
			addImageLayout,
			reUploadLayout;
	/**
	 * Holds the unmasked ID number from the server. It is submitted instead of the masked text
	 * that is shown on screen.
	 */
	String idNumber;
	/**
	 * When true and needPhoto is set, saving passes without any local photos.
	 */
	boolean serverHasPhoto;   // 服务器端是否已经提交过照片
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certify);
		realNameEdit = (MYDeleteEditText) findViewById(R.id.real_name);
		realNameEdit.setLabelName(R.string.certify_real_name);
		realNameEdit.setHideText(R.string.certify_hide);
		realNameEdit.setTextviewStyle(14, R.color.black, 14, R.color.m99999);
		idNumberEdit = (MYDeleteEditText) findViewById(R.id.id_no);
		idNumberEdit.setLabelName(R.string.certify_id_number);
		idNumberEdit.setHideText(R.string.certify_hide_shen);
		idNumberEdit.setTextviewStyle(14, R.color.black, 14, R.color.m99999);
		addImageTitle = findViewById(R.id.addCertifyImageTitle);
		addImageLayout = findViewById(R.id.addCertifyImageLayout);
		reUploadLayout = findViewById(R.id.reUploadLayout);
		positiveLayout = findViewById(R.id.certify_positive);
		positivePhoto = (SimpleDraweeView) findViewById(R.id.certify_positive_photo);
		negativeLayout = findViewById(R.id.certify_negative);
		negativePhoto = (SimpleDraweeView) findViewById(R.id.certify_negative_photo);
		reUploadButton = findViewById(R.id.reUploadButton);
		hintText = (TextView) findViewById(R.id.certify_hint);
		pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
		View contenterView = findViewById(R.id.contenter);
		pageLoadingView.setContentView(contenterView);
		saveButton = (TextView) findViewById(R.id.save);
		saveButton.setOnClickListener(this);
		positiveLayout.setOnClickListener(this);
		negativeLayout.setOnClickListener(this);
		reUploadButton.setOnClickListener(this);
		pageLoadingView.subscribeRefreshEvent(this);

		// The ID field accepts only digits, '*', 'X' and 'x', and is capped at 18 characters by
		// RegexInputFilter.
		idNumberEdit.getEditText().setFilters(new InputFilter[]{ new RegexInputFilter("[\\d\\*Xx]+") });

		initTitleBar();
		disableTextSelection(realNameEdit.getEditText());
		disableTextSelection(idNumberEdit.getEditText());

        // When a URI is present, the method returns early and the intent extras are ignored. A
        // "type" other than 0, 1 or 2 leaves both flags false. A non-numeric "id" makes parseInt
        // throw.
        Uri uri = getIntent().getData();
        if (uri != null){
            String type = uri.getQueryParameter("type");
            String source = uri.getQueryParameter("source");
            if ("0".equals(type)) {
				needPhoto = false;
				showPhoto = true;
			} else if ("1".equals(type)) {
				needPhoto = true;
				showPhoto = true;
			} else if ("2".equals(type)) {
				needPhoto = false;
				showPhoto = false;
			}
            if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
				certifyId = Integer.parseInt(uri.getQueryParameter("id"));
			}
            // Only the "member_birthday" source requests the prompt that MemberToastCallback may
            // show.
            if ("member_birthday".equals(source)) {
				CertifyApi.getVerifyToast(new MemberToastCallback(this));
			}
            return;
        }
        needPhoto = getIntent().getBooleanExtra("need_photo", false);
		showPhoto = getIntent().getBooleanExtra("show_photo", false);
        certifyId = getIntent().getIntExtra("id", -1);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// 保存登录状态
		lastLoginState = UserSession.isLoggedIn();
	}

	/**
	 * Reloads only when needed. If the user is logged in now but was not before (or this is the
	 * first resume), it loads. If the user is logged out on the first resume, it also loads.
	 * Example: pausing and resuming while logged out gives lastLoginState false, so nothing is
	 * fetched.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the photo tiles that onClick disabled before opening the camera or the
		// preview.
		positiveLayout.setEnabled(true);
		negativeLayout.setEnabled(true);
		// 登录状态发生变化
		if ((UserSession.isLoggedIn() && (lastLoginState == null || lastLoginState == false)) ||
				(!UserSession.isLoggedIn() && lastLoginState == null)) {
			loadCertifyInfo();
		}
	}
	
	@Override
	public void initTitleBar() {
	    super.initTitleBar();
		mHeader.getTitleTextView().setText(R.string.certify);
	}

	/**
     * 这里需要加载的内容有
     * 之前实名认证是否已经提交成功
     * 如果提交了,提交的真实姓名和身份证号码
	 */
	private void loadCertifyInfo() {
		pageLoadingView.showLoading();
		CertifyApi.loadVerifyInfo(certifyId, new CertifyInfoCallback(this));
	}

	/**
	 * true shows the re-upload layout in place of the add-image layout. While the re-upload layout
	 * is shown, taps on the photo tiles are ignored.
	 */
	void showUploadLayout(boolean show) {
		if (show) {
			reUploadLayout.setVisibility(View.VISIBLE);
			addImageLayout.setVisibility(View.GONE);
		} else {
			reUploadLayout.setVisibility(View.GONE);
			addImageLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called through the pageLoadingView subscription registered in onCreate.
	 */
	public void onEventErrorRefresh() {
		loadCertifyInfo();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A photo can also arrive in a new intent. A missing "FrontSide" extra counts as the front
		// side, and an empty "PhotoPath" is ignored.
		if (intent == null) return;
		String photoPath = intent.getStringExtra("PhotoPath");
		boolean isFrontSide = intent.getBooleanExtra("FrontSide", true);
		if (TextUtils.isEmpty(photoPath)) return;
		if (isFrontSide) {
			positivePhotoPath = photoPath;
		} else {
			negativePhotoPath = photoPath;
		}
		SimpleDraweeView imageView = isFrontSide ? positivePhoto : negativePhoto;
		imageView.setVisibility(View.VISIBLE);
		ImageHelper.display(photoPath.startsWith("http") ? photoPath : "file://"+photoPath, imageView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// The checks run in order, and the first failure shows its toast and stops the save.
			String realName = realNameEdit.getEditText().getText().toString().trim();
			String idNumber = idNumberEdit.getEditText().getText().toString().trim();
			if (TextUtils.isEmpty(realName)) {
				AppUtils.showToast(R.string.certify_name_empty_hint);
				return;
			}
			if (realName.length() < 2) {
				AppUtils.showToast(R.string.certify_name_too_short);
				return;
			}
			if (TextUtils.isEmpty(idNumber)) {
				AppUtils.showToast(R.string.certify_id_number_empty);
				return;
			}
			int len = idNumber.length();
			// Only lengths 15 and 18 pass. A masked number from showCertifyInfo keeps the original
			// length, so it still passes.
			if (len != 15 && len != 18) {
				AppUtils.showToast(R.string.certify_id_number_input_error);
				return;
			}
			if (needPhoto) {
				// When photos are required, having no local photos is allowed only if the server
				// already has them. Having just one side is always rejected. Otherwise photos are
				// optional, but both sides must be given or neither.
				if (positivePhotoPath == null && negativePhotoPath == null && !serverHasPhoto) {
					AppUtils.showToast(R.string.certify_photo_empty_hint);
					return;
				}
				if (positivePhotoPath == null && negativePhotoPath != null) {
					AppUtils.showToast(R.string.certify_positive_photo_empty);
					return;
				}
				if (negativePhotoPath == null && positivePhotoPath != null) {
					AppUtils.showToast(R.string.certify_negative_photo_empty);
					return;
				}
			} else {
				if (negativePhotoPath != null && positivePhotoPath == null) {
					AppUtils.showToast(R.string.certify_positive_photo_empty);
					return;
				}
				if (positivePhotoPath != null && negativePhotoPath == null) {
					AppUtils.showToast(R.string.certify_negative_photo_empty);
					return;
				}
			}
			// The right header button is disabled and a progress indicator is shown before the
			// submit request goes out.
			mHeader.getRightButton().setEnabled(false);
			showProgressLoading();
			// 身份证号被隐藏时, 使用原始号码
			if (idNumber.contains("*")) {
				idNumber = this.idNumber;
			}
			// 设置真实姓名, 身份证号码, 正面照片和反面照片
			CertifyApi.submitCertify(realName, idNumber, positivePhotoPath, negativePhotoPath, new CertifySubmitCallback(this));
			break;
		case R.id.certify_positive:
			// The tile reacts only while the add-image layout is on screen.
			if (!addImageLayout.isShown()) {
				return;
			}
			// The tile stays disabled until onResume, so a second tap can't open another screen.
			positiveLayout.setEnabled(false);
			// With no photo, the camera opens. With an existing photo, the preview opens in
			// view-only mode: its confirm button sets no result, while its discard button returns
			// action 1 and reopens the camera.
			if (positivePhotoPath == null) {
				launchCameraCapture(true);
			} else {
				// 展示查看
				ActivityLauncher.openCertificatePhoto(this, REQUEST_CODE_POSITIVE_CROP, positivePhotoPath,false);
			}
			break;
		case R.id.certify_negative:
			if (!addImageLayout.isShown()) {
				return;
			}
			negativeLayout.setEnabled(false);
			if (negativePhotoPath == null) {
				launchCameraCapture(false);
			} else {
				// 展示查看
				ActivityLauncher.openCertificatePhoto(this, REQUEST_CODE_NEGATIVE_CROP, negativePhotoPath,false);
			}
			break;
		case R.id.reUploadButton:
			if (!reUploadLayout.isShown()) {
				return;
			}
			showUploadLayout(false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The side-specific tip string is passed in options.path, and the request code tells
	 * onActivityResult which side the photo belongs to.
	 */
	private void launchCameraCapture(boolean isPositive) {
		CameraActivity.CameraOptions options = new CameraActivity.CameraOptions();
		options.enabled = false;
		options.path = ResourceStrings.getString(isPositive ? R.string.certify_photo_frontside_tips : R.string.certify_photo_backside_tips);
		ActivityLauncher.openCamera(this, isPositive ? REQUEST_CODE_POSITIVE : REQUEST_CODE_NEGATIVE, options);
	}

	@SuppressLint("NewApi")
	private void disableTextSelection(EditText editText) {
		editText.setLongClickable(false);
		// Below Honeycomb only the long click is blocked, because the selection action-mode
		// callback is not set there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			return;
		}
		editText.setCustomSelectionActionModeCallback(new CertifyActionModeCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is dropped, for example backing out of the camera or
		// confirming in the view-only preview.
		if (resultCode != RESULT_OK)  return;

		switch (requestCode) {
			case REQUEST_CODE_POSITIVE:
			case REQUEST_CODE_NEGATIVE:
				// Only the first captured file is used. An empty or missing list would throw here.
				List<LocalMediaFile> results = (List<LocalMediaFile>) data.getSerializableExtra("output");
				//调用大图展示认证图片
				int code = requestCode == REQUEST_CODE_POSITIVE ? REQUEST_CODE_POSITIVE_CROP : REQUEST_CODE_NEGATIVE_CROP;
				ActivityLauncher.openCertificatePhoto(this, code, results.get(0).path, true);
				break;
			case REQUEST_CODE_POSITIVE_CROP:
			case REQUEST_CODE_NEGATIVE_CROP:
				boolean isPositive = requestCode == REQUEST_CODE_POSITIVE_CROP ;
				// A missing "out.action" counts as 0 (save). Action 1 means retake, which opens
				// the camera again for the same side.
				int action = data.getIntExtra("out.action",0);
				if (action ==1) {
					// 重选
					launchCameraCapture(isPositive);
					return;
				} else {
					// 保存
					if (action == 0) {
						//获取结果
						String path = data.getStringExtra("out.photo.path");
						// An empty path keeps the previous photo for that side.
						if (!TextUtils.isEmpty(path)){
							if (isPositive) {
								positivePhotoPath = path;
							} else {
								negativePhotoPath = path;
							}
							SimpleDraweeView imageView = isPositive ? positivePhoto : negativePhoto;
							imageView.setVisibility(View.VISIBLE);
							ImageHelper.display(path.startsWith("http") ? path : "file://"+path, imageView);
						}
					}
				}
				break;
			default:
				break;
		}
	}

	void showCertifyInfo(MYCertifyInfo info) {
		// The server name is appended to the field, which is then locked and greyed so it can't be
		// edited.
		if (!TextUtils.isEmpty(info.username)) {
			realNameEdit.getEditText().append(info.username);
			realNameEdit.setTextWatcher(true, false);
			realNameEdit.setFocusable(false);
			realNameEdit.getEditText().setFocusable(false);
			realNameEdit.getEditText().setTextColor(Color.parseColor("#ff666666"));
		}
		if (!TextUtils.isEmpty(info.idNumber)) {
			idNumber = info.idNumber;
			Editable text = idNumberEdit.getEditText().getText();
			String number = info.idNumber;
			// 只显示前三位和后四位
			StringBuilder builder = new StringBuilder(number.substring(0, 3));
			for (int i = 0; i < number.length() - 7; i++) {
				builder.append("*");
			}
			text.append(builder.append(number.substring(number.length() - 4)).toString());
			idNumberEdit.setTextWatcher(true, false);
			idNumberEdit.setFocusable(false);
			idNumberEdit.getEditText().setFocusable(false);
			idNumberEdit.getEditText().setTextColor(Color.parseColor("#ff666666"));
		}
		// With neither flag set, the photo section is hidden entirely. Otherwise is_upload_pic ==
		// 1 shows the re-upload layout.
		if (!needPhoto && !showPhoto) {
			reUploadLayout.setVisibility(View.GONE);
			addImageTitle.setVisibility(View.GONE);
			addImageLayout.setVisibility(View.GONE);
		} else {
			showUploadLayout(info.is_upload_pic == 1);
		}
		if (!TextUtils.isEmpty(info.msg)) {
			hintText.setText(info.msg.trim());
		}
	}

	/**
	 * Returns the given id to the caller under the "id" extra with RESULT_OK.
	 */
	void setResultId(String id) {
		Intent intent = new Intent();
		intent.putExtra("id", id);
		setResult(RESULT_OK, intent);
	}

	/**
	 * Input filter that rejects any inserted text not fully matching the pattern, then trims the
	 * rest so the field holds at most 18 characters.
	 */
	public static final class RegexInputFilter implements InputFilter {

		/** 正则表达式 */
		private String pattern;
		/** 允许最大输入长度 */
		private int maxLength;
		/** 错误消息提示框 */
		private int errorMessageRes;

		public RegexInputFilter(String pattern) {
			this.pattern = pattern;
			this.maxLength = 18;
			this.errorMessageRes = R.string.certify_id_number_input_error;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			// The whole source is tested, not just start..end. A deletion has empty source, so it
			// returns "" (nothing inserted) without a toast.
			if (pattern != null && !source.toString().matches(pattern)) {
				if (end - start > 0) {
					AppUtils.showToast(errorMessageRes);
				}
				return "";
			}

			// keep is the room left after removing the replaced span. Example: 16 characters
			// present, none replaced, 5 pasted gives keep = 2, so only the first 2 are inserted.
			// Returning null accepts the input unchanged.
			int keep = maxLength - (dest.length() - (dend - dstart));
			if (keep <= 0) {
				return "";
			} else if (keep >= end - start) {
				return null;
			} else {
				keep += start;
				// Drops the last kept character if it is a high surrogate, so a surrogate pair is
				// never split. If that leaves nothing, it returns "".
				if (Character.isHighSurrogate(source.charAt(keep - 1))) {
					--keep;
					if (keep == start) {
						return "";
					}
				}
				return source.subSequence(start, keep);
			}
		}
	}
}
