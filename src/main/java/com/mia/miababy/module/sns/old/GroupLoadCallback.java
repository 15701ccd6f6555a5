package com.mia.miababy.module.sns.old;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;

/**
 * The publishing setup: its prompt becomes the text's hint.
 */
final class GroupLoadCallback extends ApiCallbacks.ResponseCallback<PublishInitInfoDTO> {
	final PublishPictureActivity activity;

	GroupLoadCallback(PublishPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseDTO result) {
		PublishInitInfoDTO dto = (PublishInitInfoDTO) result;
		if (dto.content != null && dto.content.publish_text != null) {
			activity.setEditHint(dto.content.publish_text);
		}
	}
}
