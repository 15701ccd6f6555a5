/*
 * Handles the recommendation list request for PlusShopRecommandFragment: it fills the fragment's
 * items, clears its loading flag and switches its page view between content and the network error
 * page.
 */
package com.mia.miababy.module.plus.shop;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewPlusCommunityDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

/**
 * Appends recommendation data to the fragment's items and notifies its adapter; it never clears
 * them.
 */
final class PlusShopRecommandCallback extends ApiCallbacks.ResponseCallback{
    final PlusShopRecommandFragment fragment;
    PlusShopRecommandCallback(PlusShopRecommandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO baseDto) {
        NewPlusCommunityDto communityDto = (NewPlusCommunityDto)baseDto;
        // A non-empty list is followed by one FooterItem; an empty or missing list adds a bare
        // MYData instead, so every reply grows items by at least one entry.
        if(communityDto.content != null && communityDto.content.community_info_list != null && !communityDto.content.community_info_list.isEmpty()){
            this.fragment.items.addAll(communityDto.content.community_info_list);
            this.fragment.items.add(this.fragment.new FooterItem());
        }else {
            this.fragment.items.add(new MYData());
        }
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.loading = false;
        this.fragment.pageView.showContent();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // Besides the error page, a toast reports the network failure; items are left unchanged.
        this.fragment.pageView.showNetworkError();
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onAlert(BaseDTO baseDto) {
        super.onAlert(baseDto);
    }
}
