/*
 * Store page requests: fetching store info, searching its items, listing collected stores page by
 * page and toggling whether the user collects a store. toggleStoreCollect reads the store's
 * current collection_by_me flag to choose the cancel or add endpoint. It wraps the caller's
 * callback in StoreFavoriteCallback, which updates that same StoreMainDTO in place when the reply
 * arrives.
 */
package com.mia.miababy.api;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectStoreList;
import com.mia.miababy.dto.StoreMainDTO;

import java.util.HashMap;
import java.util.Map;

public final class StoreApi extends BaseApi {

	public static void getStoreInfo(final Map<String, Object> params, ResponseCallback<StoreMainDTO> callback) {
		getHost("/store/info/", StoreMainDTO.class, callback, params);
	}

	public static void toggleStoreCollect(final StoreMainDTO model, ResponseCallback<BaseDTO> callback) {
		// A model without content or store_info cannot be toggled, so the call returns without any
		// callback.
		if(model == null || model.content == null || model.content.store_info == null) {
			return;
		}

		StoreFavoriteCallback callbackDelegate = new StoreFavoriteCallback(callback, model);
		// A currently collected store is sent to the cancel path, otherwise to the add path. type
		// 3 is sent here and in getCollectStores.
		String api = model.content.store_info.collection_by_me ? "/collect/cancelCollect" : "/collect/index";
		getHostWithParams(api, BaseDTO.class, callbackDelegate, new ApiParam("id", model.content.store_info.id), new ApiParam("type", 3));
	}

	public static void searchStoreItems(Map<String, Object> params, ResponseCallback<ActivityProductDto> callback) {
		getHost("/search/getSearchStoreItems/", ActivityProductDto.class, callback, params);
	}

	public static void getCollectStores(int page, ResponseCallback<CollectStoreList> callback) {
		getHostWithParams("/collect/getLists/", CollectStoreList.class, callback,
				new ApiParam("page", page), new ApiParam("type", 3));
	}
}
