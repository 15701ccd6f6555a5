package com.mia.miababy.module.sns.old;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LabelListDto;

/**
 * The recommended labels, offered as tags to choose.
 */
final class RecommendLabelCallback extends ApiCallbacks.ResponseCallback<LabelListDto> {
	final PublishPictureActivity activity;

	RecommendLabelCallback(PublishPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseDTO result) {
		activity.showRecommendTags(((LabelListDto) result).getLabels());
	}
}
