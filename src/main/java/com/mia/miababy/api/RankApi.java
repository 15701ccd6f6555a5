/*
 * Wraps the ranking endpoints. Every method builds a parameter map, or passes none, and forwards
 * it to the inherited getHost or getHostWithParams with the DTO class to parse into and the
 * caller's callback. Paged methods pass the page number straight through. Two endpoints come in
 * pairs where a boolean chooses the recommended path or the normal one.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.NewHotListProductDto;
import com.mia.miababy.dto.RankListDto;
import com.mia.miababy.dto.RankNavDto;
import com.mia.miababy.dto.RankTwoCategoryDto;
import com.mia.miababy.dto.RecommandRankDto;
import com.mia.miababy.dto.TopListAmpleListDTO;
import com.mia.miababy.dto.TopListBigRankDTO;
import com.mia.miababy.dto.TopListColumnDTO;
import com.mia.miababy.dto.TopListColumnItemListDTO;
import com.mia.miababy.dto.TopListDetailDTO;
import com.mia.miababy.dto.TopListItemListDTO;

import java.util.HashMap;

public final class RankApi extends BaseApi {

	public static void getColumnList(ApiCallbacks.ResponseCallback<TopListColumnDTO> callback){
		// getHost takes a parameter map, so an empty one is passed when the endpoint needs no
		// arguments.
		getHost("/rank/columnList",TopListColumnDTO.class, callback,new HashMap<String, Object>());
	}

	/**
	 * 榜单详情
	 * @param id
	 * @param callback
	 */
	public static void getRankInfo(String id, int page, ApiCallbacks.ResponseCallback<TopListDetailDTO> callback){
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("id", id);
		param.put("page", page);
		getHost("/rank/info", TopListDetailDTO.class, callback, param);
	}

	/**
	 * The argument order here is page then id, the reverse of getRankInfo, yet both methods send
	 * the same id and page keys.
	 */
	public static void getColumnItemList(int page, String id, ApiCallbacks.ResponseCallback<TopListColumnItemListDTO> callback){
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("id", id);
		param.put("page", page);
		getHost("/rank/columnRecommendList", TopListColumnItemListDTO.class, callback, param);
	}

	public static void getAmpleList(int page, ApiCallbacks.ResponseCallback<TopListAmpleListDTO> callback){
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("page", page);
		getHost("/rank/ampleList", TopListAmpleListDTO.class, callback, param);
	}

	/**
	 * 总榜单
	 * @param id
	 * @param callback
	 */
	public static void getBigRank(String id, ApiCallbacks.ResponseCallback<TopListBigRankDTO> callback){
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("id", id);
		getHost("/rank/bigRank", TopListBigRankDTO.class, callback, param);
	}

	/**
	 * menu_id is sent under the key id, not under menu_id as getRankItemList does.
	 */
	public static void getRankItems(String menu_id, int page, ApiCallbacks.ResponseCallback<TopListItemListDTO> callback){
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("id", menu_id);
		param.put("page", page);
		getHost("/rank/items", TopListItemListDTO.class, callback, param);
	}

	/**
	 * 小榜单菜单接口
	 * @param callback
	 */
	public static void getRankNavigation(boolean isRec, ApiCallbacks.ResponseCallback<RankNavDto> callback){
		// True selects rec_navigation and false the plain navigation path. The response is parsed
		// as RankNavDto either way.
		getHost(isRec ? "/rank/rec_navigation/" : "/rank/navigation/", RankNavDto.class, callback, new HashMap<String, Object>());
	}

	/**
	 * 小榜单列表接口
	 * @param menuId
	 * @param callback
	 */
	public static void getRankItemList(boolean isRec, String menuId, ApiCallbacks.ResponseCallback<RankListDto> callback) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("menu_id", menuId);
		// As with navigation, isRec only switches between the rec_itemList and itemList paths. The
		// menu id goes out under menu_id in both cases.
		getHost(isRec ? "/rank/rec_itemList/" : "/rank/itemList/", RankListDto.class, callback, param);
	}

	/**
	 * typeId is sent as one_category_id, and source and sku are forwarded unchanged.
	 * getRankingItems sends the same source and sku keys alongside a two_category_id.
	 */
	public static void getRankingCategory(String typeId,String source, String sku, ApiCallbacks.ResponseCallback<RankTwoCategoryDto> callback) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("one_category_id", typeId);
		param.put("source", source);
		param.put("sku", sku);
		getHost("/rank/rankingCategory/", RankTwoCategoryDto.class, callback, param);
	}

	public static void getRankingItems(String two_category_id,String source, String sku, ApiCallbacks.ResponseCallback<NewHotListProductDto> callback) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("two_category_id", two_category_id);
		param.put("source", source);
		param.put("sku", sku);
		getHost("/rank/rankingItems/", NewHotListProductDto.class, callback, param);
	}

	public static void getRankingList(ApiCallbacks.ResponseCallback<RecommandRankDto> callback){
		// Called with no ApiParam arguments, so the request adds no parameters of its own.
		getHostWithParams("/rank/rankingList/", RecommandRankDto.class, callback);
	}
}
