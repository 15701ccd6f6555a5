/*
 * Requests a shop's detail and its product list, each with a parameter map built by the caller.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.CShopMainDTO;
import com.mia.miababy.dto.CShopProductListDTO;

import java.util.HashMap;

/**
 * 商家相关
 */
public final class ShopApi extends BaseApi {

	/**
	 * 商家详情
	 * @param params
	 * @param callback
	 */
	public static void loadShopDetail(HashMap<String, Object> params, ApiCallbacks.ResponseCallback<CShopMainDTO> callback) {
		// The caller's params map is passed straight to getHost, so building it is up to the
		// caller.
		ShopApi.getHost("/shop/detail/", CShopMainDTO.class, callback, params);
	}

	/**
	 * 商家商品列表
	 * @param params
	 * @param callback
	 */
	public static void loadProductList(HashMap<String, Object> params, ApiCallbacks.ResponseCallback<CShopProductListDTO> callback) {
		ShopApi.getHost("/shop/item_list/", CShopProductListDTO.class, callback, params);
	}

}
