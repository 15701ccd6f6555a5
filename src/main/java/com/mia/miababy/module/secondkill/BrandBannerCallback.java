/*
 * Fills the banner strip of SecondKillBrandIndexFragment from the seckill banner reply. When the
 * list has entries, the strip takes the first picture's aspect ratio and gets every picture URL. A
 * tap then opens the link of the banner that was tapped. With no entries the strip is hidden, and
 * errors go only to the base callback.
 */
package com.mia.miababy.module.secondkill;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillBannerDTO;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.SecondKillBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

final class BrandBannerCallback extends ApiCallbacks.ResponseCallback<SecondKillBannerDTO> {
    final SecondKillBrandIndexFragment fragment;

    BrandBannerCallback(SecondKillBrandIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        final SecondKillBannerDTO bannerDTO = (SecondKillBannerDTO)dto;
        // A null content, a null list or an empty list all hide the strip, so get(0) below runs
        // only on a non-empty list.
        if (bannerDTO.content != null && bannerDTO.content.seckill_banner_list != null && !bannerDTO.content.seckill_banner_list.isEmpty()) {
            this.fragment.bannerView.setContentAspectRatio(bannerDTO.content.seckill_banner_list.get(0).pic.getAspectRatio());
            this.fragment.bannerView.setVisibility(View.VISIBLE);
            BannerView bannerView = this.fragment.bannerView;
            SecondKillBannerInfo bannerInfo = bannerDTO.content;
            // URLs keep the order of seckill_banner_list, so the position the banner view reports
            // on a click is the matching index into that list.
            ArrayList<String> urls = new ArrayList<>();
            for (MYBannerInfo info : bannerInfo.seckill_banner_list) {
                urls.add(info.pic.getUrl());
            }
            bannerView.setData(urls);
            this.fragment.bannerView.setOnItemClickListener(i -> openBannerLink(bannerDTO, i));
        } else {
            this.fragment.bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the entry up by click position in the DTO that the listener captured, records the
     * click with the entry's url, then opens that url from the fragment's activity.
     */
    private void openBannerLink(SecondKillBannerDTO bannerDTO, final int i) {
        final MYBannerInfo bannerInfo = bannerDTO.content.seckill_banner_list.get(i);
        EventTracker.onEventSecondKillBannerClick(bannerInfo.url);
        ActivityLauncher.openUrl((Context) this.fragment.getActivity(), bannerInfo.url);
    }
}
