/*
 * Handles the response for one pager page's flash-sale product list. Successful data is cached
 * under a key and handed to the page. Alerts and network errors hide the page's loading state, and
 * show an error only when the page has no products to display.
 */
package com.mia.miababy.module.groupon.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponFlashItemsDto;
import com.mia.miababy.model.GrouponProductInfo;

import java.util.List;
import java.util.Map;

final class FlashItemsCallback extends ApiCallbacks.ResponseCallback<GrouponFlashItemsDto> {
    final GrouponFlashSpellingPagerItem pagerItem;
    final Map cache;
    final String cacheKey;

    FlashItemsCallback(GrouponFlashSpellingPagerItem pagerItem, Map cache, String s) {
        this.pagerItem = pagerItem;
        this.cache = cache;
        this.cacheKey = s;
    }

    @Override
    public void onData(GrouponFlashItemsDto data) {
        List<GrouponProductInfo> products = data.content.groupon_item;
        // Only non-empty lists are cached, so an empty or missing result never overwrites the
        // cached entry for the key; the page still receives the list, even when it is null.
        if (products != null && !products.isEmpty()) {
            this.cache.put(this.cacheKey, products);
        }
        this.pagerItem.setData(products);
    }

    @Override
    public void onAlert(BaseDTO data) {
        this.pagerItem.hideLoading();
        if (this.pagerItem.products.isEmpty()) {
            this.pagerItem.showNetworkError();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Goes to this class's onAlert, so loading is hidden and the error page logic above runs.
        onAlert(null);
    }

    @Override
    public void onStart() {}
}
