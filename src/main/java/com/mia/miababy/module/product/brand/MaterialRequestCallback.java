/*
 * Applies one page of the brand material response to BrandMaterialFragment, with the page number
 * fixed when the callback is made. Page 1 replaces the fragment's subjects, later pages append,
 * and the fragment's page counter then advances. Errors and alerts reset the list only for page 1.
 */
package com.mia.miababy.module.product.brand;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandMaterialList;

final class MaterialRequestCallback extends ApiCallbacks.ResponseCallback {
    final BrandMaterialFragment fragment;
    final int page;

    MaterialRequestCallback(BrandMaterialFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO dto) {
        BrandMaterialList data = (BrandMaterialList) dto;

        super.onData(data);

        if (page == 1) {
            fragment.subjects.clear();
        }

        // The counter advances even when the page is empty. A request for page 3 that returns
        // nothing leaves page at 4 with allLoaded set, after which MaterialLoadMoreListener
        // ignores load-more events.
        fragment.page = page + 1;

        if (data.content != null && data.content.group_subject_list != null && !data.content.group_subject_list.isEmpty()) {
            fragment.subjects.addAll(data.content.group_subject_list);

        } else if (page != 1) {
            fragment.allLoaded = true;
        }

        if (fragment.subjects.isEmpty() && fragment.loadingView != null) {
            fragment.loadingView.showEmpty();
        }

        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        resetOnError();
    }

    private void resetOnError() {
        // A failure on a later page keeps the subjects already shown and changes no view.
        if (page == 1) {
            fragment.subjects.clear();
            fragment.adapter.notifyDataSetChanged();
            if (fragment.loadingView != null) {
                fragment.loadingView.showNetworkError();
            }
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        resetOnError();
    }
}
