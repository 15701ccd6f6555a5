/*
 * Runs the order payment screen. It reads the checkout result and pay type from the launching
 * Intent, shows order, delivery or address details, then loads the payable price and the offered
 * pay methods from the server. pay() branches on selectedPayMethod: a server request first fetches
 * an Alipay signature, WeChat prepay content or a UnionPay serial number, then the matching SDK or
 * web page is opened. Results come back through the handler, onActivityResult or onEventWeChatPay,
 * and all lead to onPaySuccess or showPayFailure. A one-second Timer counts down the payable
 * window from the order creation time and disables the button when it runs out.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mia.analytics.core.Analytics;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.MyApplication;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequestManager2;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.api.WeChatApi;
import com.mia.miababy.constants.AliPayResultMessages;
import com.mia.miababy.dto.AliPayRequest;
import com.mia.miababy.dto.OrderPayPriceInfo;
import com.mia.miababy.dto.PayMethodInfo;
import com.mia.miababy.dto.UnionPaySerialNumber;
import com.mia.miababy.dto.WeChatPayInfo;
import com.mia.miababy.dto.WeChatPayInfo.WeChatPayContent;
import com.mia.miababy.fragment.ServiceOrderListInfoFragment.ServiceOrderListTypeStatus;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.model.MYOrderDeliveryInfo;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.model.PayMethodDetail;
import com.mia.miababy.prefs.PayMethodPreferences;
import com.mia.miababy.request.JsonRequest;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.PayMethodView;
import com.mia.miababy.uiwidget.PayMethodView.PayMethod;
import com.mia.miababy.uiwidget.PayMethodView.PaySelectedListener;
import com.mia.miababy.uiwidget.SubOrderInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.util.PayStatistics;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.util.RemainTimeUtils;
import com.mia.miababy.utils.ToastUtil;
import com.mia.miababy.util.WeChatPayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements PaySelectedListener so every PayMethodView built in showPayMethodList reports taps to
 * onPaySelected.
 */
public class MYPayActivity extends BaseActivity implements PaySelectedListener {

    /**
     * Set from the price response and written as "T" or "F" into the rn_check field of every
     * Alipay order string and web parameter set.
     */
    boolean rnCheck;

    String actCuteId;
    /**
     * Taken from the checkout result's superior_code; sent as out_trade_no or order_code in every
     * payment request, and an empty value stops the price, UnionPay and WeChat requests.
     */
    String orderCode;
    /**
     * Boxed Double taken from the checkout result and later replaced by the server's pay_price; it
     * is appended in Double string form, so 99 becomes "99.0" in the order strings.
     */
    Double payPrice;

    /**
     * Parsed by enum name from the "PayType" extra; ActCute switches to the balance endpoints and
     * notify URL and changes the success path.
     */
    PayType payType;
    long startTime;
    /**
     * Seconds left before the order stops being payable; updateCountDown decrements it once per
     * tick.
     */
    long remainSeconds;
    /**
     * Created lazily in startCountDown; stopCountDown cancels it and sets it back to null.
     */
    Timer countDownTimer;

    TextView tipText;
    RelativeLayout tipLayout;
    private TextView priceText;
    TextView payButton;
    private LinearLayout deliveryContainer;
    private LinearLayout addressContainer;

    private TextView orderCodeText;
    private TextView createTimeText;

    TextView addressNameText;
    TextView addressDetailText;

    LinearLayout payMethodContainer;

    RelativeLayout payMethodToggleLayout;
    private RelativeLayout payMethodHeaderLayout;

    /**
     * Number of entries in the server method list, used to unfold the whole list when the method
     * header is tapped.
     */
    int payMethodCount;
    /**
     * Null means no method is chosen, and pay() then only asks the user to pick one.
     */
    PayMethod selectedPayMethod;

    private CheckOutResult checkOutResult;

    private final String logTag = "PayActivity";
    private final String aliPayNotifyUrl = "http://www.babyshop.example/third/alipay/notify_url.php";
    private final String aliPayBalanceNotifyUrl = "http://www.babyshop.example/third/alipay_m_balance/notify_url.php";
	private final String forexNotifyUrl = "http://www.babyshop.example/third/alipayforex/app_notify_url.php";

    /**
     * Filled from the price response; added to the split-fund order string only when it is
     * non-empty.
     */
    String splitFundInfo;
    /**
     * Passed as the last argument of UPPayAssistEx.startPayByJAR.
     */
    String unionPayMode = "00";

    /**
     * NONPAY until a result arrives; PAYFAIL switches the countdown label to pay-again, and
     * PAYSUCCESS makes finishWithResult report RESULT_OK.
     */
    PAYSTATUS payStatus = PAYSTATUS.NONPAY;

    private boolean fromCheckout = false;

