package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MoreActivitiesProductDTO;

/**
 * Appends one page of extra products and advances the page counter, or reports that there is
 * nothing more.
 */
final class LoadMoreCallback extends ApiCallbacks.ResponseCallback<MoreActivitiesProductDTO> {
    final BrandDetailActivityOld activity;

    LoadMoreCallback(BrandDetailActivityOld brandDetailActivityOld) {
        this.activity = brandDetailActivityOld;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // A null response does nothing at all.
        if (baseDTO != null) {
            MoreActivitiesProductDTO moreActivitiesProductDTO = (MoreActivitiesProductDTO)baseDTO;
            if (moreActivitiesProductDTO.content != null && moreActivitiesProductDTO.content.items != null
                                                            && !moreActivitiesProductDTO.content.items.isEmpty()) {
                // The section header item goes in only before the first page, so it appears once
                // above all pages.
                if (activity.pageNumber == 1)
                    activity.extraProducts.add(this.activity.new ExtraSectionItem(2));
                // The counter moves on only when items arrived; an empty page leaves it and calls
                // onNoMoreProducts instead.
                activity.pageNumber = 1 + activity.pageNumber;
                activity.extraProducts.addAll(moreActivitiesProductDTO.content.items);
                activity.requestAdapter.notifyDataSetChanged();
            } else {
                activity.onNoMoreProducts();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.showLoadingMore();
    }
}
