/*
 * Wraps a caller's callback for a product favorite toggle. On success it flips the product's
 * collection_by_me flag, shows a toast with the server's text or a default string, and then passes
 * the dto on to the wrapped callback. An alert response takes the same path as success.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks.DelegatingCallback;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.utils.AppUtils;

final class CollectFavoriteCallback extends DelegatingCallback<CollectResult> {

    final MYProductDetailInfo product;

    CollectFavoriteCallback(ResponseCallback<CollectResult> callback, MYProductDetailInfo product) {
        super(callback);
        this.product = product;
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onAlert(BaseDTO dto) {
        // Routing alerts into onSuccess means an alert response still flips the flag and shows a
        // toast.
        onSuccess(dto);
    }

    @Override
    public void onSuccess(BaseDTO dto) {
        // The flag is flipped before it is tested, so the branch below sees the new state: true
        // means the product was just collected.
        product.collection_by_me = !product.collection_by_me;

        String alert;
        if (product.collection_by_me) {// 收藏
            // This cast requires the dto to be a CollectResult. The remove branch needs only the
            // BaseDTO alert field.
            alert = ((CollectResult) dto).getMessage();
            if (TextUtils.isEmpty(alert)) {
                alert = AppInitializer.getApplication().getString(R.string.product_detail_add_favorite_success);
            }
        } else {
            alert = dto.alert;
            if (TextUtils.isEmpty(alert)) {
                alert = AppInitializer.getApplication().getString(R.string.product_detail_remove_favorite_success);
            }
        }
        AppUtils.showToast(alert);

        // The wrapped callback runs only after the flip and the toast, so it sees the updated
        // product.
        super.onSuccess(dto);
    }
}
