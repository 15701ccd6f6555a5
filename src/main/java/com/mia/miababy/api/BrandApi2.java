package com.mia.miababy.api;

import com.mia.miababy.dto.BrandShopCategoryItemListDTO;
import com.mia.miababy.dto.BrandShopDetailDTO;
import com.mia.miababy.dto.BrandShopListDTO;
import com.mia.miababy.dto.BrandShopNavigationDTO;

import java.util.HashMap;

/**
 *  品牌列表页相关
 */
public final class BrandApi2 extends BaseApi {

	/**
	 * 品牌商城导航
	 * @param callback
	 */
	public static void getBrandNavigation(ApiCallbacks.ResponseCallback<BrandShopNavigationDTO> callback) {
		// Fetches the navigation with no request parameters, so the callback receives the whole
		// navigation set in one call.
		getMiaWithParams("/brand/navigation/", BrandShopNavigationDTO.class, callback);
	}

	/**
	 * Loads one page of brands under a navigation entry; navId and page go to the server as given,
	 * with no range check here.
	 */
	public static void loadBrandList(String navId, int page, ApiCallbacks.ResponseCallback<BrandShopListDTO> callback) {
		HashMap<String, Object> param = new HashMap<>();
		param.put("navId", navId);
		param.put("page", page);
		getHost("/brand/brandList/", BrandShopListDTO.class, callback, param);
	}

	/**
	 * 品牌馆介绍
	 * @param brandId
	 * @param museumId
	 * @param callback
	 */
	public static void loadBrandIntroduce(String brandId, String museumId, ApiCallbacks.ResponseCallback<BrandShopDetailDTO> callback) {
		// Both ids are always sent, even when one is null; the server decides which of them
		// selects the brand museum.
		HashMap<String, Object> param = new HashMap<>();
		param.put("brandId", brandId);
		param.put("museumId", museumId);
		getHost("/brand/introduce/", BrandShopDetailDTO.class, callback, param);
	}

	/**
	 * 品牌馆分类商品列表
	 * @param categoryId
	 * @param callback
	 */
	public static void loadCategoryItems(String categoryId, ApiCallbacks.ResponseCallback<BrandShopCategoryItemListDTO> callback) {
		// Only the category id is sent, so the item list has no page parameter and arrives in a
		// single response.
		HashMap<String, Object> param = new HashMap<>();
		param.put("categoryId", categoryId);
		getHost("/brand/categoryItem/", BrandShopCategoryItemListDTO.class, callback, param);
	}

}
