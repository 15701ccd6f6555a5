/*
 * Applies each page of a ranking's item list to TopListIndexFragment, reading and writing its page
 * and isLoading fields and its adapter. Page 1 replaces the adapter data and later pages append to
 * it. The page counter advances only after a non-empty page.
 */
package com.mia.miababy.module.toplist;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopListItemListDTO;

final class TopListIndexItemListCallback extends ApiCallbacks.ResponseCallback<TopListItemListDTO> {

    final TopListIndexFragment fragment;
    TopListIndexItemListCallback(TopListIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseDTO data) {
        super.onSuccess(data);

        final TopListItemListDTO.TopListItemListContent content = ((TopListItemListDTO) data).content;
        // isLoading becomes true for a null or empty page, which ends load-more instead of
        // advancing the page.
        fragment.isLoading = content.item_list == null || content.item_list.isEmpty();
        if (fragment.page == 1) {
            fragment.adapter.setNewData(content.item_list);
        } else {
            fragment.adapter.addData(content.item_list);
        }
        if (fragment.isLoading) {
            fragment.adapter.loadMoreEnd(false);
        } else {
            fragment.page ++;
            fragment.adapter.loadMoreComplete();
        }
    }

    @Override
    public void onAlert(BaseDTO data) {
        super.onAlert(data);
        showLoadError();
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        showLoadError();
    }

    /**
     * A failure on page 1 shows the full error view; on later pages it only marks the load-more
     * footer failed.
     */
    private void showLoadError() {
        if (fragment.page == 1) {
            fragment.adapter.showErrorView();
        } else {
            fragment.adapter.loadMoreFail();
        }
    }
}
