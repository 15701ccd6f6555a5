package com.mia.miababy.module.plus.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.PlusWechatInfo;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The mentor page's QR tab: the member's WeChat code and QR image. A picked image is uploaded at
 * once; saving sends the code with the uploaded image's url. Leaving with changes not saved asks
 * first.
 */
public class MyQrCodeFragment extends BaseFragment implements View.OnClickListener, TextWatcher {

    private static final int REQUEST_CAMERA = 10028;

    EditText wechatEdit;
    SimpleDraweeView qrImageView;
    View uploadContainer;
    View placeholderContainer;
    View submitButton;
    MYProgressDialog progressDialog;
    String wechatCode;
    String qrCodeUrl;
    String uploadedPicPath;

    @Override
    public int getLayoutResId() {
        return R.layout.plus_my_qr_code_fragment;
    }

    @Override
    public void initView(View view) {
        wechatEdit = (EditText) view.findViewById(R.id.wechat_code);
        qrImageView = (SimpleDraweeView) view.findViewById(R.id.qrCode_image);
        uploadContainer = view.findViewById(R.id.upload_container);
        placeholderContainer = view.findViewById(R.id.placeholder_container);
        submitButton = view.findViewById(R.id.submit_button);
        PlusWechatInfo info = UserSession.isLoggedIn() ? UserSession.getCurrentUser().plus_wechat_info : null;
        if (info != null) {
            wechatEdit.append(info.wechat_code == null ? "" : info.wechat_code);
            if (!TextUtils.isEmpty(info.wechat_qr_code)) {
                qrCodeUrl = info.wechat_qr_code;
                ImageHelper.displayThumbnail(qrCodeUrl, qrImageView);
                uploadContainer.setVisibility(View.VISIBLE);
                placeholderContainer.setVisibility(View.GONE);
            }
        }
        // Nothing to save until the code is edited or another image is uploaded.
        submitButton.setEnabled(false);
        wechatEdit.addTextChangedListener(this);
        qrImageView.setOnClickListener(this);
        placeholderContainer.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        progressDialog = new MYProgressDialog(getActivity());
    }

    /** The page's data is the signed-in member's, read in initView: nothing to request. */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            saveWechatInfo();
        } else {
            CameraActivity.CameraOptions options = new CameraActivity.CameraOptions();
            options.flagF = true;
            ActivityLauncher.openCamera(getActivity(), REQUEST_CAMERA, options);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMediaFile> files = (List<LocalMediaFile>) data.getSerializableExtra("output");
        if (files == null || files.isEmpty()) {
            return;
        }
        uploadedPicPath = files.get(0).path;
        progressDialog.show();
        PicUploadApi.uploadPic(uploadedPicPath, new QrUploadListener(this), UploadPicType.user_verify);
    }

    final void saveWechatInfo() {
        wechatCode = wechatEdit.getText().toString().trim();
        progressDialog.show();
        PlusApi.submitPlusInfo(wechatCode, "", qrCodeUrl, new QrSaveCallback(this));
    }

    /**
     * The confirm button goes to the teacher tab; empty texts keep the dialog's own confirm and
     * cancel.
     */
    final MYAlertDialog showAlertDialog(String title, String message, String confirmText, String cancelText) {
        MYAlertDialog dialog = new MYAlertDialog(getActivity(), title);
        dialog.setMessage(message);
        dialog.setPositiveButton(TextUtils.isEmpty(confirmText) ? getString(R.string.confirm) : confirmText, new ResetEventClickListener(this));
        dialog.setNegativeButton(TextUtils.isEmpty(cancelText) ? getString(R.string.cancel) : cancelText, null);
        return dialog;
    }

    /**
     * Leaves the tab for the given page (type 0: back, the screen closes; type 1: a tab click). With
     * changes not saved, asks whether to save them first.
     */
    final void onLeave(int type, int page) {
        TypeHolders.IndexHolder event = new TypeHolders.IndexHolder();
        event.value = page;
        if (!submitButton.isEnabled()) {
            EventBus.getDefault().post(event);
            return;
        }
        MYAlertDialog dialog = new MYAlertDialog(getActivity(), getString(R.string.mymia_plus_wechat));
        dialog.setMessage(getString(R.string.mymia_plus_wechat_unsaved));
        dialog.setPositiveButton(R.string.save, new ActionClickListener(this, type, event, dialog));
        dialog.setNegativeButton(R.string.mymia_plus_wechat_discard, new ConfirmClickListener(this, dialog, type, event));
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        submitButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
