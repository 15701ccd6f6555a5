/*
 * Handles one page of the brand set list for SecondKillBrandListFragment, whose pageNo is the page
 * just requested. Success gives the list to the adapter with that page number, stores the share
 * info and rule URL, and then either moves to the next page or marks the end. An error or alert
 * shows a full error view on page 1 and a load-more failure on later pages.
 */
package com.mia.miababy.module.secondkill;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillBrandSetDTO;

final class BrandSetCallback extends ApiCallbacks.ResponseCallback<SecondKillBrandSetDTO> {
    final SecondKillBrandListFragment fragment;

    BrandSetCallback(SecondKillBrandListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        super.onSuccess(dto);
        SecondKillBrandListFragment.clearRequesting(this.fragment);

        final SecondKillBrandSetDTO setDTO = (SecondKillBrandSetDTO)dto;
        SecondKillBrandSetDTO.SecondKillBrandSetWarpper setWarpper = setDTO.content;

        // A null or empty list means there are no more pages.
        this.fragment.isEnd = setWarpper.brandSetList == null || setWarpper.brandSetList.isEmpty();
        this.fragment.adapter.updateData(setWarpper.brandSetList, this.fragment.pageNo);

        this.fragment.shareContent = setWarpper.share_info;
        this.fragment.shareUrl = setWarpper.ruleUrl;

        // Example: page 1 with results sets pageNo to 2 for the next request. Page 1 with no
        // results and an empty adapter shows the header view instead of the load-more end footer.
        if (!this.fragment.isEnd) {
            this.fragment.pageNo++;
            this.fragment.adapter.loadMoreComplete();
        } else {
            if (this.fragment.pageNo == 1 && this.fragment.adapter.getData().isEmpty()) {
                this.fragment.adapter.showHeaderView();
            } else {
                this.fragment.adapter.loadMoreEnd(false);
            }
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        showLoadError();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        showLoadError();
    }

    private void showLoadError() {
        // The requesting state is cleared on failure as well as on success.
        SecondKillBrandListFragment.clearRequesting(this.fragment);
        if (this.fragment.pageNo == 1) {
            this.fragment.adapter.showErrorView();
        } else {
            this.fragment.adapter.loadMoreFail();
        }
    }
}
