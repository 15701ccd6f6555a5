package com.mia.miababy.module.product.list.collocation;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.Boutique;

/**
 * Hands a loaded boutique page to the fragment; a network error shows the error page while
 * nothing is shown yet.
 */
final class BoutiqueListCallback extends ApiCallbacks.ResponseCallback<Boutique> {

    private final BoutiqueFragment fragment;

    BoutiqueListCallback(BoutiqueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.listView.onRefreshComplete();
        fragment.loadingView.hideLoading();
        fragment.loadingMore = false;
    }

    @Override
    public void onData(Boutique result) {
        if (result.content != null) {
            fragment.onBoutiqueLoaded(result.content.competitive_categorys_info, result.content.recommend_items);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (fragment.adapter.getData().isEmpty() && fragment.gridAdapter.getData() == null) {
            fragment.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }
}
