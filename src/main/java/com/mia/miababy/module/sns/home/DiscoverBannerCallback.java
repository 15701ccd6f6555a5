/*
 * Handles the discover-banner response. When the content reports something to show, the banner is
 * made visible and its selected-topics and hot-topic sections are bound, the hot-topic list with a
 * height of 87dp.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupFindIndexDto;

final class DiscoverBannerCallback extends ApiCallbacks.ResponseCallback {
    final MYGroupDiscoverNewBanner banner;

    DiscoverBannerCallback(MYGroupDiscoverNewBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        GroupFindIndexDto dto = (GroupFindIndexDto) data;
        super.onSuccess(dto);
        boolean hasContent = dto.content != null && dto.content.hasContent();
        if (hasContent) {
            banner.setVisibility(View.VISIBLE);
            banner.selectedTopics.bind(dto.content.find_title, dto.content.find_banner);
            banner.hotTopic.setListHeight(UiUtils.dpToPx(87.0f));
            banner.hotTopic.bind(dto.content.topic_title, dto.content.topic_banner);
        }

        // The listener hears the outcome even when there is no content, so it can react to an
        // empty banner; in that case the banner's visibility is left as it was.
        if(banner.requestListener != null) {
            banner.requestListener.onBannerRequestResult(hasContent);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The answer has arrived: later loads may request again.
        banner.requesting = false;
    }

}
