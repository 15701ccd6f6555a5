/*
 * Fills the discuss filter fragment's ad banner from a group-search ad response. The banner is
 * hidden when the response has no ads; otherwise it is shown with one picture URL per ad.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.GroupSearchAdList;
import com.mia.miababy.model.MyGroupAdvertismentInfo;

import java.util.ArrayList;

final class DiscussAdCallback extends ApiCallbacks.ResponseCallback<GroupSearchAdList> {

    final MYGroupDiscussFilterFragment fragment;

    DiscussAdCallback(MYGroupDiscussFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onData(GroupSearchAdList data) {
        // A missing response, content or list, or an empty list, counts as no ads. The banner is
        // then hidden and fragment.ads keeps what it held.
        if (data == null || data.content == null || data.content.ad_list == null || data.content.ad_list.isEmpty()) {
            fragment.adBanner.setVisibility(View.GONE);
        } else {
            fragment.adBanner.setVisibility(View.VISIBLE);
            // The first ad's picture ratio is applied to the whole banner, so every picture is
            // laid out at that ratio.
            fragment.adBanner.setContentAspectRatio(data.content.ad_list.get(0).ad_pic.getAspectRatio());
            ArrayList<String> urls = new ArrayList<String>();
            for (MyGroupAdvertismentInfo info : data.content.ad_list) {
                urls.add(info.ad_pic.getUrl());
            }
            fragment.adBanner.setData(urls);
            // Ads are appended to whatever fragment.ads already holds rather than replacing it.
            fragment.ads.addAll(data.content.ad_list);
        }
    }
}
