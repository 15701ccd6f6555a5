/*
 * Gathers the group-buying requests: navigation, banners, product lists, the user's groupons,
 * joining, leaving, sharing, checkout, and the one-cent lottery pages. Most methods build a
 * parameter map or ApiParam list and pass it to BaseApi with the expected DTO class and the
 * caller's callback, so nothing is returned directly. Alongside the requests, the class keeps
 * local flags in GrouponCache; isFlagSet also accepts a second key form that setFlag does not
 * write. It also holds a reminder task that clears SecondKillPrefs entries for one promotion.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.cache.GrouponCache;
import com.mia.miababy.cache.SecondKillPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponCategoryProductDto;
import com.mia.miababy.dto.GrouponDetailDTO;
import com.mia.miababy.dto.GrouponFreeCouponDto;
import com.mia.miababy.dto.GrouponFreeCouponListDTO;
import com.mia.miababy.dto.GrouponHomeBannerDTO;
import com.mia.miababy.dto.GrouponHomeListDTO;
import com.mia.miababy.dto.GrouponHomeNoticeDTO;
import com.mia.miababy.dto.GrouponHotsaleListDto;
import com.mia.miababy.dto.GrouponHotsaleListTabDto;
import com.mia.miababy.dto.GrouponEstablishDto;
import com.mia.miababy.dto.GrouponInviteNewDTO;
import com.mia.miababy.dto.GrouponJoinDto;
import com.mia.miababy.dto.GrouponListDto;
import com.mia.miababy.dto.GrouponMySupportDTO;
import com.mia.miababy.dto.GrouponNavigationTabDTO;
import com.mia.miababy.dto.GrouponOneFenBannerDto;
import com.mia.miababy.dto.GrouponOneFenRecordsDto;
import com.mia.miababy.dto.GrouponOnefenRewardDto;
import com.mia.miababy.dto.GrouponOrderListDto;
import com.mia.miababy.dto.GrouponShareDto;
import com.mia.miababy.dto.GrouponSummaryDto;
import com.mia.miababy.dto.GrouponSupportUserListDto;
import com.mia.miababy.dto.HotWordsDto;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.dto.ProductStock;
import com.mia.miababy.model.GrouponSupportProductListDTO;
import com.mia.miababy.utils.localreminder.LocalReminder;

import java.util.HashMap;
import java.util.Map;

/**
 * 拼团的网络接口
 */
public final class GrouponApi extends BaseApi {

    /**
     * 获取一级导航菜单
     */
    public static void getNavigationTabs(String pos, String navId, ApiCallbacks.ResponseCallback<GrouponNavigationTabDTO> callback) {
        // pos is always sent, while first_nav_id is left out for a null or empty navId, so an
        // empty navId sends only pos.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pos", pos);
        if (!TextUtils.isEmpty(navId)) {
            map.put("first_nav_id", navId);
        }
        getHost("/groupon/nav", GrouponNavigationTabDTO.class, callback, map);
    }

    public static void getHomeBanner(ApiCallbacks.ResponseCallback<GrouponHomeBannerDTO> callback) {
        getHostWithParams("/groupon/banner/", GrouponHomeBannerDTO.class, callback);
    }

    public static void getBuyNotice(String lastId, ApiCallbacks.ResponseCallback<GrouponHomeNoticeDTO> callback) {
        getHostWithParams("/groupon/buy_notice/", GrouponHomeNoticeDTO.class, callback, new ApiParam("last_groupon_join_id", lastId));
    }

    public static void getCategoryProducts(String categoryId, int page, ApiCallbacks.ResponseCallback<GrouponCategoryProductDto> callback) {
        // Reuses the sub-category request with an empty sub-category id, which
        // getSubRecommendItems drops, so only page and nav_id (carrying the category id) are sent.
        getSubRecommendItems(categoryId, "", page, callback);
    }

    public static void getSubRecommendItems(String navId, String subCategoryId, int page, ApiCallbacks.ResponseCallback<GrouponCategoryProductDto> callback) {
        // Empty ids are left out of the map rather than sent blank; for example, navId "7" with an
        // empty subCategoryId and page 2 sends page=2 and nav_id=7.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (!TextUtils.isEmpty(navId)) {
            map.put("nav_id", navId);
        }
        if (!TextUtils.isEmpty(subCategoryId)) {
            map.put("groupon_son_id", subCategoryId);
        }

