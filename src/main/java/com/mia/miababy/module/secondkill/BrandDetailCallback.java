/*
 * Applies the brand category detail reply to SecondKillBrandDetailFragment. onStart ends the
 * pull-to-refresh and calls clearLoading. Success stores the share info and rule URL, passes the
 * content to onDataLoaded and shows the header's right buttons. Failure hides those buttons and
 * shows either a full-page error or a toast.
 */
package com.mia.miababy.module.secondkill;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillBrandCategoryDetailDto;
import com.mia.miababy.utils.AppUtils;

final class BrandDetailCallback extends ApiCallbacks.ResponseCallback<SecondKillBrandCategoryDetailDto> {
    final SecondKillBrandDetailFragment fragment;

    BrandDetailCallback(SecondKillBrandDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        // With no items loaded, the whole page switches to the error view; with items already
        // shown, only a toast appears and the list stays visible.
        if (fragment.adapter.getItems().isEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
        SecondKillBrandDetailFragment.setRightContainerVisible(fragment,false);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        final SecondKillBrandCategoryDetailDto baseDTO = (SecondKillBrandCategoryDetailDto) dto;
        // A reply with null content changes nothing, and the loading view stays as it was.
        if (baseDTO.content != null) {
            fragment.loadingView.showContent();
            fragment.shareContent = baseDTO.content.shareInfo;
            fragment.jumpUrl = baseDTO.content.secKillRuleUrl;
            SecondKillBrandDetailFragment.onDataLoaded(fragment, baseDTO.content);
            SecondKillBrandDetailFragment.setRightContainerVisible(fragment, true);
        }
    }

    @Override
    public final void onStart() {
        fragment.listView.onRefreshComplete();
        SecondKillBrandDetailFragment.clearLoading(fragment);
    }
}
