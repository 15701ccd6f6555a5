/*
 * Handles the service home category request. A successful response fills the fragment's category
 * view. A failure shows the network error page only when that view has no rows yet.
 */
package com.mia.miababy.module.virtualservice.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceCategoryDTO;

final class HomeCategoryCallback extends ApiCallbacks.ResponseCallback<ServiceCategoryDTO> {
    final ServiceHomeFragment fragment;

    HomeCategoryCallback(ServiceHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // A response that arrives after the fragment has left its activity is dropped.
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.categoryView.setData(((ServiceCategoryDTO) baseDTO).categories.categories);
    }

    @Override
    public final void onError(VolleyError error) {
        if (!this.fragment.categoryView.hasRows()) {
            this.fragment.loadingView.showNetworkError();
        }
    }
}
