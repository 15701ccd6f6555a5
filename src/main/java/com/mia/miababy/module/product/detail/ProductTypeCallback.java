/*
 * Acts on the product-type lookup for AllProductDetailActivity. A reply with type URL info opens
 * the matching detail screen and closes the activity. Missing info, errors and alerts leave the
 * activity showing an error or empty state.
 */
package com.mia.miababy.module.product.detail;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductTypeDto;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class ProductTypeCallback extends ApiCallbacks.ResponseCallback {
    final AllProductDetailActivity activity;

    ProductTypeCallback(AllProductDetailActivity allProductDetailActivity) {
        this.activity = allProductDetailActivity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        ProductTypeDto productTypeDto = (ProductTypeDto)baseDTO;

        if (productTypeDto != null) {
            MYProductTypeUrlInfo productTypeUrlInfo = productTypeDto.getTypeUrlInfo();
            ProductTypeDto.ProductDetailType productDetailType = productTypeDto.content;

            if (productTypeUrlInfo != null) {
                // Uses the id from the reply, and falls back to the id the activity parsed when
                // the reply's id is empty.
                ActivityLauncher.openProductDetailByType(this.activity, TextUtils.isEmpty(productTypeDto.getProductId()) ? activity.productId : productTypeDto.getProductId(), productDetailType);
                // Finishing here means back navigation skips this routing screen.
                this.activity.finish();
            } else {
                this.activity.pageView.showNetworkError();
            }
        } else {
            this.activity.pageView.showEmpty();
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        this.activity.pageView.showNetworkError();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Shows the server's alert text as the empty-state message.
        this.activity.pageView.setEmptyText(baseDTO.alert);
        this.activity.pageView.showEmpty();
    }
}
