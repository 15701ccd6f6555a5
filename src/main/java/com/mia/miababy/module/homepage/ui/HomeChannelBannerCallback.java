/*
 * Turns the channel banner response into carousel data and a notice strip on the channel fragment.
 * Each banner info becomes a picture URL and link pair. The carousel's aspect ratio comes from the
 * first banner's picture size, and the notice container is shown only when notices exist.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ChannelBannerDTO;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;
import java.util.List;

final class HomeChannelBannerCallback extends ApiCallbacks.ResponseCallback {
    final HomeChannelFragment fragment;

    HomeChannelBannerCallback(HomeChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO obj) {
        ChannelBannerDTO dto = (ChannelBannerDTO) obj;

        //banners
        List<MYBannerData> bannerList = null;
        List<MYBannerInfo> bannerInfos = dto.getBanners();
        if (bannerInfos != null && !bannerInfos.isEmpty()) {
            bannerList = new ArrayList<MYBannerData>();
            for (MYBannerInfo info : bannerInfos) {
                MYBannerData data = new MYBannerData(info.pic.getUrl(), info.url);
                bannerList.add(data);
            }
            // Only the first picture sets the ratio, so a 750 by 300 first picture sets it for
            // every slide.
            fragment.bannerView.setBannerRatio(bannerInfos.get(0).pic.getWidth(), bannerInfos.get(0).pic.getHeight());
        }
        fragment.bannerView.resetBannerData(bannerList);

        //notice
        ArrayList<ChannelBannerDTO.NoticeInfo> noticeList = dto.getNoticeList();
        fragment.noticeContainer.setVisibility(noticeList == null || noticeList.isEmpty() ? View.GONE : View.VISIBLE);
        // The notice view gets the list even when its container is hidden, null included.
        fragment.noticeView.setData(noticeList);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}
