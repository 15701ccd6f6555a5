package com.mia.miababy.module.sns.publish.main;

import android.text.TextUtils;
import android.view.View;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.model.MYBannerInfo;

/**
 * Fills the publish screen with its initial settings.
 */
final class LoadActiveCallback extends ApiCallbacks.ResponseCallback<PublishInitInfoDTO> {
	final PublishActivity activity;
	LoadActiveCallback(PublishActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onSuccess(BaseDTO dto) {
		PublishInitInfoDTO content = (PublishInitInfoDTO)dto;
		// A missing reply or content leaves the screen unchanged.
		if(content == null || content.content == null) return;

		PublishInitInfoDTO.PublishInitInfo item = content.content;
		this.activity.confirmTip = item.confirm_doc;

		MYBannerInfo bannerInfo = item.issue_tip_url;

		// A preset item locks the relation list to that one product.
		this.activity.relationReadOnly = item.item_info != null;
		if(this.activity.relationReadOnly) {
			activity.relationProducts.add(item.item_info.convert());
			this.activity.refreshRelationList();
		}

		// Server hint text shows in pink; otherwise the default hint and colors return.
		if(!TextUtils.isEmpty(item.publish_text)) {
			this.activity.contentEdit.setHint(item.publish_text);
			this.activity.contentEdit.setHintTextColor(0xFFFA4B9B);
		} else {
			this.activity.contentEdit.setHint(R.string.publish_content_hint);
			this.activity.contentEdit.setHintTextColor(this.activity.hintColors);
		}

		// With an activity id only the first active is used, and its limit hint overrides the hint
		// above.
		if(!TextUtils.isEmpty(this.activity.activeId)) {
			if(item.current_actives != null && !item.current_actives.isEmpty()) {
				this.activity.active = item.current_actives.get(0);
				String contentHint = PublishActivity.buildActiveLimitHint(activity.active);
				if (!TextUtils.isEmpty(contentHint)) {
					this.activity.contentEdit.setHint(contentHint);
					this.activity.contentEdit.setHintTextColor(0xFFFA4B9B);
				} else {
					this.activity.contentEdit.setHint(R.string.publish_content_hint);
					this.activity.contentEdit.setHintTextColor(this.activity.hintColors);
				}
			}
		} else {
			// Without an activity id the list of actives is shown for choosing.
			this.activity.activeListView.showActives(item.active_title, item.current_actives);
		}

		this.activity.labelView.appendLabels(item.labels);

		// The banner shows only with a picture; its tag holds the target URL.
		if(bannerInfo != null && bannerInfo.pic != null) {
			this.activity.banner.setVisibility(View.VISIBLE);
			this.activity.banner.setTag(bannerInfo.url);
			this.activity.banner.setAspectRatio(bannerInfo.pic.getAspectRatio());
			ImageHelper.display(bannerInfo.pic.getUrl(), this.activity.banner);
		} else {
			this.activity.banner.setVisibility(View.GONE);
		}

	}
}
