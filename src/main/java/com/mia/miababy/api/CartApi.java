/*
 * Static request builders for the shopping cart, checkout, order creation and payment steps. Each
 * method turns its arguments into a HashMap or ApiParam list of form keys and passes it, with a
 * path, a response DTO class and the caller's ResponseCallback, to a BaseApi request helper. Guard
 * checks at the top of several methods return before any request when a required value is empty,
 * and then no callback method runs. addToCart, updateCartNum and selectCarts share the static
 * lastRequestTime throttle, so a call to any one of them can block the others for 500 ms.
 * getCreateOrderUrl and checkout each map a CheckOutActivity.CheckoutType to an endpoint path.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.AliPayRequest;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ChoosePromotion;
import com.mia.miababy.dto.CloudCheckoutContentDto;
import com.mia.miababy.dto.GrouponPayDto;
import com.mia.miababy.dto.InvoiceDescription;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.dto.PaySuccessCouponDTO;
import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.dto.ShoppingCartCount;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.dto.ShoppingCartNumber;
import com.mia.miababy.dto.WeChatPayInfo;
import com.mia.miababy.dto.WechatPayOrderListDto;
import com.mia.miababy.model.CheckoutParams;
import com.mia.miababy.model.CloudCheckoutParams;
import com.mia.miababy.model.CreateOrderParam;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.module.shopping.pay.PayMethodView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DomainConfig;

import java.util.HashMap;

public final class CartApi extends BaseApi {

	/**
	 * Mutable holder for one cart line. addToCart needs a non-null itemId and a nonzero quantity,
	 * while updateCartNum reads only quantity from it.
	 */
	public static final class CartItemParams {
		public String itemId;
		public String activityId;
		public int quantity;
		public String itemSize;
	}

    /**
     * 获取购物车商品数量
     */
	public static void getCartCount(ResponseCallback<ShoppingCartCount> callback) {
		// Called with no ApiParam arguments, so only the fixed path identifies the request.
		getHostWithParams("/topcart/count/", ShoppingCartCount.class, callback);
	}

    /**
     * 获取购物车信息
     */
	public static void getCartInfo(String hot,ResponseCallback<ShoppingCartInfo> callback) {
		// hot is used as the request path itself, so an empty or null value cancels the request
		// and the callback is never called.
		if (TextUtils.isEmpty(hot)) {
			return;
		}
		getHostWithParams(hot, ShoppingCartInfo.class, callback);
	}

    /**
     * 购物车勾选商品
     */
	public static void selectIncrease(String rowId,int distinct,int type,ResponseCallback<BaseDTO> callback){
		HashMap<String,Object> params = new HashMap<>();
		// item_id carries rowId even when it is empty. quantity and type are added only for a
		// non-empty rowId, so with an empty rowId the request goes out with just item_id.
		params.put("item_id", rowId);
		if(!TextUtils.isEmpty(rowId)){
			params.put("quantity",distinct);
			params.put("type",type);
		}
		getHost("/cart/selectIncrease/", BaseDTO.class, callback,params);
	}

    /**
     * 添加到购物车
     */
    private static long lastRequestTime = 0L;//防止过快提交
	public static void addToCart(final CartItemParams item, ResponseCallback<ShoppingCartNumber> callback){
		// A null itemId or zero quantity returns silently without invoking any callback method. A
		// negative quantity passes this check.
		if (item.itemId == null || item.quantity == 0) {
			return;
		}

        long current = System.currentTimeMillis();
        // Example: with lastRequestTime 10000 and current 10300 the gap is 300 < 500, so a toast
        // is shown, callback.onStart() is called and nothing is sent. At 10600 the gap is 600 and
        // the request proceeds. Only onStart runs on rejection, with no success or failure
        // callback.
        if((current - lastRequestTime) < 500){
            AppUtils.showToast(R.string.shopping_cart_add_cart_too_fast_prompt);
            callback.onStart();
            return;
        }
        lastRequestTime = current;

		HashMap<String,Object> params = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(item.activityId)) {
			params.put("activity_id", item.activityId);
		}
		params.put("item_id", item.itemId);
		// quantity is sent as a String. item_size is put even when null, while activity_id above
		// is added only when non-empty.
		params.put("quantity", String.valueOf(item.quantity));
		params.put("item_size", item.itemSize);

		getHost("/topcart/add/", ShoppingCartNumber.class, callback, params);
	}

    /**
     * 更改购物车数量
     */
	public static void updateCartNum(CartItemParams item,String id,ResponseCallback<ShoppingCartInfo> callback){
		// Only quantity is read from item. The cart row is identified by id, which is sent as
		// row_id.
		if(item.quantity == 0 || TextUtils.isEmpty(id)){
			return;
		}

        long current = System.currentTimeMillis();
        // Uses the same shared 500 ms throttle as addToCart, so a quantity change within 500 ms of
        // an accepted add is rejected.
        if((current - lastRequestTime) < 500){
            AppUtils.showToast(R.string.shopping_cart_add_cart_too_fast_prompt);
            callback.onStart();
            return;
        }
        lastRequestTime = current;

		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("row_id",id);
		params.put("quantity", String.valueOf(item.quantity));

		getHost("/cart/updateCartNum/", ShoppingCartInfo.class, callback,params);
	}

    /**
     * 通过指定接口操作购物车商品
     * @param rowID 购物车商品行id
     */
	public static void changeCartItem(String url,String rowID,ResponseCallback<ShoppingCartInfo> callback){
		// url selects the cart operation endpoint and rowID its target row. Either one empty means
		// no request and no callback.
		if(TextUtils.isEmpty(rowID) || TextUtils.isEmpty(url)){
			return;
		}
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("row_id",rowID);
		getHost(url, ShoppingCartInfo.class, callback,params);
	}

    /**
     * 获取结算页信息
     */
	public static void getCheckoutInfo(CheckoutParams checkoutParams,String checkOutUrl,ResponseCallback<OrderCheckoutInfo> callback){
		// Optional keys are included only when non-empty, and compel only as "1" when true.
		// balance_is_open, origina_price_flag and handle_coupon are always sent. The endpoint is
		// the caller's checkOutUrl.
		HashMap<String,Object> params = new HashMap<String, Object>();
		if(!TextUtils.isEmpty(checkoutParams.wareHouseID)){
			params.put("warehouse_id", checkoutParams.wareHouseID);
		}
		if(!TextUtils.isEmpty(checkoutParams.addressId)){
			params.put("address_id", checkoutParams.addressId);
		}
		if(!TextUtils.isEmpty(checkoutParams.redbagId)){
			params.put("redbag_id", checkoutParams.redbagId);
		}
		if(!TextUtils.isEmpty(checkoutParams.couponCode)){
			params.put("coupon_code", checkoutParams.couponCode);
		}
		if(!TextUtils.isEmpty(checkoutParams.userAuthId)){
			params.put("user_auth_id", checkoutParams.userAuthId);
		}
		if(checkoutParams.compel){
			params.put("compel","1");
		}

		params.put("balance_is_open",checkoutParams.balance_is_open);
		params.put("origina_price_flag",checkoutParams.secondKillflag);
		params.put("origina_price_flag",checkoutParams.secondKillflag);
		params.put("handle_coupon",checkoutParams.handle_coupon);

		getHost(checkOutUrl, OrderCheckoutInfo.class, callback,params);
	}

	/**
	 * 创建订单地址
	 */
	public static String getCreateOrderUrl(CheckOutActivity.CheckoutType checkoutType, boolean isDirectCreate) {
		// Only Product looks at isDirectCreate, and both groupon types share one path. Any type
		// not listed here, including a null checkoutType, falls through to null.
		if (CheckOutActivity.CheckoutType.Product == checkoutType) {
			if (isDirectCreate) {
				return "/direct/create/";

			} else {
				return "/order/create/";
			}

		} else if (CheckOutActivity.CheckoutType.GroupOnProduct == checkoutType || CheckOutActivity.CheckoutType.GrouponFree == checkoutType) {
			return "/groupon/create/";

		} else if (CheckOutActivity.CheckoutType.seckill == checkoutType) {
			return "/order/seckill_create/";

		} else if (CheckOutActivity.CheckoutType.Toppick == checkoutType) {
			return "/order/selection_create/";

		} else if (CheckOutActivity.CheckoutType.Fresher == checkoutType) {
			return "/order/newConsumerCreate/";

		} else if (CheckOutActivity.CheckoutType.mibean == checkoutType) {
			return "/order/mibean_create/";

		}else if (CheckOutActivity.CheckoutType.buy_plus == checkoutType) {
			return "/order/plus_create/";

		}else if (CheckOutActivity.CheckoutType.virtual_server == checkoutType) {
			return "/service/create/";

		}else if (CheckOutActivity.CheckoutType.presale == checkoutType) {
			return "/order/presale_create/";

		}else if (CheckOutActivity.CheckoutType.centGroupon == checkoutType) {
			return "/groupon/centCreate/";

		}else if (CheckOutActivity.CheckoutType.Suning == checkoutType) {
			return "/order/suning_create/";

		}else if (CheckOutActivity.CheckoutType.cloud_warehouse == checkoutType) {
			return "/cloud/platinumCreate/";

		} else {
			return null;
		}
	}

	/**
	 * 创建订单
	 */
	public static void createOrder(CheckOutActivity.CheckoutType checkoutType, CreateOrderParam createOrderParam, ResponseCallback<OrderCreateInfo> callback){
		// origina_price_flag, address_id and quantity are always sent, as is balance_is_open
		// (taken from balance_switch). Most other keys are added only when their value is
		// non-empty.
		HashMap<String,Object> params = new HashMap<>();
		params.put("origina_price_flag", createOrderParam.secondKillflag);
		params.put("address_id", createOrderParam.address_id);
		params.put("quantity", createOrderParam.quantity);

		if(!TextUtils.isEmpty(createOrderParam.coupon_code)){
			params.put("coupon_code", createOrderParam.coupon_code);
		}
		if(!TextUtils.isEmpty(createOrderParam.redbag_id)){
			params.put("redbag_id", createOrderParam.redbag_id);
		}
		if(createOrderParam.compel){
			params.put("compel","1");
		}
		if(!TextUtils.isEmpty(createOrderParam.invoice_title)){
			params.put("invoice_title", createOrderParam.invoice_title);
		}
		params.put("balance_is_open", createOrderParam.balance_switch);
		if(!TextUtils.isEmpty(createOrderParam.warehouse_id)){
			params.put("warehouse_id", createOrderParam.warehouse_id);
		}
		if(!TextUtils.isEmpty(createOrderParam.item_id)){
			params.put("item_id", createOrderParam.item_id);
		}
		if(!TextUtils.isEmpty(createOrderParam.item_size)){
			params.put("item_size", createOrderParam.item_size);
		}
		if(!TextUtils.isEmpty(createOrderParam.subGroupId)){
			params.put("sub_groupon_id", createOrderParam.subGroupId);
		}
		if(!TextUtils.isEmpty(createOrderParam.superGroupId)){
			params.put("groupon_id", createOrderParam.superGroupId);
		}
		if(!TextUtils.isEmpty(createOrderParam.promotion_id)){
			params.put("promotion_id", createOrderParam.promotion_id);
		}

		if(!TextUtils.isEmpty(createOrderParam.invitationUserId)){
			params.put("invitation_user_id", createOrderParam.invitationUserId);
		}

		// free_groupon is 0 for GroupOnProduct, 1 for GrouponFree and absent for every other type.
		// checkout() applies the same rule.
		if(CheckOutActivity.CheckoutType.GroupOnProduct == checkoutType){
			params.put("free_groupon",0);
		}
		if(CheckOutActivity.CheckoutType.GrouponFree == checkoutType){
			params.put("free_groupon",1);
		}

		if(!TextUtils.isEmpty(createOrderParam.authUserId)){
			params.put("user_auth_id", createOrderParam.authUserId);
		}

		if(!TextUtils.isEmpty(createOrderParam.account)){
			params.put("account", createOrderParam.account);
		}

		// tailOrder is sent under the key order_code.
		if(!TextUtils.isEmpty(createOrderParam.tailOrder)){
			params.put("order_code",createOrderParam.tailOrder);
		}
		// ck_type is sent only for buy_plus, even if other types set it on the param object.
		if(CheckOutActivity.CheckoutType.buy_plus == checkoutType){
			params.put("ck_type",createOrderParam.ck_type);
		}

		// A zero or negative virtual_business_type leaves the key out.
		if(createOrderParam.virtual_business_type>0){
			params.put("virtual_business_type",createOrderParam.virtual_business_type);
		}

		if(!TextUtils.isEmpty(createOrderParam.commonJson)){
			params.put("comm_json",createOrderParam.commonJson);
		}
		// The endpoint comes from createOrderParam.url, not from checkoutType. Here checkoutType
		// only decides free_groupon and ck_type.
		BaseApi.getHost(createOrderParam.url, OrderCreateInfo.class, callback,params);
	}

	/**
	 * 获取支付签名消息
	 * @param url 请求地址,为空则不请求
	 * @param signData 待签名数据
	 */
	public static void getAliPayRequest(String url, PayMethodView.PayMethod payMethod, String signData, ResponseCallback<AliPayRequest> callback){
		if(TextUtils.isEmpty(url)){
			return;
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("sign_data", signData);
		// payid "1" is added only for AliPayApp_SplitFund. Every other pay method sends sign_data
		// alone.
		if(PayMethodView.PayMethod.AliPayApp_SplitFund == payMethod){
			params.put("payid", "1");
		}
		BaseApi.getHost(url, AliPayRequest.class, callback,params);
	}

	/**
	 * 查询订单是否已支付
	 */
	public static void isPaid(String orderCode, ResponseCallback<ChoosePromotion> callback){
		// An empty orderCode sends nothing, and no callback method runs.
		if(TextUtils.isEmpty(orderCode)){
			return;
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("order_code",orderCode);
		BaseApi.getHost("/order/isPaid/", ChoosePromotion.class, callback,params);
	}

    /**
     * 获取发票说明
     */
	public static void getInvoiceDesc(ResponseCallback<InvoiceDescription> callback){
		BaseApi.getHostWithParams("/order/getInvoiceDesc/", InvoiceDescription.class, callback);
	}

    /**
     * 获取支付成功页提示
     */
	public static void getPaySuccessTips(String orderID,ResponseCallback<PaySuccessTips> callback){
		new HashMap<String,Object>().put("superior_order_code", orderID);
		// Delegates to getPayWords with no location and no pay type, so province and city are
		// omitted and paytype is put as null.
		getPayWords(orderID,null,null,callback);
	}

    /**
     * 获取支付后的拼团信息
     */
	public static void getPayGroupon(String orderID, ResponseCallback<GrouponPayDto> callback){
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("superior_order_code",orderID);
		BaseApi.getHost("/order/getPayGroupon/", GrouponPayDto.class, callback,params);
	}

    /**
     * 获取支付成功页文案,有定位时附带省市
     */
	public static void getPayWords(String orderID,MYLocation location,String payType,ResponseCallback<PaySuccessTips> callback){
		HashMap<String,Object> params = new HashMap<String,Object>();
		if(location != null){
			params.put("province", location.province);
			params.put("city", location.cityName);
		}
		params.put("superior_order_code",orderID);
		// paytype is always put, null included.
		params.put("paytype",payType);
		// Goes through getMia rather than getHost like most requests here. bindCoupon likewise
		// uses the getMia family.
		BaseApi.getMia("/order/getPayWords/", PaySuccessTips.class, callback, params);
	}

    /**
     * 绑定支付成功优惠券
     */
    public static void bindCoupon(String batchCode, String orderID, ResponseCallback<PaySuccessCouponDTO> callback){
        // Both values are passed as ApiParam pairs rather than a map, with batchCode under
        // batch_codes.
        getMiaWithParams("/order/bindCoupon/", PaySuccessCouponDTO.class, callback, new ApiParam("batch_codes", batchCode), new ApiParam("superior_order_code", orderID));
    }

    /**
     * 选择购物车商品
     */
	public static void selectCarts(String rowID,String status,ResponseCallback<ShoppingCartInfo> callback){
		// An empty rowID or status cancels the request without any callback.
		if(TextUtils.isEmpty(rowID) || TextUtils.isEmpty(status)){
			return;
		}

        long current = System.currentTimeMillis();
        // Uses the same shared throttle, but a rejected call reports callback.onAlert(null)
        // instead of onStart(), so onAlert receives a null model here.
        if((current - lastRequestTime) < 500){
            AppUtils.showToast(R.string.shopping_cart_add_cart_too_fast_prompt);
            callback.onAlert(null);
            return;
        }
        lastRequestTime = current;

		HashMap<String,Object> params = new HashMap<String,Object>();
		// rowID is sent unchanged under row_ids.
		params.put("row_ids", rowID);
		params.put("status", status);
		getHost("/cart/selects/", ShoppingCartInfo.class, callback,params);
	}

	/**
	 * The endpoint path is supplied by the caller. Only order_code is sent, with no empty check.
	 */
	public static void getWeChatPayInfo(String orderCode,String path,ResponseCallback<WeChatPayInfo> callback){
		HashMap<String, Object> params = new HashMap<>();
		params.put("order_code", orderCode);

		BaseApi.getHost(path, WeChatPayInfo.class, callback, params);
	}

	/**
	 * Unlike checkout, every key is put unconditionally, nulls included. compel is sent as the
	 * integer 1 or 0 rather than only as "1" when true, and the path is fixed.
	 */
	public static void getDirectCheckout(CheckoutParams checkoutParams,ResponseCallback<OrderCheckoutInfo> callback){

		HashMap<String,Object> params = new HashMap<>();
		params.put("item_id",checkoutParams.itemId);
		params.put("address_id", checkoutParams.addressId);
		params.put("item_size", checkoutParams.itemSize);
		params.put("redbag_id", checkoutParams.redbagId);
		params.put("coupon_code", checkoutParams.couponCode);
		params.put("user_auth_id", checkoutParams.userAuthId);
		params.put("handle_coupon", checkoutParams.handle_coupon);
		params.put("balance_is_open",checkoutParams.balance_is_open);
		params.put("quantity", checkoutParams.quantity);
		params.put("compel", checkoutParams.compel ? 1 : 0);

		BaseApi.getHost("/direct/checkout/", OrderCheckoutInfo.class, callback,params);
	}

	/**
	 * Passes DomainConfig.ckresultDomain explicitly as the host through getWithHost, unlike the
	 * other methods here, which name only a path.
	 */
	public static void getOrderResult(String ck_superior_order_code, String user_id, ResponseCallback<OrderCreateInfo> callback){
		ApiParam ck_superior_order_code_param = new ApiParam("ck_superior_order_code", ck_superior_order_code);
		ApiParam user_id_param = new ApiParam("user_id", user_id);
		getWithHost(DomainConfig.ckresultDomain, "/order/result", OrderCreateInfo.class, callback, ck_superior_order_code_param, user_id_param);
	}

	/**
	 * 结算
	 */
	public static void checkout(CheckoutParams checkoutParams,ResponseCallback<OrderCheckoutInfo> callback){
		// item_id, item_size and quantity are always sent, even when null. Most later keys are
		// added only when non-empty or positive.
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("item_id",checkoutParams.itemId);
		params.put("item_size",checkoutParams.itemSize);
		params.put("quantity",checkoutParams.quantity);
		if(!TextUtils.isEmpty(checkoutParams.grouponID)){
			params.put("groupon_id",checkoutParams.grouponID);
		}

		if(checkoutParams.compel) {
			params.put("compel","1");
		}

		if(!TextUtils.isEmpty(checkoutParams.sonGrouponID)){
			params.put("sub_groupon_id",checkoutParams.sonGrouponID);
		}

		if(CheckOutActivity.CheckoutType.GroupOnProduct == checkoutParams.checkoutType){
			params.put("free_groupon", 0);
		}
		if(CheckOutActivity.CheckoutType.GrouponFree == checkoutParams.checkoutType){
			params.put("free_groupon", 1);
		}

		if(CheckOutActivity.CheckoutType.buy_plus == checkoutParams.checkoutType){
			params.put("ck_type", checkoutParams.ck_type);
		}

		if(!TextUtils.isEmpty(checkoutParams.promotionId)){
			params.put("promotion_id",checkoutParams.promotionId);
		}

		if(!TextUtils.isEmpty(checkoutParams.addressId)){
			params.put("address_id",checkoutParams.addressId);
		}

		if(!TextUtils.isEmpty(checkoutParams.invitationUserId)){
			params.put("invitation_user_id",checkoutParams.invitationUserId);
		}

		if(!TextUtils.isEmpty(checkoutParams.couponCode)){
			params.put("coupon_code",checkoutParams.couponCode);
		}
		if(!TextUtils.isEmpty(checkoutParams.redbagId)){
			params.put("redbag_id",checkoutParams.redbagId);
		}

		if(!TextUtils.isEmpty(checkoutParams.userAuthId)){
			params.put("user_auth_id",checkoutParams.userAuthId);
		}

		if(!TextUtils.isEmpty(checkoutParams.account)){
			params.put("account",checkoutParams.account);
		}

		if(checkoutParams.virtual_business_type>0){
			params.put("virtual_business_type",checkoutParams.virtual_business_type);
		}

		if(!TextUtils.isEmpty(checkoutParams.tailOrderCode)){
			params.put("order_code",checkoutParams.tailOrderCode);
		}
		if(!TextUtils.isEmpty(checkoutParams.commonJson)){
			params.put("comm_json",checkoutParams.commonJson);
		}

		params.put("handle_coupon",checkoutParams.handle_coupon);
		params.put("balance_is_open",checkoutParams.balance_is_open);

		// The endpoint is picked from checkoutType. Product, Suning and any unlisted or null type
		// leave api null, and then no request is sent and no callback runs. Example: seckill gives
		// /order/seckill_checkout/, while Product gives nothing.
		String api = null;
		CheckOutActivity.CheckoutType checkoutType = checkoutParams.checkoutType;
		if(CheckOutActivity.CheckoutType.GroupOnProduct == checkoutType || CheckOutActivity.CheckoutType.GrouponFree == checkoutType){
			api = "/groupon/checkout/" ;

		}else if(CheckOutActivity.CheckoutType.seckill == checkoutType){
			api = "/order/seckill_checkout/" ;

		}else if(CheckOutActivity.CheckoutType.mibean == checkoutType){
			api = "/order/mibean_checkout/" ;

		}else if(CheckOutActivity.CheckoutType.Fresher == checkoutType){
			api = "/order/newConsumerCheckout/" ;
		} else if (CheckOutActivity.CheckoutType.Toppick == checkoutType) { // 精选礼包
			api = "/order/selection_checkout/" ;

		} else if (CheckOutActivity.CheckoutType.buy_plus == checkoutType) { // plus
			api = "/order/plus_checkout/" ;

		} else if (CheckOutActivity.CheckoutType.virtual_server == checkoutType) {
			api = "/service/checkout/";
		} else if (CheckOutActivity.CheckoutType.presale == checkoutType) {
			api = "/order/presale_checkout/" ;
		}else if (CheckOutActivity.CheckoutType.centGroupon == checkoutType) {
			api = "/groupon/centCheckout/" ;
		}else if (CheckOutActivity.CheckoutType.cloud_warehouse == checkoutType) {
			api = "/cloud/platinumCheckout/" ;
		}

		if(api != null) {
			BaseApi.getHost(api, OrderCheckoutInfo.class, callback, params);
		}
	}

	public static void getNeedRealNameAuthOrders(ResponseCallback<WechatPayOrderListDto> callback){
		getHostWithParams("/order/getNeedPayRealNameAuthOrderList",WechatPayOrderListDto.class,callback);
	}

    /**
     * 云仓结算
     */
    public static void cloudCheckout(CloudCheckoutParams cloudCheckoutParams, ResponseCallback<CloudCheckoutContentDto> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        // packDetailId is sent under the key packId. qty and mobile are put without checks.
        params.put("packId",cloudCheckoutParams.packDetailId);
        params.put("qty",cloudCheckoutParams.qty);
        params.put("mobile",cloudCheckoutParams.mobile);
        getHost("/cloud/checkout/", CloudCheckoutContentDto.class, callback,params);
    }
}
