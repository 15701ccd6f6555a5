package com.mia.miababy.module.sns.old;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PostSubject;

/**
 * The subject published: the screen hands it on; whatever the answer, the wait ends.
 */
final class PublishResultCallback extends ApiCallbacks.ResponseCallback<PostSubject> {
	final PublishPictureActivity activity;

	PublishResultCallback(PublishPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.dismissProgressLoading();
		activity.publishButton.setClickable(true);
	}

	@Override
	public final void onSuccess(BaseDTO result) {
		PostSubject dto = (PostSubject) result;
		if (dto.content != null && dto.content.subject_info != null) {
			activity.onPublishSuccess(dto.content.subject_info);
		}
	}
}
