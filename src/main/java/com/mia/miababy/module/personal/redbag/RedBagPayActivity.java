/*
 * Pays for a red bag order passed in as the "order_info" extra, using Alipay or WeChat Pay.
 * onCreate starts an optional countdown, adds one selectable row per allowed pay method and fills
 * in the price texts. onPaySelected keeps one row checked and the button label matching the
 * selected method. onClick checks expiry and selection, then asks the server through CartApi for a
 * signed Alipay request or for WeChat prepay data. Callbacks built with this activity handle the
 * replies, and startAliPay, startWeChatPay, handleAliPayResult and jumpToOrderDetail are the steps
 * they can use. A WeChat success only sets a flag, and the jump to order detail happens in
 * onResume.
 */
package com.mia.miababy.module.personal.redbag;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.WeChatPayInfo;
import com.mia.miababy.model.CreateRedBagOrderInfo;
import com.mia.miababy.model.PayMethodDetail;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.pay.PayMethodView;
import com.mia.miababy.module.shopping.pay.newpay.AlipayOrderBuilder;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.JsonUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RedBagPayActivity extends BaseActivity implements View.OnClickListener, RedBagPayMethodView.PaySelectedListener {

    LinearLayout mPayMethodListLinearLayout;
    TextView mPayPriceTextView;
    TextView mItemPayPriceTextView;
    TextView mBottomBtn;
    /**
     * 微信支付是否已成功
     */
    private boolean wechatPayPending;
    /**
     * 当前选中的支付方式
     */
    PayMethodView.PayMethod selectedPayMethod;

    /**
     * 传入的红包订单信息
     */
    private CreateRedBagOrderInfo orderInfo;
    /**
     * Created only when countDown is positive and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * While true, onClick refuses to pay and shows the expired-order toast.
     */
    boolean orderExpired;

    /**
     * Sent as notify_url among the Alipay parameters.
     */
    private String notifyUrl = AppUtils.getHttpScheme() + DomainConfig.payDomain + "/third/alipay_app/mia_notify_url.php";
    Handler handler = new PayResultHandler(this);

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("支付");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redbag_pay_activity);
        ButterKnife.bind(this);
        initTitleBar();

        // If the extra is missing, no timer, pay rows or prices are set, and onClick will find
        // selectedPayMethod null.
        orderInfo = (CreateRedBagOrderInfo) getIntent().getSerializableExtra("order_info");

        if (orderInfo != null && orderInfo.countDown > 0) {
            // countDown is in seconds, so 900 becomes 900000 ms for the timer.
            countDownTimer = new PayCountDownTimer(this, orderInfo.countDown * 1000);
            countDownTimer.start();
        }

        if (orderInfo != null) {

            // isOtherPackage swaps the full switchpay list for getNoWechatList.
            if (AppInitializer.isOtherPackage()) {
                addPayMethods(orderInfo.getNoWechatList());
            } else {
                addPayMethods(orderInfo.switchpay);
            }
            // Runs after addPayMethods so the button label matches the preselected method.
            refreshPriceView();
        }

        mBottomBtn.setOnClickListener(this);
    }

    private void refreshPriceView() {
        // A zero or negative price leaves all three texts unchanged. Example: if formatPrice gives
        // "9.90", both prices read "¥ 9.90", and the button reads "支付宝 ¥ 9.90" for AliPayApp and
        // "微信支付 ¥ 9.90" for any other method.
        if (orderInfo.redbagPayPrice > 0) {
            String priceStr = "¥ " + NumberFormatter.formatPrice(orderInfo.redbagPayPrice);
            mPayPriceTextView.setText(new SpanUtils.SpannableBuilder(priceStr, "¥ ", (byte) 0).setAbsoluteSize(UiUtils.spToPx(25)).build());
            mItemPayPriceTextView.setText(priceStr);
            String method = selectedPayMethod == PayMethodView.PayMethod.AliPayApp ? "支付宝 " : "微信支付 ";
            method += priceStr;
            mBottomBtn.setText(method);
        }
    }

    /**
     * 跳转到订单详情
     */
    final void jumpToOrderDetail() {
        // Without orderInfo this does nothing; otherwise it opens the detail page for orderCode
        // and closes this screen.
        if (orderInfo != null) {
            ActivityLauncher.startOrderDetailActivity(this, orderInfo.orderCode);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag after the jump keeps a later resume from opening order detail a second
        // time.
        if (wechatPayPending) {
            jumpToOrderDetail();
            wechatPayPending = false;
        }
    }

    /**
     * Business fields go into biz_content as JSON, with total_amount set to the red bag price and
     * a 2h timeout; needEncode picks an encoded or raw query string from AlipayOrderBuilder, and
     * the timestamp is the local time of this call.
     */
    private String buildAlipayParams(boolean needEncode) {
        Map<String, Object> bizContentMap = new HashMap<String, Object>();
        String orderId = orderInfo.orderCode;
        bizContentMap.put("out_trade_no", orderId);
        bizContentMap.put("subject", getString(R.string.shopping_pay_pay_subject_content));
        bizContentMap.put("body", getString(R.string.shopping_pay_pay_subject_content));
        bizContentMap.put("total_amount", orderInfo.redbagPayPrice);
        bizContentMap.put("timeout_express", "2h");
        bizContentMap.put("product_code", "QUICK_MSECURITY_PAY");

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("app_id", "YOUR_ALIPAY_APP_ID");
        paramsMap.put("biz_content", JsonUtils.toJson(bizContentMap));
        paramsMap.put("charset", "utf-8");
        paramsMap.put("method", "alipay.trade.app.pay");
        paramsMap.put("sign_type", "RSA2");
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        paramsMap.put("timestamp", date);
        paramsMap.put("version", "1.0");
        paramsMap.put("notify_url", notifyUrl);
        return AlipayOrderBuilder.buildQueryString(paramsMap, needEncode);
    }

    /**
     * 微信支付结果回调处理
     */
    @SuppressWarnings("unused")
    public void onEventWeChatPay(final boolean status){
        // A failure shows a toast at once; a success waits for onResume to navigate.
        if(status){
            wechatPayPending = true;
        }else{
            AppUtils.showToast(R.string.shopping_pay_payfail);
        }
    }

    private void addPayMethods(ArrayList<PayMethodDetail> payMethods) {
        if (payMethods == null || payMethods.isEmpty()) {
            return;
        }

        // i indexes the incoming list, not the rows actually added.
        for (int i = 0; i < payMethods.size(); i++) {
            PayMethodDetail payMethodDetail = payMethods.get(i);
            RedBagPayMethodView payMethodView = new RedBagPayMethodView(this);
            payMethodView.setPaySelectedListener(this);
            // Entries without a pay method are skipped. Only index 0 is preselected, so a skipped
            // first entry leaves no row checked and selectedPayMethod unset.
            if (payMethodDetail.getPayMethod() == null) {
                continue;
            }
            payMethodView.setPayMethod(payMethodDetail);
            if (i == 0) {
                payMethodView.setChecked();
                selectedPayMethod = payMethodView.getPayMethod();
            }
            mPayMethodListLinearLayout.addView(payMethodView);
        }
    }

    @Override
    public final void onPaySelected(PayMethodView.PayMethod payMethod) {
        // The label is refreshed first, then every row with a different method is unchecked; the
        // cast assumes each child of the layout is a RedBagPayMethodView.
        selectedPayMethod = payMethod;
        refreshPriceView();

        final int childCount = mPayMethodListLinearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RedBagPayMethodView payMethodView = (RedBagPayMethodView) mPayMethodListLinearLayout.getChildAt(i);
            if (selectedPayMethod != payMethodView.getPayMethod()) {
                payMethodView.setUnchecked();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: expired order, then missing selection, then dispatch by method.
        if (orderExpired) {
            AppUtils.showToast("订单已失效");
            return;
        }
        if (selectedPayMethod == null) {
            AppUtils.showToast(R.string.shopping_pay_choose_pay_method_firstly);
            return;
        }
        if (selectedPayMethod == PayMethodView.PayMethod.AliPayApp) {
            // The raw string goes to the "/alipay/redbagSign/" request, and the encoded string is
            // handed to AliPayRequestCallback.
            String params = buildAlipayParams(false);
            String signedparams = buildAlipayParams(true);
            showProgressLoading();
            CartApi.getAliPayRequest("/alipay/redbagSign/", selectedPayMethod, params, new AliPayRequestCallback(this, signedparams));
        } else if (selectedPayMethod == PayMethodView.PayMethod.WeChat) {
            // An empty orderCode makes the WeChat branch do nothing, with no toast.
            if (!TextUtils.isEmpty(orderInfo.orderCode)) {
                showProgressLoading();
                CartApi.getWeChatPayInfo(orderInfo.orderCode, "/weixinpay/redbagPayment/", new WeChatPayCallback(this));
            }
        }
    }

    /**
     * 支付宝支付结果处理
     */
    void handleAliPayResult(String resultStatus, String memo) {
        // "9000" leads to order detail and "6001" to the cancel toast; any other status shows memo
        // in a dialog when it is present, otherwise a generic failure toast.
        if ("9000".equals(resultStatus)) {
            jumpToOrderDetail();
            return;
        }
        if ("6001".equals(resultStatus)) {
            AppUtils.showToast(R.string.shopping_pay_pay_cancel);
            return;
        }
        if (!TextUtils.isEmpty(memo)) {
            MYAlertDialog dialog = new MYAlertDialog(this, R.string.shopping_pay_pay_fail_title);
            dialog.setMessage(memo);
            dialog.setSingleButton(R.string.confirm, null);
            dialog.show();
            return;
        }
        AppUtils.showToast(R.string.shopping_pay_payfail);
    }

    void startWeChatPay(WeChatPayInfo.WeChatPayContent content) {
        // Nothing is sent without a prepayid. Before the request goes out, this activity is
        // registered with EventDispatcher as the WeChat pay target; partnerId is fixed and the
        // other fields come from the server content.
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

    void startAliPay(String signedParams) {
        // The pay call runs on AliPayThread instead of the UI thread.
        new AliPayThread(this, signedParams).start();
    }
}
