/*
 * Wraps the pick-related server endpoints. Each static method packs its arguments into request
 * parameters and hands them to the inherited getHost or getHostWithParams helper, together with
 * the DTO class to parse into and the caller's callback. Nothing is kept between calls.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BetaIndexDTO;
import com.mia.miababy.dto.FactoryCheckoutHistoryDTO;
import com.mia.miababy.dto.FactoryDetailDTO;
import com.mia.miababy.dto.ProductDetailAddressListDTO;
import com.mia.miababy.dto.ProductInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

import java.util.HashMap;

public final class PickApi extends BaseApi {

	/**
	 * 获取测品中心列表
	 * @param page		页码
	 * @param callback
	 */
	public static void getBetaIndex(int page, ApiCallbacks.ResponseCallback<BetaIndexDTO> callback) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("page", page);

		getHost("/pick/betaindex/", BetaIndexDTO.class, callback, param);
	}

	/**
	 * 获取工厂验货日志列表
	 * @param page
	 * @param callback
	 */
	public static void getFactoryCheckoutHistory(int page, ApiCallbacks.ResponseCallback<FactoryCheckoutHistoryDTO> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		getHost("/pick/verifiFactoryIndex/", FactoryCheckoutHistoryDTO.class, callback, params);
	}

	/**
	 * 工厂验货详情
	 * @param id
	 * @param callback
	 */
	public static void getFactoryDetail(String id, ApiCallbacks.ResponseCallback<FactoryDetailDTO> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		getHost("/pick/verifiFactoryInfo/", FactoryDetailDTO.class, callback, params);
	}

	/**
	 * 商品详情
	 * @param id
	 * @param callback
	 */
	public static void getProductInfo(String id, int type, ApiCallbacks.ResponseCallback<ProductInfo> callback) {
		// The type picks the endpoint in this order: 5 gives centInfo, ThemeStyle.typeNormal gives
		// pickinfo, ThemeStyle.typeCraft gives craftInfo, 8 gives suningInfo, and any other value
		// gives the generic info path. If a ThemeStyle constant equalled 5, the first branch would
		// win.
		String url = type == 5 ? "/item/centInfo/"
				: type == ThemeStyle.typeNormal ? "/item/pickinfo/"
				: type == ThemeStyle.typeCraft ? "/item/craftInfo/"
				: type == 8 ? "/item/suningInfo/" : "/item/info/";
		getHostWithParams(url, ProductInfo.class, callback, new ApiParam("id", id));
	}

	/**
	 * 获取用户的收货地址列表
	 * @param type
	 * @param callback
	 */
	public static void getUserAddressList(int type, ApiCallbacks.ResponseCallback<ProductDetailAddressListDTO> callback) {
		// The server only ever receives source 1 or 0. Type 8 maps to 1 and every other type to 0,
		// which matches the type 8 branch in getProductInfo.
		getHostWithParams("/item/userAddress/", ProductDetailAddressListDTO.class, callback, new ApiParam("source", type == 8 ? 1 : 0));
	}
}
