/*
 * Builds the order-related requests: the paged order list, delivery reminders, post-order items,
 * share info, share red bags, and the withdrawal list and detail. Each method gathers parameters,
 * sometimes leaving optional ones out, and hands them to BaseApi with the expected DTO class and
 * the caller's callback.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.OrderAlertDto;
import com.mia.miababy.dto.OrderExtractCashDetailDTO;
import com.mia.miababy.dto.OrderPostOrderItemListDto;
import com.mia.miababy.dto.OrderShareOrderInfoDto;
import com.mia.miababy.dto.OrderShareRedBagListDTO;
import com.mia.miababy.dto.OrderWithdrawListDto;
import com.mia.miababy.dto.RespOrderList;

import java.util.HashMap;

public final class OrderApi extends BaseApi {

    public static void getOrderLists(int orderType, int page,int status, String query_start_date, String keywords,ApiCallbacks.ResponseCallback<RespOrderList> callback) {
        HashMap<String,Object> hashMap = new HashMap<String,Object>();
        // The page size is fixed at 10 entries per request.
        hashMap.put("count",10);
        hashMap.put("page",page);
        hashMap.put("status",status);
        // The argument query_start_date is sent under the key type, and orderType is sent under
        // isHistory.
        hashMap.put("type",query_start_date);
        hashMap.put("isHistory",orderType);
        // keywords is sent only when non-empty, so an empty search sends no keywords key.
        if(!TextUtils.isEmpty(keywords)){
            hashMap.put("keywords",keywords);
        }
        getHost("/order/lists/", RespOrderList.class,callback, hashMap);
    }

    public static void remindDeliver(String orderCode, boolean isSuperior, ApiCallbacks.ResponseCallback<OrderAlertDto> callback) {
        HashMap<String,Object> hashMap = new HashMap<String,Object>();

        // The same code goes under either superior_order_code or order_code, never both, as chosen
        // by isSuperior.
        if(isSuperior) {
            hashMap.put("superior_order_code", orderCode);
        } else {
            hashMap.put("order_code",orderCode);
        }
        getHost("/order/remindDeliver/", OrderAlertDto.class,callback, hashMap);
    }

    public static void getPostOrderItems(String superiorCode, ApiCallbacks.ResponseCallback<OrderPostOrderItemListDto> callback) {
        HashMap<String,Object> hashMap = new HashMap<String,Object>();
        hashMap.put("superior_code", superiorCode);
        getHost("/order/postOrderItemList/", OrderPostOrderItemListDto.class,callback, hashMap);
    }

    public static void getShareOrderInfo(String superiorCode, int shareId,ApiCallbacks.ResponseCallback<OrderShareOrderInfoDto> callback) {
        HashMap<String,Object> hashMap = new HashMap<String,Object>();
        hashMap.put("superior_code", superiorCode);
        // share_id is sent only when positive; 0 or a negative id leaves the key out.
        if(shareId > 0) {
            hashMap.put("share_id", shareId);
        }
        getHost("/order/shareOrderInfo/", OrderShareOrderInfoDto.class,callback, hashMap);
    }

    public static void getOrderShareRedBags(ApiCallbacks.ResponseCallback<OrderShareRedBagListDTO> mCallback) {
        // No parameters are passed beyond the path.
        getHostWithParams("/redbag/OrderShareRedbag/", OrderShareRedBagListDTO.class, mCallback);
    }

    public static void getWithdrawDetail(String id, ApiCallbacks.ResponseCallback<OrderExtractCashDetailDTO> callback) {
        // The id is sent as order_withdraw_detail_id.
        getHostWithParams("/memberplus/orderWithdrawalDetail/", OrderExtractCashDetailDTO.class, callback,new ApiParam("order_withdraw_detail_id", id));
    }

    public static void getWithdrawList(int type, int page, ApiCallbacks.ResponseCallback<OrderWithdrawListDto> callback) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // type and page are both always sent as Integers.
        paramsMap.put("type", type);
        paramsMap.put("page", page);
        getHost("/memberplus/orderWithdrawalList/", OrderWithdrawListDto.class, callback,paramsMap);
    }
}
