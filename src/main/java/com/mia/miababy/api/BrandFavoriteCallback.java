/*
 * Applies a successful brand follow toggle to the local MYBrand, shows a toast for the new state,
 * and then passes the result on to the wrapped callback.
 */
package com.mia.miababy.api;

import com.mia.miababy.R;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.utils.AppUtils;

final class BrandFavoriteCallback extends ApiCallbacks.DelegatingCallback<BaseDTO> {
	final MYBrand brand;
	
	BrandFavoriteCallback(ApiCallbacks.ResponseCallback<BaseDTO> callback, MYBrand brand) {
		super(callback);
		this.brand = brand;
	}
	
    @Override
    public final void onSuccess(BaseDTO data) {
        brand.fancied_by_me = !brand.fancied_by_me;
        // A follow with data adds one, a follow reached through alert code 1613 adds none, and an
        // unfollow subtracts one, with the count clamped at 0; e.g. an unfollowed brand at 3
        // becomes followed at 4.
        brand.fancied_count = brand.fancied_count + (brand.fancied_by_me ? (data == null ? 0 : 1) : -1);
        brand.fancied_count = (brand.fancied_count >= 0) ? brand.fancied_count : 0;
        
        AppUtils.showToast(brand.fancied_by_me ? R.string.product_detail_add_favorite_success : R.string.product_detail_remove_favorite_success);

        super.onSuccess(data);
    }
    
    @Override
    public final void onAlert(BaseDTO dto) {
    	if (dto != null && dto.code == 1613) {
    		onSuccess(null);
    		return;
    	} else {
    		super.onAlert(dto);
    	}
    }

}
