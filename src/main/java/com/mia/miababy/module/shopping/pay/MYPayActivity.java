/*
 * Shows an order's amount and sub-order details, lists the available pay methods, and starts
 * payment through the Alipay variants, UnionPay, WeChat or Ump according to the selected method.
 * onCreate reads the checkout result and pay type from the intent, builds the header and order
 * info, then requests the pay price for products or the pay-method list for ActCute. Those
 * requests are handed callback objects built with this activity. Fields such as payMethod,
 * payStatus, orderCode and payPrice are shared by the parameter builders and result handlers, so
 * payMethod must be set before startPay runs. Every result path ends in onPaySuccess or
 * showPayFail, and most then persist the chosen method.
 */
package com.mia.miababy.module.shopping.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.cache.PayMethodCache;
import com.mia.miababy.dto.OrderPayPriceInfo;
import com.mia.miababy.dto.PayMethodInfo;
import com.mia.miababy.dto.UmpPayInfo;
import com.mia.miababy.dto.UnionPaySerialNumber;
import com.mia.miababy.dto.WeChatPayInfo;
import com.mia.miababy.model.AlipayHBInfo;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.model.MYOrderDeliveryInfo;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.model.PayMethodDetail;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.pay.alipay.AlipayResultCodes;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListInfoFragment;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.JsonUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.TimeUtils;
import com.mia.miababy.utils.TypeHolders;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.log.ErrorReporter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Implements PaySelectedListener so that each PayMethodView created in showPayMethodList reports
 * its selection and any instalment choice back here.
 */
public class MYPayActivity extends BaseActivity implements PayMethodView.PaySelectedListener {
	
	/**
	 * Read from the intent extra "PayType" by constant name, so the extra must match one of these
	 * names exactly.
	 */
	public static enum PayType {
		Product,
		ActCute,
		VirtualService
	}

	private final String logTag = "PayActivity";
        
        /**
         * Default notify URL; getNotifyUrl replaces it with one of the three URLs below depending
         * on pay type and method.
         */
        private String notifyUrl = AppUtils.getHttpScheme() + DomainConfig.payDomain + "/third/alipay/mia_notify_url.php";
        private String balanceNotifyUrl = AppUtils.getHttpScheme() + "www.store.example/third/alipay_m_balance/mia_notify_url.php";//余额支付回调地址
        private String forexNotifyUrl = AppUtils.getHttpScheme() + "www.store.example/third/alipayforex/app_notify_url.php";//分账支付回调地址
        private String hbNotifyUrl = AppUtils.getHttpScheme() + DomainConfig.payDomain + "/third/alipay_m_hb/mia_notify_url.php";//花呗回调地址
        
        LinearLayout payMethodLayout;
        RelativeLayout payTypeLoadMoreLayout;

        private TextView payMoneyAmountText;
        private LinearLayout afterCreateOrderLayout;
        private LinearLayout whenPayOrderInfoLayout;
        private TextView subOrderNumberText;
        private TextView orderCreateTimeText;
        TextView wechatMsgText;
        
        TextView payButton;

        TextView payTipsText;
        RelativeLayout payTipsLayout;

        /**
         * Remaining seconds shown on the pay button; updateCountdown decrements it once per timer
         * tick.
         */
        int countdownSeconds;//倒计时
        /**
         * Created lazily by startCountdown and cancelled and nulled by cancelCountdown.
         */
        Timer countdownTimer;
        Handler handler = new PayHandler(this);
        
	PayType payType;
	private boolean fromCheckout;//是否从结算页进入
	String orderCode;
	double payPrice;
	CheckOutResult checkOutResult;
        PayMethodView.PayMethod payMethod;
	int productType;//商品类型，9为plus商品
	/**
	 * Set by showPayMethodList to the number of entries the server returned, including entries
	 * whose method is null.
	 */
	int payMethodCount;
	String payTimeoutRule;//支付超时时间
	boolean rnCheck;//rn_check参数
	String splitFundInfo;//分账信息
	/**
	 * Set by onEventWeChatPay and consumed in onResume, so the success navigation happens only
	 * once the activity is in the foreground again.
	 */
	private boolean wechatPaySuccess;//是否微信支付成功
	String actCuteId;
	String wechatTips;//微信支付后台配置描述
	/**
	 * When true, a successful product payment first fetches success tips instead of opening the
	 * success page directly.
	 */
	private boolean isRequest;
	String unionPayMode = "00";//银联App支付环境参数
	/**
	 * Lets updateCountdown tell a countdown that ran out normally from one that was already at
	 * zero on its first tick, which is reported as an error.
	 */
	boolean countdownStarted;//倒计时是否已经开始
	private String[] apiEnvironments = new String[]{"\u771f\u5b9e\u63a5\u53e3", "\u6d4b\u8bd5\u63a5\u53e3"};
        
