/*
 * Builds request parameters for wish-list endpoints and passes them, with the DTO class to parse
 * into, to the BaseApi getHost or getHostWithParams helpers. Results reach the caller's
 * ResponseCallback. The exception is shareWish, which takes no callback.
 */
package com.mia.miababy.api;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SuperWishLists;
import com.mia.miababy.dto.WishBonusRecord;
import com.mia.miababy.dto.WishDetailList;
import com.mia.miababy.dto.WishListBonusRecordList;

import java.util.HashMap;
import java.util.Map;

/**
 * 心愿单相关接口
 */
public final class WishListApis extends BaseApi {

	/**
	 * 超级心愿单列表
	 * @param page
	 * @param type 列表类型
	 * @param categoryId
	 * @param callback
	 */
	public static void getSuperWishLists(int page, WishListType type, String categoryId, ResponseCallback<SuperWishLists> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		// type must be non-null. The enum constant's name is sent, for example WishListType.top
		// becomes "top".
		params.put("type", type.toString());
		// categoryId is put as given, including null.
		params.put("catid", categoryId);
		getHost("/wish/super/", SuperWishLists.class, callback, params);
	}

	/**
	 * 分享心愿单
	 * @param wishId
	 */
	public static void shareWish(String wishId) {
		// Fire-and-forget: a new SilentCallback receives the response, and the caller gets nothing
		// back.
		getHostWithParams("/wish/share/", BaseDTO.class, new SilentCallback(), new ApiParam("wish_id", wishId));
	}

	/**
	 * 心愿单详情
	 * @param wishId
	 * @param page
	 * @param callback
	 */
	public static void getWishDetail(String wishId, int page, ResponseCallback<WishDetailList> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("wish_id", wishId);
		params.put("page", page);
		// Page size is fixed at 20 items.
		params.put("count", 20);
		getHost("/wish/detail/", WishDetailList.class, callback, params);
	}

	/**
	 * 获取加钱记录
	 * @param wishId
	 * @param type
	 * @param page
	 * @param callback
	 */
	public static void getBonusRecords(String wishId, WishBonusRecord.BonusType type, int page, ResponseCallback<WishListBonusRecordList> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("wish_id", wishId);
		// type must be non-null. Its toString value is sent as the filter.
		params.put("type", type.toString());
		params.put("page", page);
		// Page size is fixed at 10 records.
		params.put("count", 10);
		getHost("/wish/record/", WishListBonusRecordList.class, callback, params);
	}

	public enum WishListType {
	    recommend,
	    top,
	    news,
	}
}
