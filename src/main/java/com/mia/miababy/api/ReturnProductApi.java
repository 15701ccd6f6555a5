/*
 * Static request builders for after-sale returns and refunds. They cover applying for a return,
 * getting indemnity before submitting, submitting, listing returns, refunds and returnable items,
 * following status and schedule, courier info, cancelling, confirming and comments. Methods map
 * their arguments, or the small holders ReturnSubmitParams, ReturnStatusParams and PagingParams,
 * into ApiParam lists or HashMaps. They then pass a path, response class and callback to the
 * inherited getHost helpers. ReturnSubmitParams feeds both getIndemnityBeforePay and
 * submitReturnApply; the second also sends the description, certificates and indemnity.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.AfterSaleScheduleDto;
import com.mia.miababy.dto.AlipayAccountDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCanReturnListDto;
import com.mia.miababy.dto.OrderReturnListDto;
import com.mia.miababy.dto.OrderReturnStatusInfoDto;
import com.mia.miababy.dto.ReturnApplyContent;
import com.mia.miababy.dto.ReturnBeforePayDto;
import com.mia.miababy.dto.ReturnExpressInfoContent;
import com.mia.miababy.dto.ReturnsCommDto;
import com.mia.miababy.dto.SubmitReturnApply;
import com.mia.miababy.model.RefundApplyPicInfo;
import com.mia.miababy.model.ReturnItemInfo;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReturnProductApi extends BaseApi{

    public enum OrderStatusInfoType {
        fromReturn,
        fromOther
    }

    /**
     * 申请退换货
     * @param order_code
     * @param iten_id
     * @param is_spu
     * @param item_size
     * @param callback
     */
    public static void applyReturn(String order_code, String iten_id, int is_spu, String item_size, ResponseCallback<ReturnApplyContent> callback){
        // An empty order code returns without a request or a callback.
        if (TextUtils.isEmpty(order_code)) return;

        ApiParam orderCode = new ApiParam("order_code", order_code);
        // The iten_id argument is sent as item_id, and is_spu is sent as given.
        ApiParam itemId = new ApiParam("item_id", iten_id);
        ApiParam isSpu = new ApiParam("is_spu", is_spu);


        // item_size is added as a fourth parameter only when non-empty; otherwise the three base
        // parameters go out alone.
        if (!TextUtils.isEmpty(item_size)) {
            ApiParam itemSize = new ApiParam("item_size", item_size);
            getHostWithParams("/returns/apply_return/", ReturnApplyContent.class, callback, orderCode, itemId, isSpu, itemSize);
        } else {
            getHostWithParams("/returns/apply_return/", ReturnApplyContent.class, callback, orderCode, itemId, isSpu);
        }
    }

    /**
     * Fields for a return submission. getIndemnityBeforePay reads only orderCode, returnTypeEnum,
     * reasonId and itemInfos. reasonId is an Integer, so it may be null.
     */
    public static final class ReturnSubmitParams{
        public String orderCode;
        public ArrayList<ReturnItemInfo> itemInfos;
        public Integer reasonId;
        public String returnTypeEnum;
        public String despReason;
        public ArrayList<RefundApplyPicInfo> certificates;
        public int indemnity;
    }

    /**
     * isRedirect is turned into text and sent as is_redirect by getReturnStatusInfo.
     */
    public static final class ReturnStatusParams {
        public String returnId;
        public int isRedirect;
    }

    /**
     * 提交退换货申请
     * @param params
     * @param callback
     */
    public static void submitReturnApply(ReturnSubmitParams params, ResponseCallback<SubmitReturnApply> callback){
        // A null params object ends the call with nothing sent.
        if (params == null || TextUtils.isEmpty(String.valueOf(params.orderCode))) {
            return;
        }

        ApiParam orderCode =         new ApiParam("order_code", params.orderCode);
        // itemInfos and certificates are handed to ApiParam as lists, not joined into strings.
        ApiParam iteminfos =         new ApiParam("iteminfos", params.itemInfos);
        ApiParam reason_id  =         new ApiParam("reason_id", params.reasonId);
        ApiParam return_type_enum = new ApiParam("return_type_enum", params.returnTypeEnum);
        ApiParam desp_reason =      new ApiParam("desp_reason", params.despReason);
        ApiParam certificates =      new ApiParam("certificates", params.certificates);
        // indemnity is an int, so it is always sent, 0 included.
        ApiParam indemnity =        new ApiParam("indemnity", params.indemnity);

        getHostWithParams("/returns/submit_apply_return/", SubmitReturnApply.class, callback, orderCode, iteminfos, reason_id, return_type_enum, desp_reason, certificates, indemnity);
    }

    /**
     * 获取寄回信息
     * @param return_id
     * @param callback
     */
    public static void getExpressInfo(String return_id, ResponseCallback<ReturnExpressInfoContent> callback){
        // An empty return_id returns without a request.
        if (TextUtils.isEmpty(return_id)) return;

        ApiParam returnId = new ApiParam("return_id", return_id);
        getHostWithParams("/returns/express_info/", ReturnExpressInfoContent.class, callback, returnId);
    }

    /**
     * 获取订单退换货列表
     * @param params
     * @param isHistory
     * @param callback
     */
    public static void listOrderReturns(PagingParams params, int isHistory, ResponseCallback<OrderReturnListDto> callback) {
        HashMap<String, Object> args = new HashMap<String, Object>();
        // PagingParams.start is sent as page and count as iPageSize, both as text. isHistory stays
        // an int.
        args.put("page", String.valueOf(params.start));
        args.put("iPageSize", String.valueOf(params.count));
        args.put("isHistory", isHistory);

        getHost("/returns/order_returns/", OrderReturnListDto.class, callback, args);
    }

    /**
     * 获得赔付信息
     * @param params
     * @param callback
     */
    public static void getIndemnityBeforePay(ReturnSubmitParams params, ResponseCallback<ReturnBeforePayDto> callback){
        // params must be non-null, because its fields are read directly. The keys match those of
        // submitReturnApply.
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("order_code", params.orderCode);
        args.put("return_type_enum", params.returnTypeEnum);
        args.put("reason_id", params.reasonId);
        args.put("iteminfos", params.itemInfos);

        getHost("/returns/indemnity/", ReturnBeforePayDto.class, callback, args);
    }

    /**
     * 订单退货列表
     * @param params
     * @param isHistory
     * @param callback
     */
    public static void listOrderMoneyReturns(PagingParams params, int isHistory, ResponseCallback<OrderReturnListDto> callback) {
        HashMap<String, Object> args = new HashMap<String, Object>();
        // Same paging mapping as listOrderReturns, but against the /refund/ path.
        args.put("page", String.valueOf(params.start));
        args.put("iPageSize", String.valueOf(params.count));
        args.put("isHistory", isHistory);

        getHost("/refund/order_money_returns/", OrderReturnListDto.class, callback, args);
    }


    /**
     * 可退货商品
     * @param params
     * @param callback
     */
    public static void listCanReturnItems(PagingParams params, ResponseCallback<OrderCanReturnListDto> callback) {
        HashMap<String, Object> args = new HashMap<String, Object>();
        // Same paging mapping as listOrderReturns, without isHistory.
        args.put("page", String.valueOf(params.start));
        args.put("iPageSize", String.valueOf(params.count));

        getHost("/returns/can_returns/", OrderCanReturnListDto.class, callback, args);
    }

    /**
     * 获得退换货状况信息
     * @param params
     * @param callback
     */
    public static void getReturnStatusInfo(ReturnStatusParams params, ResponseCallback<OrderReturnStatusInfoDto> callback) {
        HashMap<String, Object> args = new HashMap<String, Object>();
        // return_id is sent as given, and is_redirect as text, for example "1".
        args.put("return_id", params.returnId);
        args.put("is_redirect", String.valueOf(params.isRedirect));

        getHost("/returns/returns_status_info/", OrderReturnStatusInfoDto.class, callback, args);
    }

    /**
     * 取消退换货
     * @param return_id
     * @param callback
     */
    public static void cancelReturn(String return_id, ResponseCallback<BaseDTO> callback){
        HashMap<String, Object> args = new HashMap<String, Object>();
        // return_id is sent without the empty check that getExpressInfo makes.
        args.put("return_id", return_id);

        getHost("/returns/cancel_return/", BaseDTO.class, callback, args);
    }

    /**
     * 售后进度追踪
     * @param return_id
     * @param callback
     */
    public static void getAfterSaleSchedule(String return_id, ResponseCallback<AfterSaleScheduleDto> callback){
        HashMap<String, Object> args = new HashMap<String, Object>();
        // Single-key request, with return_id sent as given.
        args.put("return_id", return_id);

        getHost("/returns/afterSaleSchedule/", AfterSaleScheduleDto.class, callback, args);
    }

    /**
     * 售后评论
     * @param return_id
     * @param callback
     */
    public static void getReturnsComm(String return_id, ResponseCallback<ReturnsCommDto> callback){
        HashMap<String, Object> args = new HashMap<String, Object>();
        // Single-key request, with return_id sent as given.
        args.put("return_id", return_id);

        getHost("/returns/comm/", ReturnsCommDto.class, callback, args);
    }

    public static void getAlipayAccount(ResponseCallback<AlipayAccountDto> callback){
        // Sends no parameters of its own.
        getHostWithParams("/account/getAlipayAccount", AlipayAccountDto.class, callback);
    }

    /**
     * @param return_items_id
     * @param return_process_id
     * @param callback
     */
    public static void confirmReturn(int return_items_id,int return_process_id, ResponseCallback<BaseDTO> callback){
        HashMap<String, Object> args = new HashMap<String, Object>();
        // Both ids are ints, so both are always sent.
        args.put("return_items_id", return_items_id);
        args.put("return_process_id", return_process_id);

        getHost("/returns/confirm/", BaseDTO.class, callback, args);
    }
}
