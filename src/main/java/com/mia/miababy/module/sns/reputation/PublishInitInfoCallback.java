/*
 * Applies the publish-setup response to the publish screen. The minimum word count, the minimum
 * picture count and the hint text are copied over, and then the content hint is refreshed. An
 * optional reward text is stored. An optional banner is sized, tagged with its link and loaded. A
 * null response or content changes nothing.
 */
package com.mia.miababy.module.sns.reputation;

import android.text.TextUtils;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.model.MYBannerInfo;

final class PublishInitInfoCallback extends ResponseCallback<PublishInitInfoDTO> {
    final PublishReputationActivity activity;

    PublishInitInfoCallback(PublishReputationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        PublishInitInfoDTO result = (PublishInitInfoDTO)dto;
        if (result == null) {
            return;
        }
        PublishInitInfoDTO.PublishInitInfo data = result.content;
        if (data != null) {
            this.activity.minWordCount = data.char_count;
            this.activity.minPicCount = data.image_count;
            this.activity.hintText = data.publish_text;
            // This runs after the three fields are set, so the hint is rebuilt from the new
            // values.
            this.activity.updateContentHint();
            // An empty reward text leaves any earlier extraInfo in place.
            if(!TextUtils.isEmpty(data.issue_reward)) {
                this.activity.extraInfo = data.issue_reward;
            }
            MYBannerInfo banner = data.issue_tip_url;
            if(banner != null && banner.pic != null) {
                this.activity.bannerView.setAspectRatio(banner.pic.getAspectRatio());
                this.activity.bannerView.setTag(banner.url);
                ImageHelper.displayResized(banner.pic.getUrl(), this.activity.bannerView, banner.pic.getWidth(), banner.pic.getHeight());
            }
        }

    }
}
