/*
 * Fills MiBeanPlayFragment's items with one page of Mi-land coupon results, putting the banner
 * first on page 1. A response without a list stops paging through markLoaded. Errors always switch
 * to the network error view and show a toast, whatever is already loaded.
 */
package com.mia.miababy.module.personal.member;


import com.mia.miababy.dto.BaseDTO;
import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.MemberMiLandListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class MiBeanPlayListCallback extends ApiCallbacks.ResponseCallback<MemberMiLandListDTO> {
    final MiBeanPlayFragment fragment;
    final int page;

    MiBeanPlayListCallback(MiBeanPlayFragment miBeanPlayFragment, int i) {
        this.fragment = miBeanPlayFragment;
        this.page = i;
    }

    @Override
    public final void onData(MemberMiLandListDTO memberMiLandListDTO) {
        // When the list data is missing, page 1 gets a bare MYData entry, then the fragment is
        // marked loaded and page stays unchanged.
        if (memberMiLandListDTO == null || memberMiLandListDTO.content == null || memberMiLandListDTO.content.mialand_coupon_list == null) {
            if (this.page == 1) {
                this.fragment.items.add(new MYData());
            }
            MiBeanPlayFragment.markLoaded(this.fragment);
            return;
        }
        // On page 1 the list is rebuilt: old items are cleared, the banner is added first when
        // present, and then the coupons follow.
        if (this.page == 1) {
            this.fragment.items.clear();
        }
        if (this.page == 1 && memberMiLandListDTO.content.banner != null) {
            this.fragment.items.add(memberMiLandListDTO.content.banner);
        }
        this.fragment.items.addAll(memberMiLandListDTO.content.mialand_coupon_list);
        this.fragment.adapter.notifyDataSetChanged();
        // The next request asks for the following page; for example, 3 after page 2 arrives.
        this.fragment.page = this.page + 1;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each request start switches the page view back to content, hiding an earlier network
        // error.
        this.fragment.pageLoadingView.showContent();
        MiBeanPlayFragment.resetLoading(this.fragment);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        MemberMiLandListDTO memberMiLandListDTO = (MemberMiLandListDTO) baseDTO;
        super.onAlert(memberMiLandListDTO);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.fragment.pageLoadingView.showNetworkError();
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
