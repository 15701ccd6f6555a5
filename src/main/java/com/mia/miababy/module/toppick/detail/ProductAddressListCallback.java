package com.mia.miababy.module.toppick.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ProductDetailAddressListDTO;
import com.mia.miababy.module.toppick.detail.data.TopPickDetailAssembler;

/**
 * The user's delivery addresses: the address row of the toppick page shows the default one.
 */
final class ProductAddressListCallback extends ApiCallbacks.ResponseCallback<ProductDetailAddressListDTO> {
    final ProductDetailActivity activity;

    ProductAddressListCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(ProductDetailAddressListDTO dto) {
        this.activity.addressList = dto.content;
        TopPickDetailAssembler.setAddressList(dto.content);
        this.activity.refreshItems();
    }
}
