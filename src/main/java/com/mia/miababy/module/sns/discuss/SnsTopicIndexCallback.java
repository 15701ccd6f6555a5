package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupBannerDto;

/**
 * Puts the banner in front of the topic list as its first item when banners exist.
 */
final class SnsTopicIndexCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussListFragment fragment;

    SnsTopicIndexCallback(SNSDiscussListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        GroupBannerDto groupBannerDto = (GroupBannerDto) baseDTO;
        if (!(groupBannerDto == null || groupBannerDto.content == null || groupBannerDto.content.banner_info == null || groupBannerDto.content.banner_info.isEmpty())) {
            this.fragment.bannerItem = this.fragment.new BannerItem(groupBannerDto.content.banner_info);
            // Index 0 keeps the banner above topics, but a later page 1 topic load clears the list
            // and drops it.
            this.fragment.dataList.add(0, this.fragment.bannerItem);
        }
        this.fragment.adapter.notifyDataSetChanged();
    }
}
