package com.mia.miababy.module.homepage.view;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopPromotesDTO;

/**
 * Applies top promotes to the header. The header data is set before the promote list is refreshed.
 * Failures stay silent.
 */
final class HeaderPromotesCallback extends ApiCallbacks.ResponseCallback {
    final HomeHeaderView headerView;

    HeaderPromotesCallback(HomeHeaderView homeHeaderView) {
        this.headerView = homeHeaderView;
    }

    @Override
    public final void onRequestSuccess(BaseDTO baseDTO) {
        TopPromotesDTO topPromotesDTO = (TopPromotesDTO) baseDTO;
        this.headerView.setAdImageData(topPromotesDTO.promotes);
        this.headerView.setHeaderPromotesConfig(topPromotesDTO.promotes);
        // The row count from the response decides how the promotes are laid out.
        HomeHeaderView.setPromotes(this.headerView, topPromotesDTO.getPromotes(), topPromotesDTO.promotes.row_num);
        HomeHeaderView.refreshPromotes(this.headerView);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
