/*
 * Static request builders for red-bag features: listing bags received and sent, listing who
 * received a share, listing bags usable at checkout, checking a bag, exchanging one, and creating
 * a new bag order and reporting its payment. Each method copies its arguments into a HashMap or
 * ApiParam list and passes a path, response class and callback to an inherited helper.
 * listReceivedRedBags and exchangeRedBag use getMiaWithParams; the others use the getHost
 * variants. listUsableRedBags holds most of the logic: it turns the checkout type and CheckoutData
 * fields into a numeric checkout_type code plus item fields. No state is kept between calls.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CreateRedBagOrderDTO;
import com.mia.miababy.dto.CreateRedBagTotalDTO;
import com.mia.miababy.dto.MyReceiveRedBagList;
import com.mia.miababy.dto.MySendRedBagList;
import com.mia.miababy.dto.ReceiverRedBagDto;
import com.mia.miababy.dto.RedBagAvailableList;
import com.mia.miababy.dto.RedBagVerify;
import com.mia.miababy.model.CreateRedBagParams;
import com.mia.miababy.model.NewRedBagShareDto;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.module.shopping.checkout.CheckoutData;

import java.util.HashMap;

public final class RedBagApi extends BaseApi {

    /**
     * Sent as condition through toString, which yields the constant's name, for example
     * unExchange.
     */
    public enum ReceiveRedBagType {
        /**
         * 未使用 历史
         */
        unused, used,

        /**
         * 过期
         */
        expired,

        /**
         * 待兑换
         */
        unExchange
    }

    /**
     * Sent as condition by listSentRedBags, again by constant name, such as shared.
     */
    public enum SendRedBagType {
        /**
         * 待发送 历史
         */
        unshare,

        /**
         * 已发送
         */
        shared,

        /**
         * 已过期
         */
        expired
    }

    /**
     * Parameter holder for listShareReceivers. Each field is turned into text with String.valueOf,
     * and pageSize goes out under the key iPageSize.
     */
    public static final class ShareReceiveParams {
        public int page;
        public int pageSize;
        public String shareId;
    }

    /**
     * 获取用户领到的总红包数
     * @param condition
     *
     * @param callback
     */
    public static void listReceivedRedBags(ReceiveRedBagType condition, int page, ResponseCallback<MyReceiveRedBagList> callback){
        // A null condition or a page below 1 returns without a request or a callback, so pages
        // count from 1.
        if(condition == null || page <= 0) {
            return;
        }
        getMiaWithParams("/redbag/listUserAllRedbag/", MyReceiveRedBagList.class, callback,
                new ApiParam("page", page),
                new ApiParam("condition", condition.toString()));
    }

    /**
     * 获取用户发送的红包数
     * @param page
     * @param callback
     */
    public static void listSentRedBags(SendRedBagType condition, int page, ResponseCallback<MySendRedBagList> callback){
        // Same guard as listReceivedRedBags, but the request goes through getHostWithParams
        // instead of getMiaWithParams.
        if(condition == null || page <= 0) {
            return;
        }
        getHostWithParams("/redbag/listUserAllShare/", MySendRedBagList.class, callback, new ApiParam("condition", condition.toString()),
                new ApiParam("page", page));
    }

    /**
     * 兑换新礼包的里面的红包
     * @param content_id
     * @param callback
     */
    public static void exchangeRedBag(String content_id, ResponseCallback<BaseDTO> callback){
        // content_id is sent under the key redbag_id.
        getMiaWithParams("/redbag/exchange/", BaseDTO.class, callback, new ApiParam("redbag_id", content_id));
    }

    /**
     * 获取分享礼包领取列表
     * @param params
     * @param callback
     */
    public static void listShareReceivers(ShareReceiveParams params, ResponseCallback<ReceiverRedBagDto> callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("page", String.valueOf(params.page));
        map.put("iPageSize", String.valueOf(params.pageSize));
        map.put("share_id", String.valueOf(params.shareId));
        getHost("/redbag/listShareReceive/", ReceiverRedBagDto.class, callback, map);
    }

    /**
     * 可用优惠券列表
     * @param checkinParams
     * @param count
     * @param start
     * @param type
     * @param callback
     */
    public static void listUsableRedBags(CheckoutData checkinParams, int count, int start, int type, ResponseCallback<RedBagAvailableList> callback){
        // checkout_type depends on checkoutType. GroupOnProduct and GrouponFree send 8. Product
        // sends 2 with needInvoice and 1 without. seckill sends 6, virtual_server 101 and presale
        // 102, and one more type sends 103. Any other type, null included, sends no checkout_type
        // and only count, start and type.
        HashMap<String, Object>  params = new HashMap<String, Object>();

        if (CheckOutActivity.CheckoutType.GroupOnProduct == checkinParams.checkoutType ||
                CheckOutActivity.CheckoutType.GrouponFree == checkinParams.checkoutType) {
            //团购下单接口
            params.put("checkout_type", "8");
            // For group buys, couponCode, addressId and orderCode supply item_id, item_size and
            // groupon_id.
            params.put("item_id", checkinParams.couponCode);
            params.put("item_size", checkinParams.addressId);
            params.put("groupon_id", checkinParams.orderCode);

        } else if (CheckOutActivity.CheckoutType.Product == checkinParams.checkoutType) {
            //普通商品下单
            if (checkinParams.needInvoice) {
                params.put("checkout_type", "2");
                params.put("item_id", checkinParams.couponCode);
                params.put("item_size", checkinParams.addressId);
            } else {
                params.put("checkout_type", "1");
                if (!TextUtils.isEmpty(checkinParams.orderTitle)) {
                    params.put("warehouse_id", checkinParams.orderTitle);
                }
            }

        } else if (CheckOutActivity.CheckoutType.Suning == checkinParams.checkoutType) {
            //苏宁商品下单
            params.put("checkout_type", "103");
            // warehouse_id again comes from orderTitle and is left out when empty.
            if (!TextUtils.isEmpty(checkinParams.orderTitle)) {
                params.put("warehouse_id", checkinParams.orderTitle);
            }
        } else if (CheckOutActivity.CheckoutType.seckill == checkinParams.checkoutType) {
            //秒杀
            params.put("checkout_type", "6");
            params.put("item_id", checkinParams.couponCode);
            params.put("item_size", checkinParams.addressId);
        }else if (CheckOutActivity.CheckoutType.virtual_server == checkinParams.checkoutType) {
            params.put("checkout_type", "101");
            params.put("item_id", checkinParams.couponCode);
            params.put("item_size", checkinParams.addressId);
            // Virtual orders also send sourceType as virtual_business_type.
            params.put("virtual_business_type", checkinParams.sourceType);

        }
        else if (CheckOutActivity.CheckoutType.presale == checkinParams.checkoutType) {
            //预售
            params.put("checkout_type", "102");
            params.put("item_id", checkinParams.couponCode);
            params.put("item_size", checkinParams.addressId);
            // Presale also sends remark as order_code.
            params.put("order_code", checkinParams.remark);
        }

        params.put("count", String.valueOf(count));
        // count is always sent, and -1 for start leaves the start key out. For example, count 20
        // and start -1 send only count "20" and the type.
        if (start != -1) {
            params.put("start", String.valueOf(start));
        }

        // type is sent whatever the checkout type is.
        params.put("type", String.valueOf(type));

        getHost("/redbag/listUserRedbag/", RedBagAvailableList.class, callback, params);
    }

    public static void getShareNotice(String share_id, ResponseCallback<RedBagVerify> callback){
        // An empty share_id returns without a request.
        if (TextUtils.isEmpty(share_id)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("share_id", share_id);
        getHost("/redbag/shareNotice/", RedBagVerify.class, callback, params);
    }

    public static void checkUsableRedBag(String redbagId, ResponseCallback<RedBagVerify> callback) {
        getHostWithParams("/redbag/checkUsable/", RedBagVerify.class, callback, new ApiParam("redbag_id", redbagId));
    }

    public static void getCreateRedBagInfo(ResponseCallback<CreateRedBagTotalDTO> callback){
        // Sends no parameters of its own.
        getHostWithParams("/redbag/send/", CreateRedBagTotalDTO.class, callback);
    }

    public static void createRedBagOrder(CreateRedBagParams params, ResponseCallback<CreateRedBagOrderDTO> callback){
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The seven CreateRedBagParams fields are copied as they are, under camelCase keys. A null
        // field is placed in the map as a null value.
        map.put("promotionId", params.promotionId);
        map.put("redbagPrice", params.redbagPrice);
        map.put("redbagType", params.redbagType);
        map.put("redbagCount", params.redbagCount);
        map.put("useUserType", params.useUserType);
        map.put("remark", params.remark);
        map.put("forceOrder", params.forceOrder);
        getHost("/redbag/create/", CreateRedBagOrderDTO.class, callback, map);
    }

    public static void notifyPaySuccess(String orderCode, ResponseCallback<NewRedBagShareDto> callback){
        HashMap<String, Object> params = new HashMap<String, Object>();
        // orderCode is sent without a check, and the reply is read as a NewRedBagShareDto.
        params.put("orderCode", orderCode);
        getHost("/redbag/paySuccess/", NewRedBagShareDto.class, callback ,params);
    }
}
