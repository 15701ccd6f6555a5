/*
 * Static request builders for the coupon endpoints. Each method turns its arguments into a HashMap
 * or ApiParam list and passes it, with an endpoint path, a response DTO class and the caller's
 * callback, to the inherited getHost or getHostWithParams. The two checkout lookups both call
 * listUserCoupon, and the checkout type decides which checkout_type code and item fields they
 * send. Several methods return without sending anything when a required argument is null or empty,
 * and in that case the callback is never called. The class keeps no state between calls.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.CouponDTO;
import com.mia.miababy.dto.CouponGetedSharedDto;
import com.mia.miababy.dto.CouponList;
import com.mia.miababy.dto.CouponShareRuleDto;
import com.mia.miababy.dto.MYNewCouponDTO;
import com.mia.miababy.dto.PlusNewCouponDTO;
import com.mia.miababy.dto.ProductDetailReceiveCoupon;
import com.mia.miababy.dto.ReceiveCouponList;
import com.mia.miababy.dto.ShareRecordDto;
import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.module.shopping.checkout.CheckoutData;

import java.util.HashMap;

public final class CouponApi extends BaseApi {

    /**
     * The condition parameter is filled from toString(), which is the constant name here, so
     * renaming a constant changes the value sent; for example, used sends condition=used.
     */
    public enum CouponStates {
        unused,  // 未使用
        used, // 已使用
        expired; // 已过期

    }

    /**
     * Builds the listUserCoupon query for the CouponList response. Groupon checkouts send item,
     * size, groupon_id (from shopCode) and quantity. Store and Suning checkouts send only their
     * code plus an optional warehouse. Any other type sends item fields only when isSingle is
     * true. Example: Product with a null warehouseId sends only checkout_type=1.
     */
    public static void getCheckoutCoupons(boolean isSingle, CheckOutActivity.CheckoutType checkoutType,String warehouseId, String productId, String productSize, String shopCode, int productCount, ResponseCallback<CouponList> refreshListener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (CheckOutActivity.CheckoutType.GroupOnProduct == checkoutType || CheckOutActivity.CheckoutType.GrouponFree == checkoutType) {
            params.put("checkout_type", "8");
            params.put("item_id", productId);
            params.put("item_size", productSize);
            params.put("groupon_id", shopCode);
            params.put("quantity", productCount);
        } else if (CheckOutActivity.CheckoutType.Product == checkoutType) {// 店铺结算
            params.put("checkout_type", "1");
            if (!TextUtils.isEmpty(warehouseId)) {
                params.put("warehouse_id", warehouseId);
            }
        } else if (CheckOutActivity.CheckoutType.Suning == checkoutType) {// 苏宁结算
            params.put("checkout_type", "103");
            if (!TextUtils.isEmpty(warehouseId)) {
                params.put("warehouse_id", warehouseId);
            }
        } else { // 单品结算
            // When isSingle is false nothing is added, so the endpoint receives an empty map with
            // no checkout_type.
            if (isSingle) {
                params.put("checkout_type", "2");
                params.put("item_id", productId);
                params.put("item_size", productSize);
            }
        }
        getHost("/coupon/listUserCoupon/", CouponList.class, refreshListener, params);
    }

    /**
     * Variant that returns MYNewCouponDTO. It reads every value from checkoutData, so that
     * argument must be non-null, and adds seckill, virtual service and presale branches to the
     * same checkout_type switch. If the type matches no branch, the request still carries quantity
     * and is_usable, plus coupon_code when one is set, but no checkout_type.
     */
    public static void getCheckoutNewCoupons(int isUsable,CheckoutData checkoutData ,ResponseCallback<MYNewCouponDTO> atrsult) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (CheckOutActivity.CheckoutType.GroupOnProduct == checkoutData.checkoutType|| CheckOutActivity.CheckoutType.GrouponFree == checkoutData.checkoutType) {
            params.put("checkout_type", "8");
            params.put("item_id", checkoutData.couponCode);
            params.put("item_size", checkoutData.addressId);
            params.put("groupon_id", checkoutData.orderCode);
        } else if (CheckOutActivity.CheckoutType.Product == checkoutData.checkoutType) {// 店铺结算
            // Inside store checkout, needInvoice switches to the single-item form (checkout_type 2
            // with item fields) instead of the warehouse form (checkout_type 1).
            if(checkoutData.needInvoice){
                params.put("checkout_type", "2");
                params.put("item_id", checkoutData.couponCode);
                params.put("item_size", checkoutData.addressId);
            }else{
                params.put("checkout_type", "1");
                if (!TextUtils.isEmpty(checkoutData.orderTitle)) {
                    params.put("warehouse_id", checkoutData.orderTitle);
                }
            }
        } else if (CheckOutActivity.CheckoutType.Suning == checkoutData.checkoutType) {// 苏宁结算
            params.put("checkout_type", "103");
            if (!TextUtils.isEmpty(checkoutData.orderTitle)) {
                params.put("warehouse_id", checkoutData.orderTitle);
            }
        }else if (CheckOutActivity.CheckoutType.seckill == checkoutData.checkoutType) {// 秒杀结算
            params.put("checkout_type", "6");
            params.put("item_id", checkoutData.couponCode);
            params.put("item_size", checkoutData.addressId);
        } else if (CheckOutActivity.CheckoutType.virtual_server == checkoutData.checkoutType) {// 虚拟服务
            params.put("checkout_type", "101");
            params.put("item_id", checkoutData.couponCode);
            params.put("item_size", checkoutData.addressId);
            params.put("virtual_business_type",checkoutData.sourceType);
        } else if (CheckOutActivity.CheckoutType.presale == checkoutData.checkoutType) {// 预售
            params.put("checkout_type", "102");
            params.put("item_id", checkoutData.couponCode);
            params.put("item_size", checkoutData.addressId);
            params.put("order_code", checkoutData.remark);
        }
        // These two keys come after the branches, so they are sent whichever checkout type
        // matched.
        params.put("quantity",checkoutData.pageType);
        params.put("is_usable",isUsable);

        // coupon_code 代表已选中优惠券
        if(!TextUtils.isEmpty(checkoutData.couponId)){
        	// Added only when a coupon is already chosen; with none chosen the key is absent
        	// rather than empty.
        	params.put("coupon_code",checkoutData.couponId);
        }
        getHost("/coupon/listUserCoupon/", MYNewCouponDTO.class, atrsult, params);
    }

    /**
     * With a condition, sends the enum name, the page as text and the type. With a null condition,
     * requests the same path with no parameters, so pagefrom and type are ignored. Example: (used,
     * 2, 0) sends condition=used, page="2", type=0.
     */
    public static void listUserAllCoupons(CouponStates condition, Integer pagefrom, int type,ResponseCallback<CouponList> listener) {
        if (condition != null) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("condition", condition.toString());
            params.put("page", String.valueOf(pagefrom));
            params.put("type", type);
            getHost("/coupon/listUserAllCoupon/", CouponList.class, listener, params);
        } else {
            getHostWithParams("/coupon/listUserAllCoupon/", CouponList.class, listener);
        }
    }


    /**
     * Same shape as listUserAllCoupons for the plus coupon path, but page is sent as an int and
     * type is fixed at 1. A null condition again drops every parameter.
     */
    public static void listPlusUserAllCoupons(CouponStates condition,int pagefrom,ResponseCallback<PlusNewCouponDTO> atrsult) {
    	 if (condition != null) {
             HashMap<String, Object> params = new HashMap<String, Object>();
             params.put("condition", condition.toString());
             params.put("page",pagefrom);
             params.put("type", 1);
             getHost("/coupon/listPlusUserAllCoupon", PlusNewCouponDTO.class, atrsult, params);
         } else {
             getHostWithParams("/coupon/listPlusUserAllCoupon", PlusNewCouponDTO.class, atrsult);
         }
	}
    
    /**
     * 根据couponbatch领取优惠券
     */
    public static void bindCouponByBatchCode(String couponBatchCode, ResponseCallback<ProductDetailReceiveCoupon> listener) {
        // A null or empty batch code returns before any request, so listener is not called.
        if(TextUtils.isEmpty(couponBatchCode)) return;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("coupon_batchcode", couponBatchCode);
        getHost("/coupon/bindCouponByBatchCode", ProductDetailReceiveCoupon.class, listener, params);
    }
    
    /*
    * 优惠券列表
    * */
    public static void queryCouponBatchList(ReceiveCoupon.ReceiveCouponType type, String batchId, ResponseCallback<ReceiveCouponList> listener) {
        // Needs both a type and a non-empty batchId, otherwise nothing is sent and listener is not
        // called. The type goes into ApiParam as the enum object, not as a string.
        if (type != null && !TextUtils.isEmpty(batchId)){
            getHostWithParams("/coupon/queryCouponBatchList/", ReceiveCouponList.class, listener, new ApiParam("condition", type), new ApiParam("id", batchId));
        }
    }

    /**
     * 优惠券分享信息
     */
    public static void getCouponShareInfo(String couponCode, int source, ResponseCallback<CouponGetedSharedDto> listener){

        // Returns silently on a null or empty couponCode, leaving listener uncalled. The source
        // argument is sent under the key type.
        if(TextUtils.isEmpty(couponCode)) return;

        HashMap<String,Object> params = new HashMap<>();
        params.put("couponCode", couponCode);
        params.put("type", source);
        getHost("/coupon/getCouponShareInfo", CouponGetedSharedDto.class, listener, params);
    }

    /**
     * 获取优惠券分享规则
     */
    public static void getCouponShareRule(ResponseCallback<CouponShareRuleDto> listener) {
        getHostWithParams("/coupon/coupon_share_rule", CouponShareRuleDto.class, listener);
    }

    /**
     * 分享记录列表
     * @param pageNo 第几页
     */
    public static void getShareRecordList(int status, int pageNo, ResponseCallback<ShareRecordDto> listener){
        // Both ints are sent unchecked. The page key here is pageNo, not the page key used by the
        // list methods above.
        HashMap<String,Object> params = new HashMap<>();
        params.put("status", status);
        params.put("pageNo", pageNo);
        getHost("/coupon/CouponShareRecordList", ShareRecordDto.class, listener,params);
    }

    public static void receiveSuningCoupon(String itemCode, String itemPrice, String marketingType,
			ResponseCallback<CouponList> atrsult){
		ApiParam xcode = new ApiParam("item_code", itemCode);
		ApiParam price = new ApiParam("item_price", itemPrice);
		// marketing_type is added as a third parameter only when non-empty; otherwise only
		// item_code and item_price go out.
		if(!TextUtils.isEmpty(marketingType)){
			getHostWithParams("/item/suningReceiveCoupon/", CouponList.class, atrsult,xcode,price,new ApiParam("marketing_type",marketingType));
		}else {
			getHostWithParams("/item/suningReceiveCoupon/", CouponList.class, atrsult,xcode,price);
		}
	}
    /**
     * All three values are forwarded without checks, and couponAmount goes into ApiParam as a
     * boxed Double.
     */
    public static void bindSuningCoupon(String activityId ,String activitySecretKey, Double couponAmount,ResponseCallback<CouponDTO> callback){
    	getHostWithParams("/coupon/suningBindCoupon/", CouponDTO.class, callback, new ApiParam("activityId", activityId),
    			new ApiParam("activitySecretKey", activitySecretKey),new ApiParam("couponAmount", couponAmount));
    }
}