    // seconds an order stays payable after its creation time
    private final long payTimeout = 7200;
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there even
     * though startAliPay posts from a worker thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj carries the Alipay result status
            handleAliPayResult((String) msg.obj);
        }
    };

    /**
     * Linear scan that returns the first index whose method equals selectedPayMethod, or -1 when
     * none matches; only called once a method is selected.
     */
    private int indexOfSelectedMethod(ArrayList<PayMethodDetail> methods) {

        for (int i = 0; i < methods.size(); i++) {
            if (selectedPayMethod == methods.get(i).getPayMethod()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Appended as the last pair of the signed Alipay app order string in pay().
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Shows the first showCount children and hides the rest; showPayMethods(1) folds the list and
     * showPayMethods(payMethodCount) unfolds it. The loop is bounded by the real child count, so
     * entries skipped for a null method cannot overflow it.
     */
    private void showPayMethods(int showCount) {
        int count = payMethodContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            PayMethodView view = (PayMethodView) payMethodContainer.getChildAt(i);
            if (view != null) {
                if (i < showCount) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs once a second on the UI thread and appends the remaining time as zero-padded fields, so
     * hour 1, minute 2, second 5 shows as "01:02:05".
     */
    private void updateCountDown() {
        StringBuilder text = new StringBuilder();
        if (payStatus == PAYSTATUS.PAYFAIL) {
            text.append(getString(R.string.pay_again));
        } else {
            text.append(getString(R.string.pay_now));
        }
        if (remainSeconds > 0) {
            payButton.setEnabled(true);
            MYRemainTime time = RemainTimeUtils.getRemainTime(remainSeconds * 1000);
            text.append(" ").append(String.format("%1$02d:%2$02d:%3$02d", Integer.valueOf(time.hour),
                    Integer.valueOf(time.minute), Integer.valueOf(time.second)));
            payButton.setText(text.toString());
            // Decremented after display, so a value of 1 shows 00:00:01 and the next tick reaches
            // the disable branch.
            remainSeconds--;
        } else {
            // Reached at zero, or right away when the order is already older than the timeout and
            // remainSeconds starts negative; the button is disabled and the timer stops.
            payButton.setEnabled(false);
            payButton.setText(text.toString());
            stopCountDown();
        }
    }

    /**
     * Does nothing when prepayid is empty. WeChatPayHelper is told before the request goes to the
     * WeChat API, and the outcome is not returned to this method.
     */
    private void startWeChatPay(WeChatPayContent content) {
        if (!TextUtils.isEmpty(content.prepayid)) {
            WeChatPayHelper.onStartPay(this);
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = content.prepayid;
            req.packageValue = content.packageValue;
            req.nonceStr = content.noncestr;
            req.timeStamp = content.timestamp;
            req.sign = content.sign;
            MyApplication.getWeChatApi().sendReq(req);
        }
    }

    /**
     * Receives the status parsed in startAliPay. Only "9000" counts as success, "6001" shows the
     * cancel toast, codes known to AliPayResultMessages show a dialog with that message, and
     * anything else shows the generic failure toast. Every non-success path then calls
     * showPayFailure.
     */
    private void handleAliPayResult(String status) {
        if ("9000".equals(status)) {
            onPaySuccess();
        } else {
            if ("6001".equals(status)) {
                ToastUtil.show(R.string.order_pay_cancel);
            } else if (AliPayResultMessages.ERROR_MESSAGES.containsKey(status)) {
                String message = AliPayResultMessages.ERROR_MESSAGES.get(status);
                MYAlertDialog dialog = new MYAlertDialog(this, R.string.order_pay_tips);
                dialog.setMessage(message);
                dialog.setSingleButton(R.string.confirm, null);
                dialog.show();
            } else {
                ToastUtil.show(R.string.order_pay_failed);
            }
            showPayFailure();
        }
        // Runs on success and failure alike, so the chosen method is remembered either way.
        clearPayMethodCache();
    }

    /**
     * Builds the method views. When the server list is non-empty, the remembered method is moved
     * to the front, views are added for entries with a known method, and a default is chosen. With
     * no list, a fixed set of three views is built instead.
     */
    private void showPayMethodList(ArrayList<PayMethodDetail> methods) {
        boolean weChatSupported = WeChatApi.isPaySupported();
        // Counts the raw server entries, including any later skipped for a null method.
        payMethodCount = methods == null ? 0 : methods.size();
        // A saved method from an earlier payment takes priority over the current selection.
        PayMethod lastMethod = PayMethodPreferences.getLastPayMethod();
        if (lastMethod != null) {
            selectedPayMethod = lastMethod;
        }
        if (methods != null && methods.size() > 0) {
            if (selectedPayMethod != null) {
                int selectedIndex = indexOfSelectedMethod(methods);
                if (selectedIndex != -1 && selectedIndex != 0) {
                    // Swap rather than rotation: for [A, B, C] with C remembered, the order
                    // becomes [C, B, A].
                    Collections.swap(methods, 0, selectedIndex);
                }
            }
            for (PayMethodDetail detail : methods) {
                PayMethodView methodView = new PayMethodView(this);
                methodView.setPaySelectedListener(this);
                if (detail.getPayMethod() != null) {
                    methodView.setPayMethod(detail);
                    payMethodContainer.addView(methodView);
                }
            }
            int count = payMethodContainer.getChildCount();
            boolean hasDefault = false;
            // the list is folded to one entry unless an Alipay method became the default
            boolean foldOthers = true;
            // Walks the views in display order and stops at the first one that is either the
            // remembered method (the list stays folded) or an Alipay variant (it becomes the
            // default and all views stay visible). Example: [WeChat, AliPayApp] with nothing
            // remembered makes AliPayApp the default and shows both.
            for (int i = 0; i < count; i++) {
                PayMethodView methodView = (PayMethodView) payMethodContainer.getChildAt(i);
                if (selectedPayMethod != null && selectedPayMethod == methodView.getPayMethod()) {
                    methodView.setDefaultMethod();
                    hasDefault = true;
                    break;
                }
                if (PayMethod.AliPayApp == methodView.getPayMethod()
                        || PayMethod.AliPayApp_SplitFund == methodView.getPayMethod()
                        || PayMethod.AliPayCrossBoard == methodView.getPayMethod()) {
                    selectedPayMethod = methodView.getPayMethod();
                    methodView.setDefaultMethod();
                    hasDefault = true;
                    foldOthers = false;
                    break;
                }
            }
            // When neither the remembered method nor an Alipay variant is present, the selection
            // is cleared so the user must pick one.
            if (!hasDefault) {
                selectedPayMethod = null;
            }
            // More than one view and no Alipay default: show only the first view plus the toggle
            // row that unfolds the rest.
            if (count > 1 && foldOthers) {
                payMethodToggleLayout.setVisibility(View.VISIBLE);
                showPayMethods(1);
                return;
            }
            payMethodToggleLayout.setVisibility(View.GONE);
            return;
        }
        // Fallback when the server sent no methods: three fixed views, the second added only when
        // WeChat pay is supported, and the last one drawn without a bottom line.
        PayMethodView aliPayView = new PayMethodView(this);
        aliPayView.setPayMethod(2);
        aliPayView.setPaySelectedListener(this);
        payMethodContainer.addView(aliPayView);
        PayMethodView weChatView;
        if (weChatSupported) {
            weChatView = new PayMethodView(this);
            weChatView.setPayMethod(1);
            weChatView.setPaySelectedListener(this);
            payMethodContainer.addView(weChatView);
        } else {
            weChatView = null;
        }
        PayMethodView unionPayView = new PayMethodView(this);
        unionPayView.setPayMethod(3);
        unionPayView.setPaySelectedListener(this);
        unionPayView.showBottomLine(false);
        payMethodContainer.addView(unionPayView);
        // Restores the remembered method only if a matching view exists here; any other remembered
        // method, such as a split-fund or cross-border Alipay, clears the selection. With nothing
        // remembered, the first view and AliPayApp become the default.
        if (selectedPayMethod != null) {
            if (selectedPayMethod == PayMethod.AliPayApp) {
                aliPayView.setDefaultMethod();
            } else if (selectedPayMethod == PayMethod.UnionPay) {
                unionPayView.setDefaultMethod();
            } else if (selectedPayMethod == PayMethod.WeChat && weChatView != null) {
                weChatView.setDefaultMethod();
            } else {
                selectedPayMethod = null;
            }
        } else {
            aliPayView.setDefaultMethod();
            selectedPayMethod = PayMethod.AliPayApp;
        }
    }

    /**
     * An empty tip hides the whole tip layout instead of showing blank text.
     */
    private void showTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            tipText.setText(tip);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch shows loading, posts a JSON request carrying the order code, and on success
     * hides loading and starts the matching payment flow.
     */
    private void pay() {
        if (selectedPayMethod == null) {
            ToastUtil.show(R.string.pay_choose_method);
        } else {
            PayStatistics.onPayClick();
            // The three Alipay variants go to the signing branch; only UnionPay and WeChat are
            // handled here.
            if (selectedPayMethod != PayMethod.AliPayApp
                    && selectedPayMethod != PayMethod.AliPayCrossBoard
                    && selectedPayMethod != PayMethod.AliPayApp_SplitFund) {
                if (selectedPayMethod == PayMethod.UnionPay) {
                    if (!TextUtils.isEmpty(orderCode)) {
                        showLoading();
                        String url = "https://api.babyshop.example/netbank/purchase/";
                        // ActCute payments use the balance endpoint for the UnionPay serial
                        // number.
                        if (PayType.ActCute == payType) {
                            url = "https://api.babyshop.example/balance_netbank/purchase/";
                        }
                        ApiCallback<UnionPaySerialNumber> callback = new ApiCallback<UnionPaySerialNumber>() {
                            @Override
                            public void onSuccess(UnionPaySerialNumber data) {
                                hideLoading();
                                // The serial number in data.tn is what the UnionPay SDK needs to
                                // open its payment page.
                                startUnionPay(data.tn);
                            }
                        };
                        if (!TextUtils.isEmpty(orderCode) && !TextUtils.isEmpty(url)) {
                            JsonRequest<UnionPaySerialNumber> request = new JsonRequest<>(url, UnionPaySerialNumber.class,
                                    callback.getListener(), callback.getErrorListener());
                            HashMap<String, String> params = new HashMap<>();
                            params.put("order_code", orderCode);
                            request.setBody(GsonUtil.getGson().toJson(params));
                            ApiRequestManager2.addRequest(request);
                        }
                    }
                } else if (selectedPayMethod == PayMethod.WeChat && !TextUtils.isEmpty(orderCode)) {
                    showLoading();
                    String url = PayType.ActCute == payType
                            ? "https://api.babyshop.example/weixinpay/balance_payment/"
                            : "https://api.babyshop.example/weixinpay/payment/";
                    ApiCallback<WeChatPayInfo> callback = new ApiCallback<WeChatPayInfo>() {
                        @Override
                        public void onSuccess(WeChatPayInfo data) {
                            hideLoading();
                            // Without content, loading is hidden and no payment starts.
                            if (data.content != null) {
                                startWeChatPay(data.content);
                            }
                        }
                    };
                    JsonRequest<WeChatPayInfo> request = new JsonRequest<>(url, WeChatPayInfo.class,
                            callback.getListener(), callback.getErrorListener());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("order_code", orderCode);
                    request.setBody(GsonUtil.getGson().toJson(params));
                    ApiRequestManager2.addRequest(request);
                }
            } else {
                String orderInfo = null;
                String signUrl = "https://api.babyshop.example/alipay/rsasign/";
                if (PayType.ActCute == payType) {
                    signUrl = "https://api.babyshop.example/balance_alipay/rsasign/";
                }
                // App order string: quoted key="value" pairs joined by &. The notify and return
                // URLs are URL-encoded, and the price goes in as total_fee.
                if (PayMethod.AliPayApp == selectedPayMethod) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("partner=\"");
                    builder.append(getPartnerId());
                    builder.append("\"&out_trade_no=\"");
                    builder.append(orderCode);
                    builder.append("\"&subject=\"");
                    builder.append(getString(R.string.order_subject));
                    builder.append("\"&body=\"");
                    builder.append(getString(R.string.order_subject));
                    builder.append("\"&total_fee=\"");
                    builder.append(payPrice);
                    builder.append("\"&notify_url=\"");
                    builder.append(URLEncoder.encode(getNotifyUrl()));
                    builder.append("\"&service=\"mobile.securitypay.pay");
                    builder.append("\"&_input_charset=\"UTF-8");
                    builder.append("\"&return_url=\"");
                    builder.append(URLEncoder.encode("http://m.alipay.com"));
                    builder.append("\"&payment_type=\"1");
                    builder.append("\"&seller_id=\"");
                    builder.append(getSellerId());
                    builder.append("\"&it_b_pay=\"2h");
                    builder.append("\"&rn_check=\"").append(rnCheck ? "T" : "F");
                    builder.append("\"");
                    orderInfo = builder.toString();
                } else if (PayMethod.AliPayApp_SplitFund == selectedPayMethod) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("partner=\"");
                    builder.append(getPartnerId());
                    builder.append("\"&out_trade_no=\"");
                    builder.append(orderCode);
                    builder.append("\"&subject=\"");
                    builder.append(getString(R.string.order_subject));
                    builder.append("\"&body=\"");
                    builder.append(getString(R.string.order_subject));
                    builder.append("\"&rmb_fee=\"");
                    builder.append(payPrice);
                    builder.append("\"&notify_url=\"");
                    builder.append(getNotifyUrl());
                    builder.append("\"&service=\"mobile.securitypay.pay");
                    builder.append("\"&_input_charset=\"utf-8");
                    builder.append("\"&return_url=\"");
                    builder.append(URLEncoder.encode("m.alipay.com"));
                    builder.append("\"&payment_type=\"1");
                    builder.append("\"&seller_id=\"");
                    builder.append(getSellerId());
                    builder.append("\"&it_b_pay=\"2h");
                    builder.append("\"&forex_biz=\"FP");
                    if (!TextUtils.isEmpty(splitFundInfo)) {
                        builder.append("\"&split_fund_info=\"");
                        builder.append(splitFundInfo);
                    }
                    builder.append("\"&currency=\"USD");
                    builder.append("\"&product_code=\"NEW_WAP_OVERSEAS_SELLER");
                    builder.append("\"&rn_check=\"").append(rnCheck ? "T" : "F");
                    builder.append("\"");
                    orderInfo = builder.toString();
                } else if (selectedPayMethod == PayMethod.AliPayCrossBoard) {
                    orderInfo = buildSignContent();
                    signUrl = "https://api.babyshop.example/alipay/jwSign/";
                }
                showLoading();
                PayMethod method = selectedPayMethod;
                // Kept final so the callback can append the signature to the exact string the
                // server signed.
                final String signData = orderInfo;
                ApiCallback<AliPayRequest> callback = new ApiCallback<AliPayRequest>() {
                    @Override
                    public void onSuccess(AliPayRequest data) {
                        hideLoading();
                        if (PayMethod.AliPayCrossBoard == selectedPayMethod) {
                            startCrossBorderWapPay(data.sign);
                        } else {
                            // Produces the SDK input as the signed string plus &sign="<encoded
                            // signature>"&sign_type="RSA".
                            startAliPay(signData + "&sign=\"" + URLEncoder.encode(data.sign) + "\"&" + getSignType());
                        }
                    }
                };
                if (!TextUtils.isEmpty(signUrl)) {
                    JsonRequest<AliPayRequest> request = new JsonRequest<>(signUrl, AliPayRequest.class,
                            callback.getListener(), callback.getErrorListener());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("sign_data", orderInfo);
                    // Only the split-fund request carries payid; it is decided from the method
                    // captured at click time.
                    if (PayMethod.AliPayApp_SplitFund == method) {
                        params.put("payid", "1");
                    }
                    request.setBody(GsonUtil.getGson().toJson(params));
                    ApiRequestManager2.addRequest(request);
                }
            }
            // Saves the method as soon as the request is queued, before any result is known.
            clearPayMethodCache();
        }
    }

    /**
     * createTime is compared with the clock in seconds. Example: an order created 1000 seconds ago
     * leaves 7200 - 1000 = 6200 seconds. A value that fails to parse is only printed, and no
     * countdown starts.
     */
    private void startCountDown(String createTime) {
        try {
            if (!TextUtils.isEmpty(createTime)) {
                startTime = Long.parseLong(createTime);
                long now = System.currentTimeMillis() / 1000;
                remainSeconds = startTime + payTimeout - now;
                if (countDownTimer == null) {
                    countDownTimer = new Timer();
                }
                // The first tick fires at once and then every 1000 ms; each tick hops to the UI
                // thread because the button may only be changed there.
                countDownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateCountDown();
                            }
                        });
                    }
                }, 0, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and hands the
     * status to the main-thread handler.
     */
    private void startAliPay(final String payInfo) {
        new Thread() {
            @Override
            public void run() {
                String result = new PayTask(MYPayActivity.this).pay(payInfo);
                // the SDK answers with resultStatus={code};memo={...};result={...}
                String status = null;
                // Example: "resultStatus={9000};memo={};result={...}" yields "9000". A missing
                // marker or closing brace leaves status null.
                int start = result == null ? -1 : result.indexOf("resultStatus={");
                if (start >= 0) {
                    start += "resultStatus={".length();
                    int end = result.indexOf('}', start);
                    if (end >= 0) {
                        status = result.substring(start, end);
                    }
                }
                Message msg = handler.obtainMessage();
                msg.obj = status;
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Builds a GET URL from the same pairs the server signed, in HashMap iteration order, with
     * each value URL-encoded as utf-8, then appends the signature and sign_type=MD5 and opens the
     * web pay activity for the order.
     */
    private void startCrossBorderWapPay(String sign) {
        HashMap<String, String> params = buildAlipayParams();
        String url = "https://mapi.alipay.com/gateway.do?";
        List<String> keys = new ArrayList<String>(params.keySet());
        for (int i = 0; i < keys.size(); i++) {
            try {
                // A value that fails to encode is skipped and only printed; the loop goes on with
                // the other keys.
                url = url + keys.get(i) + "=" + URLEncoder.encode(params.get(keys.get(i)), "utf-8") + "&";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String payUrl = url + "sign=" + sign + "&sign_type=MD5";
        Log.e(logTag, "CBWapPay url:" + payUrl);
        ActivityNavigator.startAliPayWapActivity(this, payUrl, orderCode);
    }

    /**
     * Needs payPrice to be non-null, so it is called only after a price is known.
     */
    final void showPrice() {
        priceText.setText("¥" + PriceFormatter.format(payPrice.doubleValue()));
    }

    /**
     * A failure to launch the UnionPay SDK becomes a toast instead of a crash.
     */
    private void startUnionPay(String serialNumber) {
        try {
            UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, serialNumber, unionPayMode);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(R.string.unionpay_start_failed);
        }
    }

    /**
     * Shared by buildSignContent and startCrossBorderWapPay, so the signed content and the gateway
     * URL always carry the same pairs. rmb_fee uses String.valueOf(payPrice), for example "128.5".
     */
    final HashMap<String, String> buildAlipayParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("service", "create_forex_trade_wap");
        params.put("partner", getPartnerId());
        params.put("subject", getString(R.string.order_subject));
        params.put("out_trade_no", orderCode);

        params.put("rmb_fee", String.valueOf(payPrice));
        params.put("currency", "USD");
        params.put("timeout_rule", "2h");
        params.put("return_url", "http://m.babymall.example");
        params.put("notify_url", "http://www.babyshop-hk.example/third/overseas/notify.php");
        params.put("_input_charset", "utf-8");
        params.put("rn_check", rnCheck ? "T" : "F");
        return params;
    }

    /**
     * Sorts the keys and joins them as key=value with & and no trailing separator: {b=2, a=1}
     * gives "a=1&b=2". Values are neither quoted nor encoded.
     */
    final String buildSignContent() {

        HashMap<String, String> params = buildAlipayParams();

        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);

        String content = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);

            if (i == keys.size() - 1) {
                content = content + key + "=" + value;
            } else {
                content = content + key + "=" + value + "&";
            }
        }
        String extra = null;
        if (!TextUtils.isEmpty(extra)) {
            content = content + extra;
        }
        return content;
    }

    /**
     * After this the next countdown tick labels the button with the pay-again text, and the header
     * shows the wait-for-payment title.
     */
    final void showPayFailure() {

        payStatus = PAYSTATUS.PAYFAIL;
        tipText.setText(R.string.order_no_pay);
        header.getTitleTextView().setText(R.string.order_detail_wait_pay);
    }

    /**
     * Routes by payType. Product opens the success screen and finishes, and VirtualService opens
     * the service order list. ActCute shows a toast and finishes 2000 ms later; because payStatus
     * is already PAYSUCCESS, finishWithResult then returns RESULT_OK.
     */
    final void onPaySuccess() {

        payStatus = PAYSTATUS.PAYSUCCESS;
        if (PayType.Product == payType) {
            ActivityNavigator.startPaySuccessActivity(this, orderCode, payPrice, fromCheckout);
            finish();
        } else if (PayType.ActCute == payType) {
            ToastUtil.show(R.string.act_cute_pay_finish);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishWithResult();
                }
            }, 2000);
        } else if (PayType.VirtualService == payType) {
            ActivityNavigator.startServiceOrderListActivity(this, ServiceOrderListTypeStatus.all);
            finish();
        }
    }

    /**
     * Returns null for non-Alipay methods; used by both the app order strings and the cross-border
     * parameters.
     */
    final String getPartnerId() {
        if (PayMethod.AliPayApp == selectedPayMethod)
            return "YOUR_ALIPAY_PARTNER_ID";
        else if (PayMethod.AliPayCrossBoard == selectedPayMethod)
            return "YOUR_ALIPAY_CROSS_BORDER_PARTNER_ID";
		else if (PayMethod.AliPayApp_SplitFund == selectedPayMethod)
			return "YOUR_ALIPAY_SPLIT_FUND_PARTNER_ID";
        return null;
    }

    /**
     * Same method rule as getPartnerId; null outside the two app-string Alipay branches and
     * cross-border.
     */
    final String getSellerId() {
        if (PayMethod.AliPayApp == selectedPayMethod)
            return "payments@babyshop.example";
        else if (PayMethod.AliPayCrossBoard == selectedPayMethod)
            return "seller@babyshop.example";
		else if (PayMethod.AliPayApp_SplitFund == selectedPayMethod)
			return "seller@babymall.example";
        return null;
    }

    /**
     * ActCute wins over the method, so a balance payment always uses the balance notify URL;
     * otherwise split-fund uses the forex URL. The cross-border parameters set their own
     * notify_url and never call this.
     */
    final String getNotifyUrl() {
        String notifyUrl = aliPayNotifyUrl;

        if (PayType.ActCute == payType) {
            notifyUrl = aliPayBalanceNotifyUrl;
        } else if (PayMethod.AliPayApp_SplitFund == selectedPayMethod) {
            notifyUrl = forexNotifyUrl;
        }
        return notifyUrl;
    }

    final void finishWithResult() {

        if (payStatus == PAYSTATUS.PAYSUCCESS) {
            // -1 is RESULT_OK; without success the activity finishes with the default result.
            setResult(-1, getIntent());
        }
        finish();
    }

    /**
     * Saves the current method as the last used one, so showPayMethodList restores it next time;
     * does nothing when no method is selected.
     */
    final void clearPayMethodCache() {
        if (selectedPayMethod != null){
            PayMethodPreferences.saveLastPayMethod(selectedPayMethod);
        }
    }

    /**
     * Safe to call repeatedly. The null reset matters because a cancelled Timer cannot schedule
     * again, so startCountDown must build a new one.
     */
    final void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * The header's left button goes through finishWithResult, so a finished payment still reports
     * its result; the title depends on payType and fromCheckout.
     */
    @Override
    public final void initHeader() {
        header = (CommonHeader) findViewById(R.id.my_pay_header);
        header.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        if (header != null) {
            header.getRightContainer().setVisibility(View.GONE);
            if (PayType.ActCute != payType) {
                if(fromCheckout){
                    header.getTitleTextView().setText(R.string.order_title);
                }else{
                    header.getTitleTextView().setText(getString(R.string.pay_submit));
                }
            } else if (PayType.ActCute == payType) {
                header.getTitleTextView().setText(R.string.amway_share_team_buy);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            if (ActivityNavigator.REQUEST_CODE_ALIPAY_WAP == requestCode) {
                if (resultCode == RESULT_OK) {
                    onPaySuccess();
                } else {
                    showLoading();
                    ApiRequestManager2.checkPayStatus(orderCode, new ApiCallback<String>() {
                        @Override
                        public void onSuccess(String object) {
                            hideLoading();
                            showPayFailure();
                        }
                    });
                }
            } else {
                String result = intent.getExtras().getString("pay_result");
                if ("success".equalsIgnoreCase(result)) {
                    onPaySuccess();
                } else if ("fail".equalsIgnoreCase(result)) {
                    ToastUtil.show(R.string.order_pay_failed);
                    showPayFailure();
                } else if ("cancel".equalsIgnoreCase(result)) {
                    ToastUtil.show(R.string.order_pay_cancel);
                    showPayFailure();
                }
                // An unknown pay_result value changes nothing on screen, but the method is still
                // saved.
                clearPayMethodCache();
            }
        }
    }

    /**
     * Back behaves like the header's back button, so the result is set the same way.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Order matters: Intent extras are read first because initHeader and the layout choices depend
     * on payType and fromCheckout, and the network loads start last, after every view field is
     * bound.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pay);

        // orderCode and payPrice come only from this extra; payPrice is unboxed right after, so it
        // must be present.
        checkOutResult = (CheckOutResult) getIntent().getSerializableExtra("CheckOut");
        if (checkOutResult != null) {
            orderCode = checkOutResult.superior_code;
            payPrice = checkOutResult.pay_price;
        }
        // The extra must name a PayType constant exactly; otherwise valueOf throws.
        payType = PayType.valueOf(getIntent().getStringExtra("PayType"));
        fromCheckout = getIntent().getBooleanExtra("fromCheckout", false);
        actCuteId = getIntent().getStringExtra("ActCuteID");

        initHeader();

        priceText = (TextView) findViewById(R.id.pay_title_content_label);
        if (payPrice > 0) {
            showPrice();
        }

        payButton = (TextView) findViewById(R.id.pay_title_button);
        payButton.setText(R.string.pay_now);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                pay();
            }
        });

        tipText = (TextView) findViewById(R.id.pay_tips);
        tipLayout = (RelativeLayout) findViewById(R.id.pay_tips_layout);
        deliveryContainer = (LinearLayout) findViewById(R.id.pay_delivery_container);
        addressContainer = (LinearLayout) findViewById(R.id.pay_address_container);

        orderCodeText = (TextView) findViewById(R.id.pay_order_code);
        createTimeText = (TextView) findViewById(R.id.pay_create_time);

        addressNameText = (TextView) findViewById(R.id.pay_address_name);
        addressDetailText = (TextView) findViewById(R.id.pay_address_detail);

        payMethodContainer = (LinearLayout) findViewById(R.id.pay_methods_container);
        payMethodHeaderLayout = (RelativeLayout) findViewById(R.id.pay_method_header_layout);
        payMethodToggleLayout = (RelativeLayout) findViewById(R.id.pay_methods_toggle);
        // Tapping the method header unfolds every method view and hides the toggle row.
        payMethodHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMethodToggleLayout.setVisibility(View.GONE);
                showPayMethods(payMethodCount);
            }
        });
        if (PayType.ActCute != payType) {
            if (fromCheckout) {
                deliveryContainer.setVisibility(View.VISIBLE);
                addressContainer.setVisibility(View.GONE);

                // Each delivery entry becomes one SubOrderInfo row; the last row gets a zero-width
                // bottom line to end the list.
                boolean isOrderSplit = checkOutResult.isOrderSplit();
                ArrayList<MYOrderDeliveryInfo> deliverys = checkOutResult.getDeliveryInfos();
                if (deliverys != null && deliverys.size() > 0) {
                    for (int i = 0; i < deliverys.size(); i++) {
                        MYOrderDeliveryInfo info = deliverys.get(i);
                        SubOrderInfo subOrder = new SubOrderInfo(this, payType);
                        subOrder.setOrderInfo(info, isOrderSplit);
                        deliveryContainer.addView(subOrder);
                        if (i == deliverys.size() - 1) {
                            subOrder.setBottomLineWidth(0);
                        }
                    }
                } else if (!TextUtils.isEmpty(orderCode)) {
                    SubOrderInfo subOrder = new SubOrderInfo(this, payType);
                    MYOrderDeliveryInfo info = new MYOrderDeliveryInfo();
                    info.order_code = orderCode;
                    subOrder.setOrderInfo(info, false);
                    deliveryContainer.addView(subOrder);
                    subOrder.setBottomLineWidth(0);
                }
            } else {
                deliveryContainer.setVisibility(View.GONE);
                addressContainer.setVisibility(View.VISIBLE);
                // A split order lists one formatted line per send_with_delivery entry and then
                // drops the trailing newline, so two orders give "line1\nline2".
                if (checkOutResult.isOrderSplit()) {
                    StringBuilder orders = new StringBuilder();
                    if (checkOutResult.send_with_delivery != null && checkOutResult.send_with_delivery.size() > 0) {
                        for (MYOrderDeliveryInfo order : checkOutResult.send_with_delivery) {
                            orders.append(String.format(getString(R.string.order_detail_order_code_text), order.order_code)).append("\n");
                        }
                    }
                    if (orders.toString().endsWith("\n")) {
                        int index = orders.toString().length();
                        orders = new StringBuilder(orders.toString().substring(0, index - 1));
                    }
                    orderCodeText.setText(orders.toString());
                } else {
                    orderCodeText.setText(String.format(getString(R.string.order_detail_superior_orderCode), orderCode));
                }
                createTimeText.setText(String.format(getString(R.string.order_create_time), checkOutResult.mOrderCreateTime));
                if (checkOutResult.mOrderAddress != null) {
                    addressNameText.setText(String.format(getString(R.string.address_name), checkOutResult.mOrderAddress.name, checkOutResult.mOrderAddress.getPhone()));
                    String showAddress = checkOutResult.mOrderAddress.getShowAddress();
                    if (TextUtils.isEmpty(showAddress)) {
                        addressDetailText.setVisibility(View.GONE);
                    } else {
                        addressDetailText.setText(showAddress);
                    }
                }
            }
            payButton.setEnabled(true);
            payButton.setText(getString(R.string.pay_now));
        } else if (PayType.ActCute == payType) {
            deliveryContainer.setVisibility(View.GONE);
            addressContainer.setVisibility(View.GONE);
        }

        if (PayType.ActCute != payType) {

            if (!TextUtils.isEmpty(orderCode)) {
                showLoading();
                // The price response overwrites payPrice, splitFundInfo and rnCheck before the
                // methods are shown, so pay() uses server values.
                ApiCallback<OrderPayPriceInfo> callback = new ApiCallback<OrderPayPriceInfo>() {
                    @Override
                    public void onSuccess(OrderPayPriceInfo data) {
                        hideLoading();
                        payPrice = data.pay_price;
                        splitFundInfo = data.split_fund_info;
                        rnCheck = data.rn_check;
                        showPrice();
                        showTip(data.tips);
                        showPayMethodList(data.payMethods);
                    }
                };
                if (!TextUtils.isEmpty(orderCode)) {
                    JsonRequest<OrderPayPriceInfo> request = new JsonRequest<>("https://api.babyshop.example/order/payprice/",
                            OrderPayPriceInfo.class, callback.getListener(), callback.getErrorListener());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("superior_order_code", orderCode);
                    request.setBody(GsonUtil.getGson().toJson(params));
                    ApiRequestManager2.addRequest(request);
                }
            }

            // Only screens not opened from checkout run the payable-time countdown.
            if (!fromCheckout && !TextUtils.isEmpty(orderCode)) {
                // Strips a leading "20" from the order code, for example "20123" becomes "123";
                // any other code passes null.
                String agentCode = orderCode.startsWith("20") ? orderCode.substring(2) : null;
                OrderApi.getOrderCreateTime(agentCode, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        startCountDown(data);
                    }
                });
            }
        } else if (PayType.ActCute == payType) {
            // ActCute loads only the method list; there is no price request, tip or countdown.
            ApiCallback<PayMethodInfo> callback = new ApiCallback<PayMethodInfo>() {
                @Override
                public void onSuccess(PayMethodInfo data) {
                    showPayMethodList(data.payment);
                }
            };
            ApiRequestManager2.addRequest(new JsonRequest<PayMethodInfo>(
                    "https://api.babyshop.example/switchpay/index/", PayMethodInfo.class,
                    callback.getListener(), callback.getErrorListener()));
        }
    }

    /**
     * Stopping the timer first keeps ticks from updating views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        stopCountDown();
        super.onDestroy();
    }

    /**
     * true runs the success path; false shows the failure toast and the failed state.
     */
    public void onEventWeChatPay(boolean success) {
        Log.e("MYPayActivity", "wechat pay result:" + success);
        if (success) {
            onPaySuccess();
        } else {
            ToastUtil.show(R.string.order_pay_failed);
            showPayFailure();
        }
    }

    /**
     * Works like a radio group: every other method view is unchecked. The choice is saved only
     * when pay() or a result handler runs.
     */
    @Override
    public void onPaySelected(PayMethod method) {
        selectedPayMethod = method;
        int count = payMethodContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            PayMethodView methodView = (PayMethodView) payMethodContainer.getChildAt(i);
            if (selectedPayMethod != methodView.getPayMethod()) {
                methodView.setCheckBoxUnChecked();
            }
        }
    }

    /**
     * Refreshed on every resume, so payPrice may still hold the checkout value until the price
     * response arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Analytics.setPageParam(this, "pay_type", payType, pageId);
        Analytics.setPageParam(this, "pay_price", payPrice, pageId);
        Analytics.setPageParam(this, "order_id", orderCode, pageId);
    }

    /**
     * Drives the button label in updateCountDown and the result code in finishWithResult.
     */
    enum PAYSTATUS {
        PAYSUCCESS, PAYFAIL, NONPAY
    }

    /**
     * Constant names must match the "PayType" Intent extra exactly, since onCreate parses it with
     * valueOf.
     */
    public enum PayType {
        Product, ActCute, VirtualService
    }
}
