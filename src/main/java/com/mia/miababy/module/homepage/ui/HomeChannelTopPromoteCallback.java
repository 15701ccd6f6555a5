/*
 * Passes the top promotes response to the channel fragment twice. The raw promotes field goes to
 * showTopPromote, and the getter's result goes to the static showPromotes.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopPromotesDTO;

final class HomeChannelTopPromoteCallback extends ApiCallbacks.ResponseCallback {
    final HomeChannelFragment fragment;

    HomeChannelTopPromoteCallback(HomeChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO obj) {
        TopPromotesDTO dto = (TopPromotesDTO) obj;
        fragment.showTopPromote(dto.promotes);
        HomeChannelFragment.showPromotes(fragment, dto.getPromotes());
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
