/*
 * Applies each page of the column's recommendation list to TopListColumnFramgent, reading and
 * writing its page, hasMore and isLoaded fields and driving its adapter's load-more footer. Page 1
 * replaces the adapter data and later pages append to it. The page counter advances only after a
 * non-empty page, so the next request asks for the following page.
 */
package com.mia.miababy.module.toplist;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopListColumnItemListDTO;

final class TopListColumnLoadCallback extends ApiCallbacks.ResponseCallback<TopListColumnItemListDTO> {

    final TopListColumnFramgent fragment;
    TopListColumnLoadCallback(TopListColumnFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseDTO data) {
        super.onSuccess(data);

        TopListColumnItemListDTO.TopListColumnItemListContent content = ((TopListColumnItemListDTO) data).content;
        // hasMore becomes true when the page is null or empty, and that value is what selects
        // loadMoreEnd below.
        fragment.hasMore = content.rank_recommend_info_list == null || content.rank_recommend_info_list.isEmpty();
        if (fragment.page == 1) {
            fragment.adapter.setNewData(content.rank_recommend_info_list);
        } else {
            fragment.adapter.addData(content.rank_recommend_info_list);
        }

        if (fragment.hasMore) {
            fragment.adapter.loadMoreEnd(false);
        } else {
            fragment.page++;
            fragment.adapter.loadMoreComplete();
        }
    }

    @Override
    public void onAlert(BaseDTO data) {
        super.onAlert(data);
        fragment.isLoaded = false;
        showLoadError();
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        fragment.isLoaded = false;
        showLoadError();
    }

    /**
     * A page-1 failure shows the full error view; a failure on a later page only marks the footer
     * failed and keeps the items already loaded.
     */
    private void showLoadError() {
        if (fragment.page == 1) {
            fragment.adapter.showErrorView();
        } else {
            fragment.adapter.loadMoreFail();
        }
    }
}
