package com.mia.miababy.module.personal.member;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.MemberBannerDto;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

/**
 * Shows the member banners, sized by the first one's picture; none hides the banner.
 */
final class MemberBannerCallback extends ApiCallbacks.ResponseCallback<MemberBannerDto> {
    final MemberBannerView view;

    MemberBannerCallback(MemberBannerView view) {
        this.view = view;
    }

    @Override
    public final void onData(MemberBannerDto dto) {
        if (dto.content == null || dto.content.banner == null || dto.content.banner.length == 0) {
            view.resetBannerData(null);
            return;
        }
        ArrayList<MYBannerData> banners = new ArrayList<MYBannerData>();
        for (MYBannerInfo info : dto.content.banner) {
            banners.add(MYBannerData.fromBannerInfo(info));
        }
        MYBannerInfo first = dto.content.banner[0];
        if (first.pic != null) {
            view.setBannerRatio(first.pic.getWidth(), first.pic.getHeight());
        }
        view.resetBannerData(banners);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
