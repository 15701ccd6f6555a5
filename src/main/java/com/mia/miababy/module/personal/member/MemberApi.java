/*
 * Static request helpers for the member and coupon-center screens. Each method pairs a server path
 * with the DTO class the response is parsed into, then passes both and the caller's callback to
 * the BaseApi request methods. Calls with no parameters or one value use getHostWithParams; the
 * rest build a key/value map for getHost. The class keeps no state, so results arrive only through
 * the ResponseCallback passed in, and paging follows the page number each caller supplies.
 */
package com.mia.miababy.module.personal.member;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.CouponCenterCategoryListDTO;
import com.mia.miababy.dto.CouponCenterflashSaleListDTO;
import com.mia.miababy.dto.MemberCouponListDTO;
import com.mia.miababy.dto.MemberCouponRecordListDTO;
import com.mia.miababy.dto.MemberExchangeDTO;
import com.mia.miababy.dto.MemberExchangeGoodsDto;
import com.mia.miababy.dto.MemberInfoDto;
import com.mia.miababy.dto.MemberMiLandListDTO;
import com.mia.miababy.dto.MemberTemplateDto;
import com.mia.miababy.dto.MiBeanCouponCategoryDTO;
import com.mia.miababy.dto.MibeanCouponPlatformListDto;

import java.util.HashMap;
import java.util.Map;

public final class MemberApi extends BaseApi {
    public static void getMibeanCouponCategory(ApiCallbacks.ResponseCallback<MiBeanCouponCategoryDTO> responseCallback) {
        getHostWithParams("/member/mibeanCouponCategory/", MiBeanCouponCategoryDTO.class, responseCallback);
    }

    public static void getMemberInfo(ApiCallbacks.ResponseCallback<MemberInfoDto> responseCallback) {
        getHostWithParams("/member/info/", MemberInfoDto.class, responseCallback);
    }

    /**
     * Both category_id and page are always put into the map; category_id goes in as given, with no
     * emptiness check, unlike getMibeanCouponList below.
     */
    public static void getExchangeItemInfo(String category_id, int page, ApiCallbacks.ResponseCallback<MemberExchangeGoodsDto> responseCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", category_id);
        map.put("page", Integer.valueOf(page));
        getHost("/member/exchangeItemInfo/", MemberExchangeGoodsDto.class, responseCallback, map);
    }

    public static void getMiLandCouponList(int page, ApiCallbacks.ResponseCallback<MemberMiLandListDTO> responseCallback) {
        // The single page value is wrapped in one ApiParam instead of a map.
        BaseApi.ApiParam param = new BaseApi.ApiParam("page", page);
        getHostWithParams("/member/mialandCouponList/", MemberMiLandListDTO.class, responseCallback, param);
    }

    public static void getMibeanCouponList(String category_id, int page, ApiCallbacks.ResponseCallback<MemberCouponListDTO> responseCallback) {
        Map<String, Object> map = new HashMap<>();
        // A null or empty category_id is left out of the request entirely, so only page is sent in
        // that case.
        if (!TextUtils.isEmpty(category_id)) {
            map.put("category_id", category_id);
        }
        map.put("page", Integer.valueOf(page));
        getHost("/member/mibeanCouponList/", MemberCouponListDTO.class, responseCallback, map);
    }

    public static void getExchangedCouponList(int page, ApiCallbacks.ResponseCallback<MemberCouponRecordListDTO> responseCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", Integer.valueOf(page));
        getHost("/member/exchangedCouponList/", MemberCouponRecordListDTO.class, responseCallback, map);
    }

    /**
     * Only the batch_code of the coupon to exchange is sent; the outcome comes back as a
     * MemberExchangeDTO.
     */
    public static void exchangeCoupon(String batch_code, ApiCallbacks.ResponseCallback<MemberExchangeDTO> responseCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("batch_code", batch_code);
        getHost("/member/exchangeCoupon/", MemberExchangeDTO.class, responseCallback, map);
    }

    public static void getMibeanCouponPlatformList(int platform_coupon, int page, ApiCallbacks.ResponseCallback<MibeanCouponPlatformListDto> responseCallback) {
        Map<String, Object> map = new HashMap<>();
        // The value sent is one higher than the caller's index: passing platform_coupon 0 sends 1,
        // and passing 1 sends 2.
        map.put("platform_coupon", Integer.valueOf(platform_coupon + 1));
        map.put("page", Integer.valueOf(page));
        getHost("/member/mibeanCouponPlatformList/", MibeanCouponPlatformListDto.class, responseCallback, map);
    }

    /**
     * Takes no request parameters from the caller.
     */
    public static void getCenterFlashSaleList(ApiCallbacks.ResponseCallback<CouponCenterflashSaleListDTO> responseCallback) {
        getHostWithParams("/coupon/centerFlashSaleLists/", CouponCenterflashSaleListDTO.class, responseCallback);
    }

    public static void getCouponCenterCategoryList(int category_id, int page, ApiCallbacks.ResponseCallback<CouponCenterCategoryListDTO> responseCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", Integer.valueOf(category_id));
        // search_category_id is fixed at 0 for every call; only category_id and page vary.
        map.put("search_category_id", 0);
        map.put("page", Integer.valueOf(page));
        getHost("/coupon/centerCategoryList/", CouponCenterCategoryListDTO.class, responseCallback, map);
    }

    public static void getMemberTemplate(ApiCallbacks.ResponseCallback<MemberTemplateDto> responseCallback) {
        String type = null;
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (TextUtils.isEmpty(null)) {
            map.put("content_type", type);
        }
        getHost("/member/template/", MemberTemplateDto.class, responseCallback, map);
    }
}
