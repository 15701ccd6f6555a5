/*
 * Shows or hides HomeListFragment's recommend float from a recommend-float response. Otherwise the
 * view receives the data and showIfNeeded decides whether it appears. The base callback's error
 * display is turned off.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeRecommendFloatDTO;

final class ListFloatCallback extends ApiCallbacks.ResponseCallback {
    final HomeListFragment fragment;

    ListFloatCallback(HomeListFragment homeListFragment) {
        this.fragment = homeListFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeRecommendFloatDTO.HomeRecommendFloatInfo homeRecommendFloatInfo = ((HomeRecommendFloatDTO) baseDTO).content;
        // Null content hides the float.
        if (homeRecommendFloatInfo == null) {
            this.fragment.recommendView.setVisibility(View.GONE);
            return;
        }
        // Data is set before showIfNeeded so the visibility check uses the new content.
        this.fragment.recommendView.setData(homeRecommendFloatInfo);
        this.fragment.recommendView.showIfNeeded();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
