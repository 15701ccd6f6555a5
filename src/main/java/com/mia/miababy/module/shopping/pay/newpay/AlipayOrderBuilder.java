/*
 * Builds the order string handed to the Alipay app-payment call. buildPayParams fills a business
 * map from the order, turns it into JSON and wraps it with the fixed gateway fields, then passes
 * everything to buildQueryString. buildQueryString sorts the keys, joins key=value pairs with "&"
 * and uses formatKeyValue to URL-encode values when isSign is true. The Huabei instalment fields,
 * the Huabei pay channel and the Huabei notify URL are each added only for the matching inputs. No
 * signature is computed in this code; the output only carries sign_type.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import android.text.TextUtils;

import com.mia.miababy.model.AlipayHBInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 构建支付宝订单
 */

public final class AlipayOrderBuilder {

    /**
     * Both notify URLs are built once, when the class is first loaded, from the scheme and pay
     * domain current at that moment. Later changes to DomainConfig.payDomain are not picked up.
     */
    private static final String ALIPAY_NOTIFY_URL = AppUtils.getHttpScheme() + DomainConfig.payDomain + "/third/alipay_app/mia_notify_url.php";
    private static final String ALIPAY_HB_NOTIFY_URL = AppUtils.getHttpScheme() + DomainConfig.payDomain + "/third/alipay_app_hb/mia_notify_url.php";


    /**
     * Returns the query string for one order. amount goes into total_amount as a double and is
     * serialized by JsonUtils. isSign is passed through unchanged to choose between encoded and
     * raw values.
     */
    public static String buildPayParams(boolean isBind, NewPayMethodView.NewPayMethod payMethod, String orderCode, double amount, AlipayHBInfo alipayHBInfo,  boolean haveRealName, String timeout_express,boolean isSign){
        Map<String, Object> bizContent = new HashMap<>();
        bizContent.put("out_trade_no", orderCode);
        bizContent.put("subject", "小禾母婴用品");
        bizContent.put("body", "小禾母婴用品");
        bizContent.put("total_amount", amount);
        Map<String, Object> extend_params = new HashMap<>();
        // Instalment count and seller share are sent only when isBind is true and alipayHBInfo is
        // present. Otherwise extend_params carries only the real-name flag.
        if (isBind && null!=alipayHBInfo) {
            extend_params.put("hb_fq_num", alipayHBInfo.aliFqNumber);
            extend_params.put("hb_fq_seller_percent", alipayHBInfo.aliFqSellerPercent);

        }
        extend_params.put("needBuyerRealnamed", haveRealName?"T":"F");
        bizContent.put("extend_params", extend_params);
        // TextUtils.isEmpty covers both null and "", so either falls back to a two-hour timeout.
        bizContent.put("timeout_express", TextUtils.isEmpty(timeout_express) ? "2h" : timeout_express);
        if (NewPayMethodView.NewPayMethod.AliHuabeiPay == payMethod) { // 如果是使用花呗支付，再添加以下代码
            bizContent.put("enable_pay_channels","pcredit");
        }
        bizContent.put("product_code", "QUICK_MSECURITY_PAY");

        Map<String, String> params = new HashMap<>();
        // The pattern is created without a zone or locale, so the device defaults apply.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("app_id", "YOUR_ALIPAY_APP_ID");
        // biz_content is a JSON snapshot of bizContent taken here, so nothing added to that map
        // afterwards would be sent.
        params.put("biz_content", JsonUtils.toJson(bizContent));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("version", "1.0");
        // The Huabei notify URL is chosen only for AliHuabei, a different constant from the
        // AliHuabeiPay tested above.
        params.put("notify_url", NewPayMethodView.NewPayMethod.AliHuabei == payMethod ? ALIPAY_HB_NOTIFY_URL: ALIPAY_NOTIFY_URL);

        return buildQueryString(params, isSign);
    }

    // Joins the pairs sorted by key with "&"; the last pair is always URL-encoded
    public static String buildQueryString(Map<String, String> params, boolean isSign) {
        // Sorting makes the output independent of HashMap order. For example, {b="x y", a="1"}
        // with isSign false gives "a=1&b=x+y": a stays raw, and b, the last key, is encoded.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            sb.append(formatKeyValue(key, params.get(key), isSign));
            sb.append("&");
        }
        // The map needs at least one entry; with none, keys.get(-1) throws
        // IndexOutOfBoundsException.
        String key = keys.get(keys.size() - 1);
        sb.append(formatKeyValue(key, params.get(key), true));
        return sb.toString();
    }

    private static String formatKeyValue(String key, String value, boolean isSign) {
        StringBuilder sb = new StringBuilder();
        sb.append(key).append("=");
        if(isSign) {
            try {
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        }else {
            sb.append(value);
        }
        return sb.toString();
    }
}
