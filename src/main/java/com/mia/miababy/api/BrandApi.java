/*
 * Wraps the brand-related endpoints. Each method packs its arguments into a map or an ApiParam
 * list and hands them to a BaseApi helper, so the response arrives on the caller's callback. The
 * two toggle methods first wrap the callback in a class that flips the local follow state once the
 * server succeeds. They choose the add or the cancel collect endpoint from that state as it is
 * before the call.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandInfoDTO;
import com.mia.miababy.dto.BrandMaterialList;
import com.mia.miababy.dto.BrandShopCategoryItemListDTO;
import com.mia.miababy.dto.BrandShopDetailDTO;
import com.mia.miababy.dto.BrandShopListDTO;
import com.mia.miababy.dto.BrandShopNavigationDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.CheckCollectedDTO;
import com.mia.miababy.dto.CollectBrandList;
import com.mia.miababy.dto.MoreActivitiesProductDTO;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.search.SelectionBar;

import java.util.HashMap;
import java.util.Map;

public final class BrandApi extends BaseApi {  

    /**
     * 品牌详情
     * @param brandId
     * @param shareCode
     * @param callback
     */
	public static void getBrandDetail(String brandId, String shareCode, ApiCallbacks.ResponseCallback<BrandInfoDTO> callback) {
        getHostWithParams("/brand/detail/", BrandInfoDTO.class, callback, new ApiParam("brand_id", brandId), new ApiParam("type", shareCode));
	}

	/**
	 * 品牌页商品推荐列表
	 * @param params
	 * @param pageInitial
	 * @param brandId
	 * @param sortCondition
	 * @param callback
	 */
	public static void getBrandRecommendItems(HashMap<String, Object> params, String brandId, String sku, String actId, int pageInitial, String dutyFree,
			SelectionBar.SortCondition sortCondition, ApiCallbacks.ResponseCallback<CategoryDto> callback) {
		// Copies the caller's map so it is left unchanged; params must not be null because putAll
		// is called on it.
		HashMap<String, Object> requestParams = new HashMap<>();
		requestParams.putAll(params);
        // The caller's brand_id moves to filter_brand_id and brand_id is then replaced by the
        // argument; e.g. params {brand_id=7} with brandId "3" sends filter_brand_id=7 and
        // brand_id=3.
        requestParams.put("filter_brand_id", params.get("brand_id"));
        requestParams.put("brand_id", brandId);
        // act_id is sent only when it is non-null and sku only when it is non-empty, while
        // dutyfree is always put as given.
        if (actId != null) requestParams.put("act_id", actId);
        if (!TextUtils.isEmpty(sku)) {
            requestParams.put("sku", sku);
        }
		requestParams.put("dutyfree", dutyFree);
		// Page size is fixed at 20, and sortCondition must not be null because its order and sort
		// types are read.
		requestParams.put("count", 20);
		requestParams.put("page", pageInitial);
		requestParams.put("order", sortCondition.orderType);
		requestParams.put("sort", sortCondition.sortType);
		getHost("/brand/getRecommendItems/", CategoryDto.class, callback, requestParams);
	}

	public static void toggleBrandFavorite(final MYBrand brand, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
		// A null brand returns at once and never calls the callback.
		if (brand == null) {
			return;
		}
		// Through BrandFavoriteCallback, the brand's follow flag and count change only after a
		// successful reply.
		callback = new BrandFavoriteCallback(callback, brand);
		// The endpoint follows the state before the toggle: a brand that is already followed is
		// cancelled, and any other brand is collected.
		final String url = brand.fancied_by_me ? "/collect/cancelCollect" : "/collect/index";
        // The pair of type 2 and brand id is also used by toggleBrandShopFollow and
        // getCollectedBrands.
        getHostWithParams(url, BaseDTO.class, callback, new ApiParam("id", brand.id), new ApiParam("type", 2));
	}
	
	/**
	 * 我关注的品牌
	 * @param page
	 * @param callback
	 */
	public static void getCollectedBrands(int page, ApiCallbacks.ResponseCallback<CollectBrandList> callback) {
        getHostWithParams("/collect/getLists/", CollectBrandList.class, callback, new ApiParam("page", page), new ApiParam("type", 2));
	}

    /**
     * 品牌页活动动更多
     * @param brandId
     * @param activityId
     * @param page
     * @param responseCallback
     */
	public static void getMoreActivityItems(String brandId, String activityId, int page, ApiCallbacks.ResponseCallback<MoreActivitiesProductDTO> responseCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("brand_id", brandId);
        params.put("page", page);
        params.put("activity_id", activityId);
        getHost("/brand/moreitems/", MoreActivitiesProductDTO.class, responseCallback, params);
	}

	/**
	 * 判断是否已经收藏
	 * @param id
	 * @param type
	 * @param callback
	 */
	public static void checkCollected(String id, int type, ApiCallbacks.ResponseCallback<CheckCollectedDTO> callback) {
		// type is passed through unchanged, so the caller chooses which kind of collection is
		// checked.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("type", type);
		getHost("/collect/iscollected", CheckCollectedDTO.class, callback, params);
	}

	/**
	 * 品牌页商品推荐
	 * @param brandId
	 * @param page
	 * @param responseCallback
	 */
	public static void getRecommendProducts(String brandId, int page, ApiCallbacks.ResponseCallback<RecommendProduct> responseCallback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("brand_id", brandId);
		// The type is the enum constant's name, here the string "brand".
		params.put("type", RecommendProductContent.RecommendType.brand.name());
		params.put("page", page);
        getHost("/recommend/getRecommendItem/", RecommendProduct.class, responseCallback, params);
	}

    /**
     * 品牌专题
     * @param brandId
     * @param page
     * @param responseCallback
     */
	public static void getBrandSubjects(String brandId, int page, ApiCallbacks.ResponseCallback<BrandMaterialList> responseCallback){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("brandId", brandId);
		params.put("page", page);
		getHost("/brand/SubjectInfos/", BrandMaterialList.class, responseCallback, params);
	}

    /**
     * 品牌店收藏/取消收藏
     * @param shopInfo
     */
	public static void toggleBrandShopFollow(BrandShopDetailDTO.BrandShopDetailInfo shopInfo, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
		if (shopInfo == null) {
			return;
		}

		// shopInfo.collected is updated only after a successful reply, and the endpoint is picked
		// from isFollow before that change.
		callback = new BrandShopFollowCallback(callback, shopInfo);
		final String url = shopInfo.isFollow() ? "/collect/cancelCollect" : "/collect/index";
        // Follows the shop by brandId with type 2, on the same collect endpoints as
        // toggleBrandFavorite.
        getHostWithParams(url, BaseDTO.class, callback, new ApiParam("id", shopInfo.brandId),  new ApiParam("type", 2));
	}

	/*
	 *  品牌列表页相关
	 */
	/**
	 * 品牌商城导航
	 * @param callback
	 */
	public static void getBrandNavigation(ApiCallbacks.ResponseCallback<BrandShopNavigationDTO> callback) {
		// No parameters are given, so doRequest attaches no params JSON.
		getMiaWithParams("/brand/navigation/", BrandShopNavigationDTO.class, callback);
	}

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
		HashMap<String, Object> param = new HashMap<>();
		param.put("categoryId", categoryId);
		getHost("/brand/categoryItem/", BrandShopCategoryItemListDTO.class, callback, param);
	}

	public enum SubjectType {
		brand,
		outlets,
	}
}
