/*
 * Collects a real name, an ID number and optionally both sides of an ID photo, then submits them.
 * On resume it fetches saved certify info when the login state calls for it, and showCertifyInfo
 * fills the form from the reply. Photo paths arrive later through onNewIntent from the photo
 * screens. submit checks input in a fixed order and sends the request with the header button
 * disabled. The needPhoto and showPhoto extras decide whether photos are required or shown.
 */
package com.mia.miababy.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.CertifyApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYCertifyInfo;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ToastUtil;

/**
 * 实名认证界面
 * 
 */
public class CertifyActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Path or URL of each photo; null means no photo yet, which decides both the onClick route and
	 * the submit checks.
	 */
	String frontPicPath = null;
	String backPicPath = null;

	MYDeleteEditText nameEdit;
	MYDeleteEditText idEdit;

	View frontPhotoButton;
	SimpleDraweeView frontPhotoView;

	private View backPhotoButton;
	SimpleDraweeView backPhotoView;

	TextView messageText;
	PageLoadingView loadingView;

	/**
	 * needPhoto makes both photos required in submit. With neither flag set and no saved pictures,
	 * the photo section is hidden.
	 */
	boolean needPhoto = false;
	boolean showPhoto = false;

    /**
     * Login state at the last pause; it stays null until the first pause, which lets onResume spot
     * a first visit.
     */
    private Boolean wasLoggedIn;

    /**
     * Shows the loading state and asks CertifyApi for saved info, with the reply going to
     * CertifyInfoCallback.
     */
    private void recordChannel() {
		loadingView.showLoading();
		CertifyApi.getCertifyInfo(new CertifyInfoCallback(this));
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void disableLongClick(EditText editText) {
		// 屏蔽长按出现选择提示
		editText.setLongClickable(false);
		// The selection callback is set only from Honeycomb on; setLongClickable runs on every
		// version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			editText.setCustomSelectionActionModeCallback(new DisableSelectionCallback(this));
		}
	}

	/**
	 * Text is appended and the watcher turned on only for non-empty fields. A non-empty pic list
	 * is read as front at index 0 and back at index 1, so it must hold at least two entries.
	 */
	void showCertifyInfo(MYCertifyInfo info) {
		if (!TextUtils.isEmpty(info.username)) {
			nameEdit.getEditText().append(info.username);
			nameEdit.setTextWatcher(true, false);
		}
		if (!TextUtils.isEmpty(info.idNumber)) {
			idEdit.getEditText().getText().append(info.idNumber);
			idEdit.setTextWatcher(true, false);
		}
		if (info.pic != null && !info.pic.isEmpty()) {
			frontPicPath = info.pic.get(0);
			backPicPath = info.pic.get(1);
			ImageLoader.loadImage(frontPicPath, frontPhotoView);
			ImageLoader.loadImage(backPicPath, backPhotoView);
		} else if (!needPhoto && !showPhoto) {
			// hide the photo section together with the view in front of it
			View photoLayout = (View) frontPhotoButton.getParent();
			photoLayout.setVisibility(View.GONE);
			ViewGroup container = (ViewGroup) photoLayout.getParent();
			// The sibling just before the photo section is hidden too, so the section must not be
			// its parent's first child.
			container.getChildAt(container.indexOfChild(photoLayout) - 1).setVisibility(View.GONE);
		}
		if (info.msg != null) {
			StringBuilder builder = new StringBuilder();
			// Lines are joined with CRLF between them, none at the end; for example, a and b
			// become a, CRLF, b.
			for (String line : info.msg) {
				builder.append(builder.length() > 0 ? "\r\n" : "");
				builder.append(line);
			}
			messageText.setText(builder.toString());
		}
	}

	/**
	 * Checks run in order and stop at the first failure, each with its own toast: empty name, name
	 * shorter than 2, empty ID, ID length other than 15 or 18, then the photo rules.
	 */
	void submit() {
		String name = nameEdit.getEditText().getText().toString().trim();
		String idNumber = idEdit.getEditText().getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showToast(2131099928);
		} else if (name.length() < 2) {
			ToastUtil.showToast(2131099930);
		} else if (TextUtils.isEmpty(idNumber)) {
			ToastUtil.showToast(2131099925);
		} else {
			// Length is taken after trim, so a 17-character ID fails even with spaces around it.
			int length = idNumber.length();
			if (length != 15 && length != 18) {
				ToastUtil.showToast(R.string.input_id_error);
			} else {
				// When photos are required, missing both, missing front and missing back each get
				// their own message.
				if (needPhoto) {
					if (frontPicPath == null && backPicPath == null) {
						ToastUtil.showToast(2131099934);
						return;
					}
					if (frontPicPath == null) {
						ToastUtil.showToast(2131099937);
						return;
					}
					if (backPicPath == null) {
						ToastUtil.showToast(2131099932);
						return;
					}
				} else {
					// photos are optional, but both sides or none
					if (backPicPath != null && frontPicPath == null) {
						ToastUtil.showToast(2131099937);
						return;
					}
					if (frontPicPath != null && backPicPath == null) {
						ToastUtil.showToast(2131099932);
						return;
					}
				}
				// The button is disabled and progress shown before the request is sent.
				header.getRightButton().setEnabled(false);
				showProgressLoading();
				CertifyApi.submitCertifyInfo(name, idNumber, frontPicPath, backPicPath, new CertifySubmitCallback(this));
			}
		}
	}

	@Override
	public final void initHeader() {
		super.initHeader();
		header.getTitleTextView().setText(R.string.certify_title);
		header.getRightButton().setText(R.string.submit);
        header.getRightButton().setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certify);
		nameEdit = (MYDeleteEditText) findViewById(R.id.name_edit);
		nameEdit.setLabelName(R.string.certify_name);
		nameEdit.setHideText(R.string.certify_hint_name);
        nameEdit.setTextviewStyle(14, R.color.special_text_color, 
                14, R.color.base_font_blue);

		idEdit = (MYDeleteEditText) findViewById(R.id.ID_edit);
		idEdit.setLabelName(R.string.certify_id);
		idEdit.setHideText(R.string.certify_hint_id);
        idEdit.setTextviewStyle(14, R.color.special_text_color,
                14, R.color.base_font_blue);

		frontPhotoButton = findViewById(R.id.front_photo_button);

		frontPhotoView = (SimpleDraweeView) findViewById(R.id.front_photo_view);

		backPhotoButton = findViewById(R.id.back_photo_button);

		backPhotoView = (SimpleDraweeView) findViewById(R.id.back_photo_view);
		messageText = (TextView) findViewById(R.id.message_text);

		loadingView = (PageLoadingView) findViewById(R.id.page_loading_view);
		View certifyLayout = findViewById(R.id.certify_layout);
		loadingView.setContentView(certifyLayout);

		frontPhotoButton.setOnClickListener(this);
		backPhotoButton.setOnClickListener(this);

		loadingView.subscribeRefreshEvent(this);

		// The name pattern admits only characters from U+4E00 to U+9FA5, and the ID pattern only
		// digits and X or x. The numbers 8 and 18 and the message resource also go to
		// RegexInputFilter.
		nameEdit.getEditText().setFilters(new InputFilter[]{new RegexInputFilter("[\u4e00-\u9fa5]+", 8, R.string.input_name_error)});
		idEdit.getEditText().setFilters(new InputFilter[]{new RegexInputFilter("[\\dXx]+", 18, R.string.input_id_error)});

	    initHeader();
		disableLongClick(nameEdit.getEditText());
		disableLongClick(idEdit.getEditText());

		Intent intent = getIntent();
		// Read in onCreate, before onResume, where the info request whose reply uses these flags
		// may start.
		needPhoto = intent.getBooleanExtra("need_photo", false);
		showPhoto = intent.getBooleanExtra("show_photo", false);

	}

	@Override
	public void onClick(View v) {
		// The tapped button stays disabled until onResume enables it again, so a double tap cannot
		// open two screens. With no path yet, a capture starts; with a path, the viewer opens.
		switch (v.getId()) {
		case R.id.front_photo_button: {
			frontPhotoButton.setEnabled(false);
			if (frontPicPath == null) {
				ActivityNavigator.startTakeCertificatePhoto(this, true);
			} else {
				ActivityNavigator.startCertificatePhoto(this, frontPicPath, true);
			}
			break;
		}
		case R.id.back_photo_button: {
			backPhotoButton.setEnabled(false);
			if (backPicPath == null) {
				ActivityNavigator.startTakeCertificatePhoto(this, false);
			} else {
				ActivityNavigator.startCertificatePhoto(this, backPicPath, false);
			}
			break;
		}
		}
	}

	public void onEventErrorRefresh() {
		recordChannel();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			String picPath = intent.getStringExtra("PhotoPath");
			boolean currentFlag = intent.getBooleanExtra("FrontSide", true);
			if (!TextUtils.isEmpty(picPath)) {
				if (currentFlag) {
					frontPicPath = picPath;
				} else {
					backPicPath = picPath;
				}

				SimpleDraweeView photoView = currentFlag ? frontPhotoView
						: backPhotoView;
				if (!picPath.startsWith("http")) {
					picPath = "file://" + picPath;
				}
				ImageLoader.loadImage(picPath, photoView);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
        // Saved so onResume can tell whether a login happened while away.
        wasLoggedIn = UserSession.isLoggedIn();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both photo buttons are enabled on every resume, undoing the disable in onClick.
		frontPhotoButton.setEnabled(true);
		backPhotoButton.setEnabled(true);

        // Returning logged in, as at the last pause, fetches nothing; the branches below cover the
        // two cases that do fetch.
        if (UserSession.isLoggedIn() && (wasLoggedIn == null || wasLoggedIn != true)) {
            // logged in now, but not at the last pause
            recordChannel();
        } else if (!UserSession.isLoggedIn() && wasLoggedIn == null) {
            //首次使用
            recordChannel();
        }
	}
}
