/*
 * Response handler for the top-promotes request of HomeHeaderView. It casts the response to
 * TopPromotesDTO and hands the same promotes object to the header as ad images, promote config and
 * promote column rows. It then calls showNewerGuideIfNeeded.
 */
package com.mia.miababy.module.homepage.view;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopPromotesDTO;

final class HeaderPromotesCallback extends ApiCallbacks.ResponseCallback {
    final HomeHeaderView headerView;

    HeaderPromotesCallback(HomeHeaderView homeHeaderView) {
        this.headerView = homeHeaderView;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // The cast assumes the response is a TopPromotesDTO; any other BaseDTO subclass throws
        // ClassCastException.
        TopPromotesDTO topPromotesDTO = (TopPromotesDTO) baseDTO;
        this.headerView.setAdImageData(topPromotesDTO.promotes);
        this.headerView.setHeaderPromotesConfig(topPromotesDTO.promotes);
        HomeHeaderView.showPromoteColumn(this.headerView, topPromotesDTO.getPromotes(), topPromotesDTO.promotes.row_num);
        HomeHeaderView.showNewerGuideIfNeeded(this.headerView);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
