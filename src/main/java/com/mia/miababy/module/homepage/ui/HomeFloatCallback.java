/*
 * Shows or hides HomeFragment's recommend float from a recommend-float response. Null content
 * hides the view. Otherwise the view receives the data and showIfNeeded decides whether it
 * appears.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeRecommendFloatDTO;

final class HomeFloatCallback extends ApiCallbacks.ResponseCallback {
    final HomeFragment fragment;

    HomeFloatCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeRecommendFloatDTO.HomeRecommendFloatInfo homeRecommendFloatInfo = ((HomeRecommendFloatDTO) baseDTO).content;
        // Empty content hides the float.
        if (homeRecommendFloatInfo == null) {
            this.fragment.recommendView.setVisibility(View.GONE);
            return;
        }
        // setData must come before showIfNeeded so the check sees the new content.
        this.fragment.recommendView.setData(homeRecommendFloatInfo);
        this.fragment.recommendView.showIfNeeded();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
