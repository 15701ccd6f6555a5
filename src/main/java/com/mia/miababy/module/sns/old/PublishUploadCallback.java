package com.mia.miababy.module.sns.old;

import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.utils.ToastUtils;

/**
 * The picture is up: its id is kept (a retry does not upload again) and the subject is published.
 */
final class PublishUploadCallback implements PicUploadApi.UploadCallback {
	final PublishPictureActivity activity;

	PublishUploadCallback(PublishPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUploadResult(String data, boolean result) {
		if (result) {
			activity.uploadId = data;
			activity.publishSubject();
		} else {
			activity.dismissProgressLoading();
			activity.publishButton.setClickable(true);
			ToastUtils.show(R.string.netwrok_error_hint);
		}
	}
}
