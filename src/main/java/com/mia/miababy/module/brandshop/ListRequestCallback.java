/*
 * Applies one page of the brand shop list response to the fragment's list and paging state.
 * onStart ends the refresh and loading indicators. onData replaces or appends items and advances
 * fragment.page. onAlert and onError both end in a full-page network error when the list is empty,
 * or a load-more failure otherwise.
 */
package com.mia.miababy.module.brandshop;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandShopListDTO;
import com.mia.miababy.model.MYData;

final class ListRequestCallback extends ApiCallbacks.ResponseCallback {

    final BrandShopListFragment fragment;
    /**
     * The page this request asked for; 1 means a fresh load.
     */
    final int page;

    ListRequestCallback(BrandShopListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.refreshLayout.onRefreshComplete();
        BrandShopListFragment.finishLoading(this.fragment);
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        this.onError((VolleyError)null);
    }

    @Override
    public final void onError(VolleyError error) {
        if(this.fragment.dataList.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        }else{
            this.fragment.adapter.loadMoreFail();
        }
    }

    @Override
    public final void onData(BaseDTO data) {
        BrandShopListDTO listDTO = (BrandShopListDTO) data;
        super.onData(listDTO);
        this.fragment.pageLoadingView.showContent();
        // Only page 1 clears the list, so later pages append to it.
        if(this.page == 1) {
            this.fragment.dataList.clear();
        }
        if(listDTO.content == null || listDTO.content.bannerList == null || listDTO.content.bannerList.isEmpty()) {
            this.fragment.noMoreData = true;
        } else {
            this.fragment.dataList.addAll(listDTO.content.bannerList);
            this.fragment.noMoreData = false;
        }
        // A single placeholder MYData keeps the list non-empty, so later errors for this fragment
        // go to loadMoreFail instead of the full-page error.
        if(this.fragment.dataList.size() == 0) {
            this.fragment.dataList.add(new MYData());
        }
        // The next load asks for the following page; for example, after page 1 the fragment will
        // request page 2.
        this.fragment.page = this.page + 1;
        this.fragment.adapter.loadMoreComplete();
        this.fragment.adapter.notifyDataSetChanged();
        // Called after loadMoreComplete, so an empty result leaves the adapter in its ended state.
        if(this.fragment.noMoreData) {
            this.fragment.adapter.loadMoreEnd();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return true;
    }
}