        getHost("/groupon/subRecommendItemList", GrouponCategoryProductDto.class, callback, map);
    }

    public static void getMyGrouponList(int groupon_status, int page, ApiCallbacks.ResponseCallback<GrouponOrderListDto> callback) {
        getHostWithParams("/groupon/myGrouponList/", GrouponOrderListDto.class, callback, new ApiParam("groupon_status", groupon_status), new ApiParam("page", page));
    }

    public static void getGrouponInfo(String groupon_son_id, ApiCallbacks.ResponseCallback<GrouponDetailDTO> callback) {
        getHostWithParams("/groupon/info/", GrouponDetailDTO.class, callback, new ApiParam("groupon_son_id", groupon_son_id));
    }

    public static void getMyCoupons(int status, ApiCallbacks.ResponseCallback<GrouponFreeCouponDto> callback) {
        // The status argument is sent under the key type.
        getHostWithParams("/groupon/myGrouponCoupons/", GrouponFreeCouponDto.class, callback, new ApiParam("type", status));
    }

    public static void getFreeCouponList(int page, ApiCallbacks.ResponseCallback<GrouponFreeCouponListDTO> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        getHost("/groupon/freeCouponList", GrouponFreeCouponListDTO.class, callback, map);
    }

    public static void getHotWords(ApiCallbacks.ResponseCallback<HotWordsDto> callback) {
        // The caller's callback is wrapped in HotWordsCallback, which forwards each hook to it.
        getHostWithParams("/search/getGrouponHotWords/", HotWordsDto.class, new HotWordsCallback(callback));
    }

    /**
     * 拼团邀请横幅
     */
    public static void getOneGrouponBanner(int type, ApiCallbacks.ResponseCallback<GrouponInviteNewDTO> callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        getHost("/groupon/oneGrouponBanner/", GrouponInviteNewDTO.class, callback, map);
    }

    /**
     * 支持会拼的人 列表
     * groupon_son_id  拼团的商品的ID
     */
    public static void getSupportedUserList(String groupon_son_id, int page, ApiCallbacks.ResponseCallback<GrouponSupportUserListDto> callback) {
        // Both values are always sent, a null groupon_son_id included.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("groupon_son_id", groupon_son_id);
        map.put("page", page);

        getHost("/groupon/supportedUserList", GrouponSupportUserListDto.class, callback, map);
    }

    /**
     * 我支持的团
     */
    public static void getMySupportedGroupon(ApiCallbacks.ResponseCallback<GrouponMySupportDTO> callback) {
        getHostWithParams("/groupon/mySupportedGroupon", GrouponMySupportDTO.class, callback);
    }

    /**
     * 我支持的团的商品
     */
    public static void getSupportedGrouponItems(ApiCallbacks.ResponseCallback<GrouponSupportProductListDTO> callback) {
        getHostWithParams("/groupon/getSupportedGrouponItems", GrouponSupportProductListDTO.class, callback);
    }

    /**
     * 推荐商品列表
     */
    public static void getRecommendItems(String navId, int page, ApiCallbacks.ResponseCallback<GrouponHomeListDTO> callback) {
        // page is always sent; nav_id is sent only when navId is non-empty.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        if (!TextUtils.isEmpty(navId)) {
            map.put("nav_id", navId);
        }

        getHost("/groupon/recommendItemList/", GrouponHomeListDTO.class, callback, map);
    }

    /**
     * 一分钱中奖展示
     */
    public static void getWinLotteryGrouponList(String grouponId, ApiCallbacks.ResponseCallback<GrouponOnefenRewardDto> callback) {
        // The id goes out under the camel-case key grouponId, unlike the snake-case keys used
        // elsewhere in this class.
        getHostWithParams("/groupon/winLotteryGrouponList/",
                GrouponOnefenRewardDto.class, callback, new ApiParam("grouponId", grouponId));
    }

    /**
     * 一分钱横幅
     */
    public static void getCentBanner(ApiCallbacks.ResponseCallback<GrouponOneFenBannerDto> callback) {
        getHostWithParams("/groupon/centBanner/", GrouponOneFenBannerDto.class, callback);
    }


    /**
     * 一分钱与自己相关的拼团
     */
    public static void getMyLotteryGrouponList(int page, ApiCallbacks.ResponseCallback<GrouponOneFenRecordsDto> callback) {
        // The page number is sent under pageNo rather than page.
        getHostWithParams("/groupon/myLotteryGrouponList/", GrouponOneFenRecordsDto.class, callback, new ApiParam("pageNo", page));
    }

    /**
     * 获取热卖拼团商品分类
     */
    public static void getHotSaleListTab(ApiCallbacks.ResponseCallback<GrouponHotsaleListTabDto> callback) {
        getHostWithParams("/groupon/hotSaleListTab/", GrouponHotsaleListTabDto.class, callback);
    }

    /**
     * 获取热卖拼团商品
     */
    public static void getHotSaleList(String tabId, int page, ApiCallbacks.ResponseCallback<GrouponHotsaleListDto> callback) {
        // tab_id and page are always sent, and a null tabId still goes into the map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("tab_id", tabId);
        map.put("page", page);
        getHost("/groupon/hotSaleList/", GrouponHotsaleListDto.class, callback, map);
    }

    /**
     * 判断拼团标识是否被设置过
     *
     * @param type   标识类型
     * @param number 此标识的唯一key
     */
    public static boolean isFlagSet(String type, String number) {
        // Checks the type_number key first; for type "open" and number "12" it looks up open_12,
        // then falls back to 12open.
        boolean isSet = GrouponCache.isGrouponFlagSet(type + "_" + number);
        if (!isSet) {//再检查 number 与 type 直接拼接的 key
            isSet = GrouponCache.isGrouponFlagSet(number + type);
        }
        return isSet;
    }

    /**
     * 设置拼团标识
     *
     * @param type   标识类型
     * @param number 此标识的唯一key
     */
    public static void setFlag(String type, String number, boolean isSet) {
        // Writes only the type_number key; a flag stored under the number+type form is left as it
        // is, so isFlagSet can still report it after setFlag(..., false).
        GrouponCache.setGrouponFlag(type + "_" + number, isSet);
    }

    /** How a groupon's password is shared: a groupon the user joined, or one the user launched. */
    public enum GrouponShareType {
        /**
         * shareGroupon sends the constant's name(), so renaming a constant changes the share_type
         * value that is sent.
         */
        common, special
    }

    /** 团购有礼: a page of all groupons. */
    public static void loadGrouponList(ActiveListRequest request, ApiCallbacks.ResponseCallback<GrouponListDto> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // page and count are sent as strings, built from the request object's page and pageSize
        // fields.
        map.put("page", String.valueOf(request.page));
        map.put("count", String.valueOf(request.pageSize));
        getHost("/groupon/lists/", GrouponListDto.class, callback, map);
    }

    /** 团购有礼: a page of the groupons the user takes part in. */
    public static void loadUserGrouponList(int page, int count, ApiCallbacks.ResponseCallback<GrouponListDto> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // As in loadGrouponList, the numbers are turned into strings before they go into the map.
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(count));
        getHost("/groupon/myList/", GrouponListDto.class, callback, map);
    }

    /** Asks for the first page of the user's groupons ahead of the page that shows them. */
    public static void loadUserGrouponList() {
        // Does nothing for a signed-out user; otherwise it asks for page 1 with 20 entries using a
        // plain ResponseCallback. A failure therefore shows only the default toasts, and the data
        // goes to the default onData, which ignores it.
        if (UserSession.isLoggedIn()) {
            loadUserGrouponList(1, 20, new ApiCallbacks.ResponseCallback<GrouponListDto>());
        }
    }

    /** Joins the groupon that has this password. */
    public static void joinGroupon(String password, ApiCallbacks.ResponseCallback<GrouponJoinDto> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The password alone identifies the groupon to join; no groupon id is sent.
        map.put("groupon_password", password);
        getHost("/groupon/join/", GrouponJoinDto.class, callback, map);
    }

    public static void loadGrouponSummary(String grouponId, ApiCallbacks.ResponseCallback<GrouponSummaryDto> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupon_id", grouponId);
        getHost("/groupon/summary/", GrouponSummaryDto.class, callback, map);
    }

    /** A groupon the user joined; the password goes along while the join waits. */
    public static void loadGrouponDetail(String grouponId, String password, ApiCallbacks.ResponseCallback<GrouponSummaryDto> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupon_id", grouponId);
        map.put("groupon_password", password);
        getHost("/groupon/detail/", GrouponSummaryDto.class, callback, map);
    }

    /** Launches a new groupon of this activity; the answer holds its id and password. */
    public static void establishGroupon(String grouponId, ApiCallbacks.ResponseCallback<GrouponEstablishDto> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupon_id", grouponId);
        getHost("/groupon/establish/", GrouponEstablishDto.class, callback, map);
    }

    public static void shareGroupon(GrouponShareParams params, ApiCallbacks.ResponseCallback<GrouponShareDto> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // shareType must be non-null, since its name() is read; grouponId and grouponPassword are
        // sent as given.
        map.put("groupon_id", params.grouponId);
        map.put("groupon_password", params.grouponPassword);
        map.put("share_type", params.shareType.name());
        getHost("/groupon/share/", GrouponShareDto.class, callback, map);
    }

    /** Leaves a groupon the user joined; the user confirms with its password. */
    public static void exitGroupon(String grouponId, String password, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupon_id", grouponId);
        map.put("groupon_password", password);
        getHost("/groupon/exit/", BaseDTO.class, callback, map);
    }

    /** The sizes of a groupon's item and the stock of each. */
    public static void getStock(String sku, ApiCallbacks.ResponseCallback<ProductStock> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The sku goes under the generic key id on the item stock path, not a groupon path.
        map.put("id", sku);
        getHost("/item/stock/", ProductStock.class, callback, map);
    }

    /** An order of one item of the groupon in the chosen size. */
    public static void checkoutGroupon(String grouponId, String sku, String size, ApiCallbacks.ResponseCallback<OrderCheckoutInfo> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // All three values are sent even when null or empty, and the checkout info comes back
        // through the callback rather than as a return value.
        map.put("groupon_id", grouponId);
        map.put("item_id", sku);
        map.put("item_size", size);
        getHost("/groupon/checkout/", OrderCheckoutInfo.class, callback, map);
    }

    /**
     * Runs as a LocalReminder task with the data map it is given. It returns at once for a null
     * map; otherwise it removes the SecondKillPrefs entries under the prefix given by promotionId.
     */
    public static class PromotionReminder extends LocalReminder.ReminderTask {

        @Override
        public final void run(Map<String, String> data) {
            if (data == null) {
                return;
            }

            // A map without promotionId yields null here, and that null is passed to
            // removeByPrefix as it is.
            String promotionId = data.get("promotionId");
            SecondKillPrefs.removeByPrefix(promotionId);
        }
    }
}
