/*
 * Drives one payment for an order code, by Alipay or WeChat Pay, and reports the outcome to a
 * PayCallback. For Alipay, pay fetches price info, then PriceInfoCallback builds the unsigned
 * order string with buildOrderInfo. SignCallback appends the server signature, and AlipayThread
 * runs the SDK; its result returns through the handler to PayResultHandler. For WeChat,
 * WeChatPayCallback sends the SDK request and the outcome arrives through onEventWeChatPay. The
 * helper callbacks share this object's package-visible fields, so setCallback should be called
 * before pay.
 */
package com.mia.miababy.module.webview.sharing;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.PackageYeayPayPriceInfo;
import com.mia.miababy.model.PackageYearPayPriceInfoContent;
import com.mia.miababy.module.shopping.pay.newpay.AlipayOrderBuilder;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class PayHelper {

    private String payType;
    String orderCode;
    Context context;
    PayCallback callback;
    Handler handler;
    MYProgressDialog progressDialog;
    String notifyUrl;

    /**
     * Only forwards to notifyCallback, so a WeChat result is either success or failure and never
     * reaches onCancel.
     */
    public final void onEventWeChatPay(boolean success) {
        notifyCallback(success);
    }

    public PayHelper(Context context, String payType, String orderCode) {
        notifyUrl = AppUtils.getHttpScheme() + DomainConfig.payDomain + "/third/alipay_app/mia_notify_url.php";
        // Handler's no-argument constructor binds to the constructing thread's Looper. The helper
        // must therefore be built on a thread that has one, normally the main thread, and
        // PayResultHandler then runs there.
        handler = new PayResultHandler(this);
        this.context = context;
        this.payType = payType;
        this.orderCode = orderCode;
    }

    public final PayHelper setCallback(PayCallback payCallback) {
        callback = payCallback;
        return this;
    }

    public final void pay() {
        // An unknown pay type or an empty order code starts nothing and never calls back.
        if ("aliPay".equals(this.payType)) {
            if (!TextUtils.isEmpty(orderCode)) {
                showProgress();
                String order = orderCode;
                String interfaceName = "/order/alipayprice/";
                PriceInfoCallback callback = new PriceInfoCallback(this);
                if (!TextUtils.isEmpty(order)) {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("superior_order_code", order);
                    CartApi.getHost(interfaceName, PackageYeayPayPriceInfo.class, callback, params);
                }
            }
        } else {
            if ("wxPay".equals(this.payType)) {
                // Both this check and a missing WeChat app report failure at once, without any
                // request.
                if (AppInitializer.isOtherPackage()) {
                    notifyCallback(false);
                } else if (com.mia.miababy.api.ShareHelper.isWxAppInstalled()) {
                    if (!TextUtils.isEmpty(orderCode)) {
                        showProgress();
                        CartApi.getWeChatPayInfo(orderCode, "/weixinpay/queryNPackYearPayment/", new WeChatPayCallback(this));
                    }
                } else {
                    notifyCallback(false);
                }
            }
        }
    }

    void notifyCallback(boolean success) {
        if (callback != null) {
            callback.onResult(success);
        }
    }

    public interface PayCallback {
        void onResult(boolean success);

        void onCancel();
    }

    final void showProgress() {
        // Each call creates and shows a new dialog and replaces the field. The API callbacks'
        // onStart re-shows whichever dialog the field holds at that moment.
        progressDialog = new MYProgressDialog(this.context);
        progressDialog.show();
    }

    final String getSubject() {
         return context.getString(R.string.shopping_pay_pay_subject_content);
    }

    /**
     * 创建支付的业务系统订单信息
     */
    final String buildOrderInfo(PackageYearPayPriceInfoContent payInfo) {

        String bodyContent = getSubject();

        // 构造 biz_content 的 map
        Map<String, Object> mapContent = new HashMap<>();
        mapContent.put("out_trade_no", payInfo.mOrderId);
        mapContent.put("subject", bodyContent);
        mapContent.put("body", bodyContent);
        mapContent.put("total_amount", payInfo.pay_price);
        Map<String, Object> mapExtendParams = new HashMap<>();
        // extend_params is itself a JSON string nested inside biz_content. For example, baoshui
        // true with an empty expire_time gives needBuyerRealnamed "T" and timeout_express "2h".
        mapExtendParams.put("needBuyerRealnamed", payInfo.baoshui ? "T" : "F");
        mapContent.put("extend_params", JsonUtils.toJson(mapExtendParams));
        mapContent.put("timeout_express", !TextUtils.isEmpty(payInfo.expire_time) ? payInfo.expire_time : "2h");
        mapContent.put("product_code", "QUICK_MSECURITY_PAY");

        // 整理参数
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("app_id", "YOUR_ALIPAY_APP_ID");
        mapParams.put("biz_content", JsonUtils.toJson(mapContent));
        mapParams.put("charset", "utf-8");
        mapParams.put("method", "alipay.trade.app.pay");
        mapParams.put("sign_type", "RSA2");
        // Formatted in the device's default time zone.
        mapParams.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        mapParams.put("version", "1.0");
        mapParams.put("notify_url", notifyUrl);

        String orderInfo = AlipayOrderBuilder.buildQueryString(mapParams, true);

        return orderInfo;
    }

}
