/*
 * Handles the product list reply for a TwoCategoryListFragment. It appends the items to the
 * fragment's adapter, then shows the empty header view if the fragment's products list is still
 * empty and refreshes the list otherwise. Errors and alerts share onError, which shows the error
 * view only when nothing is listed and a toast otherwise.
 */
package com.mia.miababy.module.toplist.newlist;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewHotListProductDto;
import com.mia.miababy.utils.AppUtils;

final class TwoCategoryProductCallback extends ApiCallbacks.ResponseCallback {
    final TwoCategoryListFragment fragment;

    TwoCategoryProductCallback(TwoCategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        NewHotListProductDto dto = (NewHotListProductDto) data;
        super.onData(dto);
        fragment.adapter.addData(dto.content.items);
        if(fragment.products.isEmpty()){
            fragment.adapter.showHeaderView();
        }else{
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        // Ends pull-to-refresh and clears loading so that requestProducts accepts its next call.
        super.onStart();
        this.fragment.listView.onRefreshComplete();
        this.fragment.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        if(fragment.products.isEmpty()){
            fragment.adapter.showErrorView();
        }else{
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        this.onError(null);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