        /**
         * Drives the retry wording on the pay button in updateCountdown and whether exitPay posts
         * an event.
         */
        private static enum PAYSTATUS{
        	PAYSUCCESS,//已支付
        	PAYFAIL,//支付失败
        	NONPAY//未支付
        }
        private PAYSTATUS payStatus = PAYSTATUS.NONPAY;
        /**
         * Set by onHbInfoSelected; startPay refuses AliHuabei while it is null, and
         * buildAlipayParams(true) reads its instalment number and seller percent.
         */
        AlipayHBInfo alipayHbInfo;
        
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pay);
		// May be null; orderCode and payPrice then stay null and 0, so the amount text and price
		// request are skipped. The non-ActCute branches below call checkOutResult directly, so
		// those entry points need this extra.
		this.checkOutResult = (CheckOutResult) getIntent().getSerializableExtra("CheckOut");
		if (checkOutResult != null) {
			orderCode = checkOutResult.superior_code;
			payPrice = checkOutResult.pay_price;
		}
		// Enum.valueOf throws for a missing extra or an unknown name, so every launcher must
		// supply a valid PayType.
		this.payType = PayType.valueOf(getIntent().getStringExtra("PayType"));
		this.fromCheckout = getIntent().getBooleanExtra("fromCheckout", false);
		this.actCuteId = getIntent().getStringExtra("ActCuteID");
		this.isRequest = getIntent().getBooleanExtra("isRequest", false);
		this.initTitleBar();

        this.payMoneyAmountText = (TextView) this.findViewById(R.id.cart_pay_money_amount);
        // The amount is shown here only when it is positive.
        if(this.payPrice > 0.0){
            this.showPayAmount();
        }
        
        this.payButton = (TextView) this.findViewById(R.id.cart_pay_textView);
        this.payButton.setText(R.string.shopping_pay_realPayMoney);
        this.payButton.setOnClickListener(new CustomerServiceClickListener(this));

        this.payTipsText = (TextView) this.findViewById(R.id.pay_tips_textView);
        this.payTipsLayout = (RelativeLayout) this.findViewById(R.id.pay_tips_relativeLayout);

        afterCreateOrderLayout = (LinearLayout)findViewById(R.id.orderInfo_after_create_order_linearLayout);
        whenPayOrderInfoLayout = (LinearLayout)findViewById(R.id.orderinfo_when_pay_linearLayout);
        subOrderNumberText = (TextView) findViewById(R.id.suborder_number_textView);
        orderCreateTimeText = (TextView) findViewById(R.id.order_create_time_textView);
        payMethodLayout = (LinearLayout) this.findViewById(R.id.pay_method_linearLayout);
        
        payTypeLoadMoreLayout = (RelativeLayout) this.findViewById(R.id.pay_type_load_more_layout);
        wechatMsgText = (TextView) this.findViewById(R.id.wechat_msg);
        
        this.payTypeLoadMoreLayout.setOnClickListener(new ClosePanelClickListener(this));
        // Products and virtual services show order details: a row per sub-order after checkout,
        // otherwise the order number and creation time. ActCute hides both layouts.
        if(PayType.ActCute != payType){
            if (fromCheckout) {
                afterCreateOrderLayout.setVisibility(View.VISIBLE);
                whenPayOrderInfoLayout.setVisibility(View.GONE);
                boolean orderSplit = checkOutResult.isOrderSplit();
                ArrayList<MYOrderDeliveryInfo> deliveryInfos = checkOutResult.getDeliveryInfos();
                // One SubOrderInfo row per delivery; only the last row has its bottom line width
                // set to 0. With three deliveries, rows 0 and 1 keep their line and row 2 gets 0.
                if(deliveryInfos != null && deliveryInfos.size() > 0){
                    for (int i = 0; i < deliveryInfos.size(); i++) {
                        MYOrderDeliveryInfo deliveryInfo = deliveryInfos.get(i);
                        SubOrderInfo subOrderInfo = new SubOrderInfo(this, payType);
                        subOrderInfo.bind(deliveryInfo, orderSplit);
                        afterCreateOrderLayout.addView(subOrderInfo);
                        if (i == deliveryInfos.size() - 1) {
                            subOrderInfo.setBottomLineWidth(0);
                        }
                    }
                }else if(!TextUtils.isEmpty(orderCode)){
                    SubOrderInfo subOrderInfo = new SubOrderInfo(this, payType);
                    MYOrderDeliveryInfo deliveryInfo = new MYOrderDeliveryInfo();
                    deliveryInfo.order_code = orderCode;
                    subOrderInfo.bind(deliveryInfo, false);
                    afterCreateOrderLayout.addView(subOrderInfo);
                    subOrderInfo.setBottomLineWidth(0);
                }
            }else{
                afterCreateOrderLayout.setVisibility(View.GONE);
                whenPayOrderInfoLayout.setVisibility(View.VISIBLE);
                // A split order lists one formatted line per sub-order code in send_with_delivery.
                if (checkOutResult.isOrderSplit()) {
                    StringBuilder builder = new StringBuilder();
                    if (checkOutResult.send_with_delivery != null && checkOutResult.send_with_delivery.size() > 0) {
                        for (MYOrderDeliveryInfo deliveryInfo : checkOutResult.send_with_delivery) {
                            builder.append(String.format(this.getString(R.string.shopping_pay_sub_order_number), deliveryInfo.order_code));
                            builder.append("\n");
                        }
                    }
                    // Drops the trailing newline left by the loop, so "A\nB\n" becomes "A\nB" and
                    // no blank last line is shown.
                    if (builder.toString().endsWith("\n")) {
                        int length = builder.toString().length();
                        builder = new StringBuilder(builder.toString().substring(0, length - 1));
                    }
                    subOrderNumberText.setText(builder.toString());
                }else{
                    // An unsplit order shows only the superior order code.
                    subOrderNumberText.setText(String.format(this.getString(R.string.shopping_pay_supervisor_order_number), orderCode));
                }
                orderCreateTimeText.setText(String.format(this.getString(R.string.shopping_pay_create_order_time), checkOutResult.mOrderCreateTime));
            }
            
            this.payButton.setEnabled(true);
            this.payButton.setText(getString(R.string.shopping_pay_realPayMoney));
        }else if(PayType.ActCute == payType){
            afterCreateOrderLayout.setVisibility(View.GONE);
            whenPayOrderInfoLayout.setVisibility(View.GONE);
        }
        
        // The pay-price request needs an order code; ActCute skips it and asks for the pay-method
        // list instead.
        if(PayType.ActCute != payType){
                //优惠券、红包等计算价格
                if(!TextUtils.isEmpty(orderCode)){
                    this.showProgressLoading();
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("superior_order_code", orderCode);
                    CartApi.getHost("/order/payprice/", OrderPayPriceInfo.class, new OrderPayPriceCallback(this), params);
                }
        }else{
        	if(PayType.ActCute == payType){
        		CartApi.getHostWithParams("/switchpay/index/", PayMethodInfo.class, new PayMethodInfoCallback(this));
        	}
        }
	}
	
	/**
	 * 只显示前visibleCount个支付方式
	 */
	void setPayMethodVisible(int visibleCount) {
		// Children from index visibleCount onward are hidden. With five children and visibleCount
		// 2, children 0 and 1 are visible and 2 to 4 are gone. Every child is cast to
		// PayMethodView.
		int count = payMethodLayout.getChildCount();
    	for (int i = 0; i < count; i++) {
    		PayMethodView payMethodView = (PayMethodView) payMethodLayout.getChildAt(i);
    		if (payMethodView != null) {
    			if (i < visibleCount) {
    				payMethodView.setVisibility(View.VISIBLE);
    			}else {
    				payMethodView.setVisibility(View.GONE);
    			}
    		}
		}
	}
        
        final void showPayAmount(){
            // The amount is formatted by NumberFormatter.format2 and prefixed with a fixed symbol
            // character.
            this.payMoneyAmountText.setText("\u00a5" + NumberFormatter.format2(payPrice));
        }

        @Override
        public void initTitleBar() {
            // The left header button gets SubmitClickListener. The title depends on the pay type
            // and, for non-ActCute pages, on whether the page was opened from checkout.
            this.mHeader = (CommonHeader) findViewById(R.id.commonHeader);
            this.mHeader.getLeftButton().setOnClickListener(new SubmitClickListener(this));
            if (this.mHeader != null){
                this.mHeader.getRightContainer().setVisibility(View.GONE);
                if(PayType.ActCute != payType){
                    if (fromCheckout) {
                        this.mHeader.getTitleTextView().setText(R.string.shopping_pay_create_order_success);
                    }else{
                        this.mHeader.getTitleTextView().setText(this.getString(R.string.shopping_pay_payt_msg));
                    }
                }else if(PayType.ActCute == payType){
                    this.mHeader.getTitleTextView().setText(R.string.shopping_pay_donate_actcute);
                }
            }
        }
        
        /**
         * Linear search that returns the index of the first detail whose method equals payMethod,
         * skipping details with a null method, or -1 when none match. showPayMethodList treats a
         * result above 0 as present but not first.
         */
        static int indexOfPayMethod(ArrayList<PayMethodDetail> payMethods, PayMethodView.PayMethod payMethod){
            for(int i = 0; i < payMethods.size(); i++){
                PayMethodDetail detail = payMethods.get(i);
                if(detail.getPayMethod() != null && detail.getPayMethod().equals(payMethod)){
                    return i;
                }
            }
            return -1;
        }

    /**
     * 构建Forex支付参数
     */
    final HashMap<String, String> buildForexParams() {
        // Shared by buildForexSignString and openCrossBorderWapPay so that the signed string and
        // the gateway URL carry the same keys. rmb_fee uses String.valueOf(double), so 100 becomes
        // "100.0" and 99.5 becomes "99.5".
        HashMap<String, String> keyValues = new HashMap<String, String>();
        keyValues.put("service", "create_forex_trade_wap");
        keyValues.put("partner", this.getAlipayPartner());
        keyValues.put("subject", this.getString(R.string.shopping_pay_pay_subject_content));
        keyValues.put("out_trade_no", orderCode);
        keyValues.put("rmb_fee", String.valueOf(payPrice));
        keyValues.put("currency", "USD");
        keyValues.put("timeout_rule", "2h");
        keyValues.put("return_url", "https://" + DomainConfig.apiDomain);
        keyValues.put("notify_url", "https://www.store-hk.example/third/overseas/notify.php");
        keyValues.put("_input_charset", "utf-8");
        if(rnCheck) {
        	keyValues.put("rn_check","T");
        }else {
        	keyValues.put("rn_check","F");
        }
        return keyValues;
    }

    /**
     * Joins the forex params as key=value pairs in alphabetical key order, with no trailing
     * ampersand. For {b=2, a=1} the result is "a=1&b=2". Values are not URL-encoded here, unlike
     * in openCrossBorderWapPay.
     */
    final String buildForexSignString() {
        HashMap<String, String> params = this.buildForexParams();
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);

        String prestr = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);

            if (i == keys.size() - 1) {//拼接时，不包括最后一个&字符
                prestr = prestr + key + "=" + value;
            } else {
                prestr = prestr + key + "=" + value + "&";
            }
        }

        String notifyUrl = null;
        if (!TextUtils.isEmpty(notifyUrl)){
            prestr += notifyUrl;
        }

        return prestr;
    }
    
    /**
     * 支付失败
     */
    final void showPayFail(){
    	// Only marks the failure and changes the texts; the page stays open so the user can pay
    	// again, and the next countdown tick switches the button to the retry wording.
    	payStatus = PAYSTATUS.PAYFAIL;
        payTipsText.setText(R.string.shopping_pay_pay_fail_tips);
        mHeader.getTitleTextView().setText(R.string.shopping_pay_pay_fail);
    }
    
    /**
     * 支付成功
     */
    final void onPaySuccess(){
    	// Product orders of productType 9 reset the user's plus info, post an event, open the plus
    	// success page and finish. Other products either fetch tips when isRequest is set or open
    	// the generic success page and finish. ActCute shows a toast and leaves after 2000 ms
    	// through ExitPayRunnable. Virtual services open the full service order list.
    	payStatus = PAYSTATUS.PAYSUCCESS;
        if(PayType.Product == payType){
            if(this.productType == 9){ //plus商品
                UserSession.getUserInfo().user_plus_info = new MYUserPlusInfo();
                EventBus.getDefault().post(new TypeHolders.EmptyMarkerP());
                ActivityLauncher.openPlusPaySuccess(this, this.orderCode);
                this.finish();
            } else {

            	if (isRequest) {
            		showProgressLoading();
					CartApi.getPaySuccessTips(orderCode, new PaySuccessTipsCallback2(this));
				}else {
					ActivityLauncher.openPaySuccess(this, orderCode, payPrice, fromCheckout, PayMethodView.PayMethod.getTypeValue(payMethod));
	                this.finish();				
				}
            
            }
        }else if(PayType.ActCute == payType){
            AppUtils.showToast(R.string.shopping_pay_actcute_pay_success_tips);
            new Handler().postDelayed(new ExitPayRunnable(this), 2000);
        }  else if (PayType.VirtualService == payType) {
            ActivityLauncher.openServiceOrderList(this, ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.all);
            this.finish();
        }
    }

	/**
	 * 构建阿里支付、花呗支付的参数
	 * @param hasHbInfo 是否带有花呗参数
	 */
    private String buildAlipayParams(final boolean hasHbInfo) {
        // Builds key="value" pairs joined by &. Each append closes the previous value's quote
        // before opening the next key, so the result looks like partner="P"&out_trade_no="C"&...
        // and ends with rn_check="T". total_fee is the double's Java text, for example 12.0.
        StringBuilder builder = new StringBuilder("partner=\"");
        builder.append(this.getAlipayPartner());
        builder.append("\"&out_trade_no=\"");
        builder.append(this.orderCode);
        builder.append("\"&subject=\"");
        builder.append(this.getString(R.string.shopping_pay_pay_subject_content));
        builder.append("\"&body=\"");
        builder.append(this.getString(R.string.shopping_pay_pay_subject_content));
        builder.append("\"&total_fee=\"");
        builder.append(this.payPrice);

        // The instalment JSON is added only when the caller asks for it and an instalment has been
        // selected; otherwise the key is left out entirely.
        if (hasHbInfo && this.alipayHbInfo != null) { // 花呗参数
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("hb_fq_num", this.alipayHbInfo.aliFqNumber);
            params.put("hb_fq_seller_percent", this.alipayHbInfo.aliFqSellerPercent);
            String hbFqParams = JsonUtils.toJson(params);
            builder.append("\"&hb_fq_param=\"");
            builder.append(hbFqParams);
        }

        builder.append("\"&notify_url=\"");
        builder.append(URLEncoder.encode(this.getNotifyUrl()));
        builder.append("\"&service=\"mobile.securitypay.pay");
        builder.append("\"&_input_charset=\"UTF-8");
        builder.append("\"&return_url=\"");
        builder.append(URLEncoder.encode("http://m.alipay.com"));
        builder.append("\"&payment_type=\"1");
        builder.append("\"&seller_id=\"");
        builder.append(this.getAlipaySellerId());
        // A server-supplied timeout rule overrides the two-hour default.
        if (!TextUtils.isEmpty(payTimeoutRule)){
            builder.append("\"&it_b_pay=\"");
            builder.append(payTimeoutRule);
        }else {
            builder.append("\"&it_b_pay=\"2h"); //默认两小时支付有限期
        }
        
        // 花呗支付分期参数
		if (PayMethodView.PayMethod.AliHuabeiPay == this.payMethod) {
			builder.append("\"&enable_paymethod=\"pcredit");
		}
        builder.append("\"&rn_check=\"").append(this.rnCheck ? "T" : "F").append("\"");
        return builder.toString();
    }

	/**
	 * 构建分账支付的参数
	 */
	private String buildSplitFundParams() {
		// Uses the same quoted format as buildAlipayParams, but with rmb_fee instead of total_fee,
		// notify_url appended without encoding, forex_biz, an optional split_fund_info, USD
		// currency and an overseas product code.
		StringBuilder builder = new StringBuilder("partner=\"");
		builder.append(this.getAlipayPartner());
		builder.append("\"&out_trade_no=\"");
		builder.append(this.orderCode);
		builder.append("\"&subject=\"");
		builder.append(this.getString(R.string.shopping_pay_pay_subject_content));
		builder.append("\"&body=\"");
		builder.append(this.getString(R.string.shopping_pay_pay_subject_content));
		builder.append("\"&rmb_fee=\"");
		builder.append(this.payPrice);
		builder.append("\"&notify_url=\"");
		builder.append(this.getNotifyUrl());
		builder.append("\"&service=\"mobile.securitypay.pay");
		builder.append("\"&_input_charset=\"utf-8");
		builder.append("\"&return_url=\"");
		builder.append(URLEncoder.encode("m.alipay.com"));
		builder.append("\"&payment_type=\"1");
		builder.append("\"&seller_id=\"");
		builder.append(this.getAlipaySellerId());
		if (!TextUtils.isEmpty(payTimeoutRule)) {
			builder.append("\"&it_b_pay=\"");
			builder.append(payTimeoutRule);
		} else {
			builder.append("\"&it_b_pay=\"2h");
		}
		builder.append("\"&forex_biz=\"FP");
		if (!TextUtils.isEmpty(splitFundInfo)) {
			builder.append("\"&split_fund_info=\"");
			builder.append(splitFundInfo);
		}
		builder.append("\"&currency=\"USD")
				.append("\"&product_code=\"NEW_WAP_OVERSEAS_SELLER")
				.append("\"&rn_check=\"").append(this.rnCheck ? "T" : "F").append("\"");
		return builder.toString();
	}

	/**
	 * 获取支付宝的商户ID
	 */
    final String getAlipayPartner() {
        // Maps the selected Alipay method to its partner value and returns null for any other
        // method. The param builders that call this are reached only for Alipay methods.
        if (PayMethodView.PayMethod.AliPayApp == this.payMethod
                || PayMethodView.PayMethod.AliHuabei == this.payMethod
				|| PayMethodView.PayMethod.AliHuabeiPay == this.payMethod) {
            return "YOUR_ALIPAY_PARTNER_ID";
        } else if (PayMethodView.PayMethod.AliPayCrossBoard == this.payMethod) {
            return "YOUR_ALIPAY_CROSS_BORDER_PARTNER_ID";
        } else if (PayMethodView.PayMethod.AliPayApp_SplitFund == this.payMethod) {
            return "YOUR_ALIPAY_SPLIT_FUND_PARTNER_ID";
        }
        return null;
    }

	/**
	 * 获取支付宝的卖家账号
	 */
	final String getAlipaySellerId() {
        // Seller account chosen with the same method grouping as getAlipayPartner, and null for
        // non-Alipay methods.
        if (PayMethodView.PayMethod.AliPayApp == this.payMethod
                || PayMethodView.PayMethod.AliHuabei == this.payMethod
				|| PayMethodView.PayMethod.AliHuabeiPay == this.payMethod) {
            return "public@store.example";
        } else if (PayMethodView.PayMethod.AliPayCrossBoard == this.payMethod) {
            return "account@store.example";
        } else if (PayMethodView.PayMethod.AliPayApp_SplitFund == this.payMethod) {
            return "account@mall.example";
        }
        return null;
    }

	/**
	 * 获取回调地址
	 */
	final String getNotifyUrl() {
		// Pay type is checked before the method, so an ActCute payment always gets the balance
		// URL, even with AliHuabei. AliHuabeiPay and AliPayCrossBoard keep the default URL.
		String notifyUrl = this.notifyUrl;
		if (PayType.ActCute == this.payType) {
			notifyUrl = this.balanceNotifyUrl;
		} else if (PayMethodView.PayMethod.AliPayApp_SplitFund == this.payMethod) {
			notifyUrl = this.forexNotifyUrl;
		} else if (PayMethodView.PayMethod.AliHuabei == this.payMethod) {
			notifyUrl = this.hbNotifyUrl;
		}
		return notifyUrl;
	}
    
    /**
     * Success only sets a flag, and onResume runs onPaySuccess later. Failure shows a toast and
     * the failure state right away.
     */
    public void onEventWeChatPay(boolean success){
        Log.e("MYPayActivity", "wechat pay result:" + String.valueOf(success));
        if(success){//微信支付成功
            this.wechatPaySuccess = true;
        }else{
            AppUtils.showToast(R.string.shopping_pay_payfail);
            this.showPayFail();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // For the Alipay wap page, anything other than RESULT_OK is not treated as failure. The
        // server is asked through isPaid whether the order was paid anyway.
        if (ActivityLauncher.REQUEST_ALI_PAY == requestCode) {
            if (resultCode == Activity.RESULT_OK) {

                this.onPaySuccess();
            } else {
            	showProgressLoading();
            	CartApi.isPaid(orderCode, new PromotionCallback(this));
            }
        } else if (ActivityLauncher.REQUEST_CODE_10025 == requestCode){
            // The Ump result counts as success only when umpResultCode is "0000", compared
            // case-insensitively. Otherwise any message is shown and the failure state is set.
            if("0000".equalsIgnoreCase(data.getStringExtra("umpResultCode"))){
                onPaySuccess();
            }else{
                String umpResultMessage = data.getStringExtra("umpResultMessage");
                if(!TextUtils.isEmpty(umpResultMessage)){
                    AppUtils.showToast(umpResultMessage);
                }
                showPayFail();
            }
        } else {
            // The remaining requests report a pay_result string. Values other than success, fail
            // or cancel leave payStatus unchanged and only save the method.
            String str = data.getExtras().getString("pay_result");
            if ("success".equalsIgnoreCase(str)) {
                this.onPaySuccess();
            } else if ("fail".equalsIgnoreCase(str)) {
                AppUtils.showToast(R.string.shopping_pay_payfail);
                showPayFail();
            } else if ("cancel".equalsIgnoreCase(str)) {
                AppUtils.showToast(R.string.shopping_pay_pay_cancel);
                showPayFail();
            }
        }
        savePayMethod();
    }
    
    @Override
    public void onBackPressed() {
        this.exitPay();
    }
    
    /**
     * The CountLabel event is posted only after a successful payment, both for the back key and
     * for ExitPayRunnable callers.
     */
    final void exitPay(){
        if(this.payStatus == PAYSTATUS.PAYSUCCESS){//支付成功
            EventBus.getDefault().post(new TypeHolders.CountLabel());
        }
        this.finish();
    }

    
    @Override
    public final void onPayMethodSelected(PayMethodView.PayMethod payMethod) {
        this.payMethod = payMethod;
        int count = payMethodLayout.getChildCount();
        for (int i = 0; i < count; i++) {
        	PayMethodView payMethodView = (PayMethodView) payMethodLayout.getChildAt(i);
        	if (this.payMethod != payMethodView.getPayMethod()) {
        		payMethodView.uncheck();
			}
		}
    }

	/**
	 * 花呗分期
	 */
	@Override
	public final void onHbInfoSelected(AlipayHBInfo alipayHbInfo) {
		this.alipayHbInfo = alipayHbInfo;
	}
    
    /**
     * Persists the method so that the next showPayMethodList can move it to the top and preselect
     * it. Nothing is saved while no method is selected.
     */
    final void savePayMethod(){
        if(this.payMethod != null){
            PayMethodCache.savePayMethod(this.payMethod);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.addPageParam(this, "pay_type", this.payType, this.mUuid);
        Analytics.addPageParam(this, "pay_price", this.payPrice, this.mUuid);
        Analytics.addPageParam(this, "order_id", this.orderCode, this.mUuid);
        if(this.wechatPaySuccess){
            this.wechatPaySuccess = false;
            this.onPaySuccess();
        }
    }


	@Override
	protected void onDestroy() {
		// Stops the timer before teardown so no further ticks reach this activity.
		this.cancelCountdown();
		super.onDestroy();
	}
	
	/**
	 * Safe to call repeatedly. Nulling the field makes startCountdown create a new Timer, because
	 * a cancelled java.util.Timer throws IllegalStateException on schedule.
	 */
	final void cancelCountdown(){
		if(this.countdownTimer != null){
			this.countdownTimer.cancel();
			this.countdownTimer = null;
		}
	}

	/**
	 * 处理支付宝支付结果
	 */
	void handleAlipayResult(String resultStatus) {
		if ("9000".equals(resultStatus)) {//支付成功
			onPaySuccess();
		} else {
			if ("6001".equals(resultStatus)) {//用户取消
				AppUtils.showToast(R.string.shopping_pay_pay_cancel);
			} else if (AlipayResultCodes.ERROR_MESSAGES.containsKey(resultStatus)) {
				String message = AlipayResultCodes.ERROR_MESSAGES.get(resultStatus);
				MYAlertDialog dialog = new MYAlertDialog(this, R.string.shopping_pay_pay_fail_title);
				dialog.setMessage(message);
				dialog.setSingleButton(R.string.confirm, null);
				dialog.show();
			} else {
				AppUtils.showToast(R.string.shopping_pay_payfail);
			}
			showPayFail();
		}
		savePayMethod();
	}

	/**
	 * 每秒刷新支付按钮上的倒计时
	 */
	void updateCountdown() {
		// The label switches to the retry wording once payStatus is PAYFAIL, so a failed payment
		// is shown on the very next tick.
		StringBuilder builder = new StringBuilder();
		if (payStatus == PAYSTATUS.PAYFAIL) {
			builder.append(getString(R.string.shopping_pay_re_realPayMoney));
		} else {
			builder.append(getString(R.string.shopping_pay_realPayMoney));
		}
		// While seconds remain, the button stays enabled and shows the label plus a zero-padded
		// HH:MM:SS time. Hour 1, minute 2 and second 5 show as 01:02:05. The counter is then
		// decremented.
		if (countdownSeconds > 0) {
			countdownStarted = true;
			payButton.setEnabled(true);
			builder.append(" ");
			MYRemainTime remainTime = TimeUtils.toRemainTime(countdownSeconds * 1000);
			builder.append(String.format("%1$02d:%2$02d:%3$02d", Integer.valueOf(remainTime.hour),
					Integer.valueOf(remainTime.minute), Integer.valueOf(remainTime.second)));
			payButton.setText(builder.toString());
			countdownSeconds--;
			return;
		}
		// At zero or below, the button is disabled, the bare label is shown and the timer is
		// cancelled, so this branch runs at most once per timer.
		payButton.setEnabled(false);
		payButton.setText(builder.toString());
		cancelCountdown();
		// 倒计时一开始就已结束，上报异常信息
		if (!countdownStarted) {
			StringBuilder log = new StringBuilder();
			log.append("\u652f\u4ed8\u72b6\u6001\u5f02\u5e38:\n");
			MYUser user = UserSession.getCurrentUser();
			log.append("[user][login_name]");
			log.append(UserNumberPrefs.getLoginName());
			log.append(" [phone]");
			log.append(user != null ? user.cell_phone : null);
			log.append(" [user_id]");
			log.append(user != null ? user.getId() : null);
			log.append(" [username]");
			log.append(user != null ? user.username : null);
			log.append(" [nickname]");
			log.append(user != null ? user.nickname : null);
			log.append("\n\u8ba2\u5355\u53f7:");
			log.append(orderCode);
			log.append(" \u5269\u4f59\u652f\u4ed8\u65f6\u95f4: ");
			log.append("" + countdownSeconds);
			if (checkOutResult != null && checkOutResult.mPayTimeCountdown > 0L) {
				log.append("\u8ba2\u5355\u5217\u8868\u70b9\u51fb\u652f\u4ed8,\u5269\u4f59\u652f\u4ed8\u65f6\u95f4:");
				log.append(checkOutResult.mPayTimeCountdown);
			}
			ErrorReporter.report(log.toString());
		}
	}

	/**
	 * 按所选支付方式发起支付
	 */
	void startPay() {
		// Two guards return before anything else: no selected method, and AliHuabei chosen without
		// an instalment selection. Both show the same "choose a method first" toast.
		PayMethodView.PayMethod selectedMethod = this.payMethod;
		if (selectedMethod == null) {
			AppUtils.showToast(R.string.shopping_pay_choose_pay_method_firstly);
			return;
		}
		if (selectedMethod == PayMethodView.PayMethod.AliHuabei && alipayHbInfo == null) {
			AppUtils.showToast(R.string.shopping_pay_choose_pay_method_firstly);
			return;
		}
		// Non-Alipay methods each need an order code. Without one, nothing is requested and only
		// the method is saved.
		if (payMethod != PayMethodView.PayMethod.AliPayApp && payMethod != PayMethodView.PayMethod.AliPayCrossBoard
				&& payMethod != PayMethodView.PayMethod.AliPayApp_SplitFund
				&& payMethod != PayMethodView.PayMethod.AliHuabei && payMethod != PayMethodView.PayMethod.AliHuabeiPay) {
			// UnionPay uses a balance purchase path for ActCute and the normal net-bank path
			// otherwise, and asks for a serial number.
			if (payMethod == PayMethodView.PayMethod.UnionPay) {
				if (!TextUtils.isEmpty(orderCode)) {
					showProgressLoading();
					String path;
					if (PayType.ActCute == payType) {
						path = "/balance_netbank/purchase/";
					} else {
						path = "/netbank/purchase/";
					}
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("order_code", orderCode);
					CartApi.getHost(path, UnionPaySerialNumber.class, new UnionPaySerialNumberCallback(this), params);
				}
			} else if (payMethod == PayMethodView.PayMethod.WeChat) {
				if (!TextUtils.isEmpty(orderCode)) {
					showProgressLoading();
					String path = PayType.ActCute == payType ? "/weixinpay/balance_payment/" : "/weixinpay/payment/";
					CartApi.getWeChatPayInfo(orderCode, path, new WeChatPayCallback(this));
				}
			} else if (payMethod == PayMethodView.PayMethod.Ump && !TextUtils.isEmpty(orderCode)) {
				showProgressLoading();
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("order_code", orderCode);
				CartApi.getHost("/unionmobile/purchase/", UmpPayInfo.class, new UmpPayCallback(this), params);
			}
		} else {
			String content = null;
			// ActCute switches the base sign path, but AliPayCrossBoard and AliHuabei override it
			// whatever the pay type.
			String signPath = PayType.ActCute == payType ? "/balance_alipay/rsasign/" : "/alipay/rsasign/";
			// AliPayApp and AliHuabeiPay sign the plain Alipay params. Split fund keeps the
			// default sign path. Cross-border signs the sorted forex string, and AliHuabei signs
			// the params with instalment data.
			if (PayMethodView.PayMethod.AliPayApp != payMethod && PayMethodView.PayMethod.AliHuabeiPay != payMethod) {
				if (PayMethodView.PayMethod.AliPayApp_SplitFund == payMethod) {
					content = buildSplitFundParams();
				} else if (payMethod == PayMethodView.PayMethod.AliPayCrossBoard) {
					content = buildForexSignString();
					signPath = "/alipay/jwSign/";
				} else if (PayMethodView.PayMethod.AliHuabei == payMethod) {
					content = buildAlipayParams(true);
					signPath = "/alipay/fqrsasign/";
				}
			} else {
				content = buildAlipayParams(false);
			}
			showProgressLoading();
			// The same content string goes to the signing request and to AlipaySignCallback.
			CartApi.getAliPayRequest(signPath, payMethod, content, new AlipaySignCallback(this, content));
		}
		savePayMethod();
	}

	/**
	 * 显示支付方式列表
	 */
	void showPayMethodList(ArrayList<PayMethodDetail> payMethods) {
		// A null or empty list changes nothing, so the layout stays empty and payMethod keeps its
		// value.
		if (payMethods != null && !payMethods.isEmpty()) {
			payMethodCount = payMethods.size();
			// A cached method overrides the current one.
			PayMethodView.PayMethod cachedPayMethod = PayMethodCache.getPayMethod();
			if (cachedPayMethod != null) {
				payMethod = cachedPayMethod;
			}
			// 上次使用的支付方式放到第一位，否则花呗支付放到第二位
			boolean huabeiMovedUp;
			// A known method is moved to the front only when it is present and not already first.
			// When no method is known, AliHuabeiPay is moved to index 1 instead. [AliPayApp,
			// WeChat, AliHuabeiPay] becomes [AliPayApp, AliHuabeiPay, WeChat], and two rows are
			// then shown.
			if (payMethod != null) {
				if (payMethods.size() > 1 && indexOfPayMethod(payMethods, payMethod) > 0) {
					payMethods.add(0, payMethods.remove(indexOfPayMethod(payMethods, payMethod)));
				}
				huabeiMovedUp = false;
			} else if (payMethods.size() > 1 && indexOfPayMethod(payMethods, PayMethodView.PayMethod.AliHuabeiPay) > 0) {
				payMethods.add(1, payMethods.remove(indexOfPayMethod(payMethods, PayMethodView.PayMethod.AliHuabeiPay)));
				huabeiMovedUp = true;
			} else {
				huabeiMovedUp = false;
			}
			for (int i = 0; i < payMethods.size(); i++) {
				PayMethodDetail detail = payMethods.get(i);
				// Entries whose method is null get a view that is never added. The full line goes
				// to the view of the last server entry, so it appears only when that entry is
				// added.
				PayMethodView payMethodView = new PayMethodView(this);
				payMethodView.setPaySelectedListener(this);
				if (i == payMethods.size() - 1) {
					payMethodView.showFullLine();
				}
				if (detail.getPayMethod() != null) {
					payMethodView.setPayMethod(detail);
					payMethodLayout.addView(payMethodView);
				}
			}
			int childCount = payMethodLayout.getChildCount();
			// 选中上次的支付方式，没有则选中支付宝
			boolean selected = false;
			// Rows are walked in order, and the walk stops at the first row matching payMethod or
			// the first AliPayApp row. A remembered AliHuabei row counts as selected but is not
			// checked here, and startPay still needs an instalment choice.
			for (int i = 0; i < childCount; i++) {
				PayMethodView payMethodView = (PayMethodView) payMethodLayout.getChildAt(i);
				if (payMethod != null && payMethod == payMethodView.getPayMethod()) {
					if (payMethod != PayMethodView.PayMethod.AliHuabei) {
						payMethodView.check();
					}
					selected = true;
					break;
				}
				if (PayMethodView.PayMethod.AliPayApp == payMethodView.getPayMethod()) {
					payMethod = payMethodView.getPayMethod();
					payMethodView.check();
					selected = true;
					break;
				}
			}
			// With no match, the selection is cleared so that startPay asks the user to choose.
			if (!selected) {
				payMethod = null;
			}
			// With more than one row, the list collapses behind the load-more layout. One row
			// stays visible, or two when AliHuabeiPay was moved to second place, and the WeChat
			// tip text is applied if it is non-empty.
			if (childCount > 1) {
				payTypeLoadMoreLayout.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(wechatTips)) {
					wechatMsgText.setText(wechatTips);
				}
				if (huabeiMovedUp) {
					setPayMethodVisible(2);
				} else {
					setPayMethodVisible(1);
				}
			}
		}
	}

	/**
	 * Non-empty tips replace the text; empty or null tips hide the whole tips layout.
	 */
	void showPayTips(String tips) {
		if (!TextUtils.isEmpty(tips)) {
			payTipsText.setText(tips);
			return;
		}
		payTipsLayout.setVisibility(View.GONE);
	}

	/**
	 * The first tick is scheduled with no delay and then every 1000 ms. An existing timer is
	 * reused, and cancelCountdown discards it.
	 */
	void startCountdown(int seconds) {
		countdownSeconds = seconds;
		if (countdownTimer == null) {
			countdownTimer = new Timer();
		}
		countdownTimer.schedule(new CountdownTimerTask(this), 0L, 1000L);
	}

	void showOrderErrorDialog(int code, String message) {
		// Only codes 2018 through 2026 show a dialog. It cannot be dismissed by touching outside
		// or by the back key, so the user has to confirm through OrderErrorConfirmListener. Other
		// codes do nothing here.
		if (code == 2018 || code == 2019 || code == 2020 || code == 2021 || code == 2022 || code == 2023 || code == 2024
				|| code == 2025 || code == 2026) {
			MYAlertDialog dialog = new MYAlertDialog(this, R.string.tips);
			dialog.setMessage(message);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setSingleButton(R.string.shopping_cart_I_get_it, new OrderErrorConfirmListener(this));
			dialog.show();
		}
	}

	void startAlipay(String orderInfo) {
		// A new AlipayThread is started for each call with the signed order info.
		new AlipayThread(this, orderInfo).start();
	}

	/**
	 * 跨境支付走支付宝网页支付
	 */
	void openCrossBorderWapPay(String sign) {
		// Rebuilds the same forex params and UTF-8 URL-encodes each value, in HashMap iteration
		// order rather than the sorted order used for signing. A pair whose encoding fails is
		// skipped. The URL ends with the sign and sign_type=MD5, for example
		// ...a=1&b=2&sign=S&sign_type=MD5.
		HashMap<String, String> params = buildForexParams();
		String url = "https://mapi.alipay.com/gateway.do?";
		List<String> keys = new ArrayList<String>(params.keySet());
		for (int i = 0; i < keys.size(); i++) {
			try {
				url = url + keys.get(i) + "=" + URLEncoder.encode(params.get(keys.get(i)), "utf-8") + "&";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		String payUrl = url + "sign=" + sign + "&sign_type=MD5";
		Log.e(logTag, "CBWapPay url:" + payUrl);
		ActivityLauncher.openAlipayWap(this, payUrl, orderCode);
	}

	void startUnionPay(String serialNumber) {
		// Passes the server serial number and unionPayMode to UPPayAssistEx.startPay. Any
		// exception is caught and shown as a UnionPay failure toast; payStatus is not changed.
		try {
			UPPayAssistEx.startPay(this, null, null, serialNumber, unionPayMode);
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToast(R.string.shopping_pay_unionpay_pay_fail);
		}
	}

	void startWeChatPay(WeChatPayInfo.WeChatPayContent content) {
		// Nothing is sent when prepayid is empty. Otherwise this activity is registered with
		// EventDispatcher before the PayReq is filled from the server content and sent.
		if (!TextUtils.isEmpty(content.prepayid)) {
			EventDispatcher.setWechatPayTarget(this);
			PayReq req = new PayReq();
			req.appId = AppUtils.getWeChatAppId();
			req.partnerId = "YOUR_WECHAT_PARTNER_ID";
			req.prepayId = content.prepayid;
			req.packageValue = content.packageValue;
			req.nonceStr = content.noncestr;
			req.timeStamp = content.timestamp;
			req.sign = content.sign;
			AppInitializer.getWxApi().sendReq(req);
		}
	}

	/**
	 * Fixed RSA sign-type fragment in the same quoted key="value" format that buildAlipayParams
	 * produces.
	 */
	static String getSignType() {
		return "sign_type=\"RSA\"";
	}
	
}
