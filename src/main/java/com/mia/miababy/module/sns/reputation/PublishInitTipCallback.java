/*
 * Handles the publish-setup response like PublishInitInfoCallback, but without the reward text.
 * The minimum word count, the minimum picture count and the hint text are copied to the activity,
 * and the content hint is refreshed. A banner that has a picture is sized, tagged with its link
 * and loaded. A null response or content changes nothing.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.model.MYBannerInfo;

final class PublishInitTipCallback extends ResponseCallback<PublishInitInfoDTO> {
    final PublishReputationActivity activity;

    PublishInitTipCallback(PublishReputationActivity activity) {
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
        if (data == null) {
            return;
        }
        MYBannerInfo banner = data.issue_tip_url;
        this.activity.minWordCount = data.char_count;
        this.activity.minPicCount = data.image_count;
        this.activity.hintText = data.publish_text;
        this.activity.updateContentHint();
        // Banner info without a picture leaves the banner view as it was.
        if(banner != null && banner.pic != null) {
            this.activity.bannerView.setAspectRatio(banner.pic.getAspectRatio());
            this.activity.bannerView.setTag(banner.url);
            ImageHelper.displayResized(banner.pic.getUrl(), this.activity.bannerView, banner.pic.getWidth(), banner.pic.getHeight());
        }

    }
}
