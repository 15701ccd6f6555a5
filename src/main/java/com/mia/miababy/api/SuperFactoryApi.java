/*
 * Wraps the super-factory endpoints by passing each request to the inherited getHostWithParams
 * with the DTO class and callback. Only the new-item list takes an argument, its page number sent
 * as pageNum.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.SuperFactoryIndexDto;
import com.mia.miababy.dto.SuperFactoryNewItemDto;

public final class SuperFactoryApi extends BaseApi {

	public static void getSuperFactoryIndex(ApiCallbacks.ResponseCallback<SuperFactoryIndexDto> callback) {
		getHostWithParams("/superFactory/index/", SuperFactoryIndexDto.class, callback);
	}

	public static void getNewItemList(int pageNum, ApiCallbacks.ResponseCallback<SuperFactoryNewItemDto> callback) {
		getHostWithParams("/superFactory/newItemPost/", SuperFactoryNewItemDto.class, callback, new ApiParam("pageNum", pageNum));
	}

}
