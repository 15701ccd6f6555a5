/*
 * Flips the brand shop's collected flag between 1 and 0 after a successful follow toggle, toasts
 * the new state, and then forwards the result to the wrapped callback.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandShopDetailDTO;
import com.mia.miababy.utils.AppUtils;

final class BrandShopFollowCallback extends ApiCallbacks.DelegatingCallback<BaseDTO> {
	final BrandShopDetailDTO.BrandShopDetailInfo shopInfo;
	
	BrandShopFollowCallback(ApiCallbacks.ResponseCallback<BaseDTO> callback, BrandShopDetailDTO.BrandShopDetailInfo shopInfo) {
		super(callback);
		this.shopInfo = shopInfo;
	}
	
	@Override
    public final void onSuccess(BaseDTO data) {
		// The new value is chosen from isFollow before the change, so the toast below reads the
		// updated state.
		if(shopInfo.isFollow()){
			shopInfo.collected = 0;
		}else{
			shopInfo.collected = 1;
		}

		AppUtils.showToast(shopInfo.isFollow() ? "关注成功" : "取消关注成功");
		super.onSuccess(data);
    }
	
	@Override
    public final void onAlert(BaseDTO dto) {
    	super.onAlert(dto);
    }
}
