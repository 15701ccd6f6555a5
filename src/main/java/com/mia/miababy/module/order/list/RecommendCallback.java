/*
 * Fills ProductOrderListInfoFragment with recommended products one page at a time. Each response
 * appends its products to the fragment's orderData and passes the whole list to the adapter. On
 * page one, the list is cleared first and starts with a title row. recommendPage advances after
 * every response that has content, and load-more is closed once a page comes back empty.
 */
package com.mia.miababy.module.order.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.model.OrderListRecommendTitle;

final class RecommendCallback extends ApiCallbacks.ResponseCallback {

    final ProductOrderListInfoFragment fragment;

    RecommendCallback(ProductOrderListInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(BaseDTO data) {
        RecommendProduct product = (RecommendProduct) data;
        super.onData(data);
        if (product != null && product.content != null) {

            // recommendLoaded is true when this page had no products, and it is passed to
            // onLoadMoreComplete below as the end-of-data signal.
            fragment.recommendLoaded = product.content.productInfos == null || product.content.productInfos.isEmpty();
            if (product.content.productInfos != null && !product.content.productInfos.isEmpty()) {
                if (fragment.recommendPage == 1) {
                    fragment.orderData.clear();
                    fragment.orderData.add(new OrderListRecommendTitle(product.content.title));
                }

                fragment.orderData.addAll(product.content.productInfos);
                fragment.orderAdapter.setRecommendData(fragment.orderData, product.content);
            }

            fragment.recommendPage++;
            fragment.orderListView.onLoadMoreComplete(fragment.recommendLoaded);
        }
    }

    @Override
    public void onStart() {
        ((com.mia.miababy.module.base.BaseActivity) fragment.getActivity()).dismissProgressLoading();
        super.onStart();
    }
}
