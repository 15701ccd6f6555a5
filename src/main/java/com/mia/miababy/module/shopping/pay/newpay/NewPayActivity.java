/*
 * Runs a bottom-sheet payment screen for an order on a bottom-aligned window two thirds of the
 * display tall. It loads the UnionPay SE info, lists the pay methods for the order and sends a
 * sign or create request for the chosen method when the pay button is pressed. Results come back
 * through several routes: UnionPay through onActivityResult, WeChat through onEventWeChatPay and
 * onResume, and Alipay through handleAliPayResult. Each successful route ends in onPayFinished.
 * The finish override blocks every exit while payFinished is false, so success paths set that flag
 * before calling finish. The static helpers take the activity as an argument and work on its
 * package-visible fields.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.LocationCache;
import com.mia.miababy.cache.PayMethodCache;
import com.mia.miababy.dto.AliPayRequest;
import com.mia.miababy.dto.MiaUnionPayDto;
import com.mia.miababy.dto.NewOrderPayPriceInfo;
import com.mia.miababy.dto.WeChatPayInfo;
import com.mia.miababy.model.AlipayHBInfo;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.model.NewPayMethodDetail;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.SelfReference;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.TypeHolders.EmptyMarkerP;
import com.mia.miababy.utils.TypeHolders.CountLabel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

@SwipeBackActivity.NoSwipeBack
public class NewPayActivity extends Activity implements View.OnClickListener, PageLoadingView.OnErrorRefreshClickListener, NewPayMethodView.PaySelectedListener {
    private ImageView closeBtn;
    TextView payTimeLabel;
    TextView payPriceLabel;
    LinearLayout payMethodLayout;
    private TextView payBtn;
    /**
     * -1 means no type extra was read. toSourceCode maps 0 or 1 to 2 and any other value to 0,
     * while loadPayPrice maps 0 to 2 and 1 to 3.
     */
    int sourceType = -1;
    private String[] endpointLabels = {"真实接口", "测试接口"};


    public String cloudPayCode;
    String seType;
    PageLoadingView loadingView;
    private FrameLayout contentView;
    boolean payFinished = false;

    CheckOutResult checkOutResult;

    String orderCode;

    String checkoutCode;

    int countdownSeconds;

    NewPayMethodView.NewPayMethod selectedPayMethod;

    /**分期付款*/
    private AlipayHBInfo selectedHbInfo;

    /**
     * Set to true only by onEventWeChatPay on success. onResume consumes it, so the success flow
     * runs once the screen is visible again.
     */
    boolean useHbFlag;

    Handler uiHandler = new PayResultHandler(this);

    double payPrice;
    RelativeLayout loadMoreLayout;

    int methodCount;

    private MYProgressDialog progressDialog;

    boolean fromCloud;
    private boolean fromCheckout;
    private boolean isRequest;
    /**
     * While false, populatePayMethods replaces the selection with the method stored in
     * PayMethodCache.
     */
    boolean methodPicked;
    boolean isAliDefault;
    int payType;

    private boolean needRefreshOnResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_pay_dialog_layout);

        // An order reaches this screen in one of three ways: a cloud order code extra, a
        // serialized CheckOutResult, or a plain "type" plus "orderCode" pair. A one-cent checkout
        // pays against ck_superior_order_code rather than superior_code.
        this.fromCloud = getIntent().getBooleanExtra("from_cloud", false);
        if (this.fromCloud) {
            orderCode = getIntent().getStringExtra("cloud_order_code");
        } else {
            checkOutResult = (CheckOutResult) getIntent().getSerializableExtra("CheckOut");
            if (checkOutResult != null) {
                if (checkOutResult.isOneCent) {
                    orderCode = checkOutResult.ck_superior_order_code;
                } else {
                    orderCode = checkOutResult.superior_code;
                }
                payPrice = checkOutResult.pay_price;
            }else {
                sourceType = getIntent().getIntExtra("type", -1);
                orderCode = getIntent().getStringExtra("orderCode");
            }

            fromCheckout = getIntent().getBooleanExtra("fromCheckout", false);
            isRequest = getIntent().getBooleanExtra("isRequest", false);
        }

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet is full width and two thirds of the real display height. For example, a 2340px
        // display gives a 1560px window.
        wl.height = UiUtils.getRealDisplayHeight() * 2 / 3;

        window.setAttributes(wl);
        closeBtn = (ImageView) findViewById(R.id.close_btn);
        payTimeLabel = (TextView) findViewById(R.id.pay_time_label);
        payPriceLabel = (TextView) findViewById(R.id.pay_price_label);
        payMethodLayout = (LinearLayout) findViewById(R.id.pay_method_linearLayout);
        payBtn = (TextView) findViewById(R.id.pay_btn);
        loadingView = (PageLoadingView) findViewById(R.id.page_loading);
        contentView = (FrameLayout) findViewById(R.id.content_view);
        loadingView.setContentView(contentView);
        loadingView.setOnErrorRefreshClickListener(this);

        payBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);


        loadMoreLayout = findViewById(R.id.pay_type_load_more_layout);
        loadMoreLayout.setOnClickListener(new HideViewClickListener(this));

        this.loadSePayInfo();
        new Handler().postDelayed(new DeferredRunnable(this), 500);
    }

    private void loadSePayInfo() {
        try {
            // Catches Throwable so that a failure inside the UnionPay SDK does not stop the screen
            // from opening. Tapping the error page's refresh runs this same step again.
            UPPayAssistEx.getSEPayInfo(this, new SePayInfoCallback(this));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources() {
        //字体大小不随系统字体大小变化代码
        Resources resources = super.getResources();
        // Resets to a default Configuration on every call, so the font scale stays at its default
        // here whatever the system setting is.
        Configuration config = new Configuration(); //自己新建了一个配置对象
        config.setToDefaults();// 重置为默认值
        try {
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resources;
    }

    @Override
    public void finish() {
        // Every path that closes the screen passes through here. Unless a success path has set
        // payFinished first, the user gets the abandon confirmation instead.
        if (payFinished) {
            super.finish();
        } else {
            this.showAbandonDialog();
        }
    }

    @Override
    public final void onPayMethodSelected(NewPayMethodView.NewPayMethod payMethod) {
        this.selectedPayMethod = payMethod;
        int count = payMethodLayout.getChildCount();
        // Methods are compared by enum rather than by view identity. Every row whose method
        // differs from the new choice is cleared, which keeps a single row selected.
        for (int i = 0; i < count; i++) {
            NewPayMethodView methodView = (NewPayMethodView) payMethodLayout.getChildAt(i);
            if (this.selectedPayMethod != methodView.getPayMethod()) {
                methodView.clearSelection();
            }
        }
    }

    @Override
    public final void onAliHBSelected(AlipayHBInfo hbInfo) {
        this.selectedHbInfo = hbInfo;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            this.showAbandonDialog();
        } else if (id == R.id.pay_btn) {
            try {
                //客服轨迹统计
                new SelfReference().self();
                getString(R.string.xiaoneng_trail_pay_title);
                CustomerServiceChat.releaseResources();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both checks must pass before any request is sent. Huabei instalments also need a
            // period picked through onAliHBSelected.
            if (this.selectedPayMethod == null) {
                AppUtils.showToast(R.string.shopping_pay_choose_pay_method_firstly);
                return;
            }

            if (this.selectedPayMethod == NewPayMethodView.NewPayMethod.AliHuabei && this.selectedHbInfo == null) {
                AppUtils.showToast(R.string.shopping_pay_choose_pay_method_hb_tips);
                return;
            }

            if (this.selectedPayMethod == NewPayMethodView.NewPayMethod.AliPayApp ||
                    this.selectedPayMethod == NewPayMethodView.NewPayMethod.AliHuabei ||
                    this.selectedPayMethod == NewPayMethodView.NewPayMethod.AliHuabeiPay) {
                //阿里支付
                String alipayOrderType = null;
                String signData = null;
                // Plain Alipay and Huabei Pay send unflagged sign data to the RSA sign endpoint.
                // Huabei instalments set the first flag and use the instalment sign endpoint.
                if (NewPayMethodView.NewPayMethod.AliPayApp == this.selectedPayMethod || NewPayMethodView.NewPayMethod.AliHuabeiPay == this.selectedPayMethod) {
                    signData = AlipayOrderBuilder.buildPayParams(false, this.selectedPayMethod, orderCode, this.payPrice, this.selectedHbInfo, this.useHbFlag, this.checkoutCode, false);
                    alipayOrderType = "/alipay/rsasign/";
                } else if (NewPayMethodView.NewPayMethod.AliHuabei == this.selectedPayMethod) {
                    signData = AlipayOrderBuilder.buildPayParams(true, this.selectedPayMethod, orderCode, this.payPrice, this.selectedHbInfo, this.useHbFlag, this.checkoutCode, false);
                    alipayOrderType = "/alipay/fqrsasign/";
                }
                // The order spec is always built with both flags set and given to AliPayCallback,
                // so it is separate from the signData posted to the server.
                String orderSpec = AlipayOrderBuilder.buildPayParams(true, this.selectedPayMethod, orderCode, this.payPrice, this.selectedHbInfo, this.useHbFlag, this.checkoutCode, true);
                int source;
                // Source is 3 for cloud orders and otherwise comes from toSourceCode; for example,
                // sourceType 1 gives 2 and -1 gives 0.
                if (this.fromCloud) {
                    source = 3;
                } else {
                    source = toSourceCode(sourceType);
                }

                AliPayCallback aliPayCallback = new AliPayCallback(this, orderSpec);
                if (!TextUtils.isEmpty(alipayOrderType)) {
                    HashMap<String, Object> postParams = new HashMap<>();
                    postParams.put("sign_data", signData);
                    postParams.put("source", source);
                    CartApi.getHost(alipayOrderType, AliPayRequest.class, aliPayCallback, postParams);
                }
            } else if (this.selectedPayMethod == NewPayMethodView.NewPayMethod.WeChat) {
                //微信支付
                if (!ShareHelper.isWxAppInstalled()) {
                    AppUtils.showToast(R.string.Weixin_not_install_notify_login);
                } else if (!TextUtils.isEmpty(orderCode)) {
                    String mweChatUrl = "/weixinpay/payment/";
                    String weChatOrderCode = orderCode;
                    int source = this.fromCloud ? 3 : toSourceCode(sourceType);

                    WeChatPayCallback weChatPayCallback = new WeChatPayCallback(this);

                    HashMap<String, Object> postParams = new HashMap<String, Object>();
                    postParams.put("order_code", weChatOrderCode);
                    postParams.put("source", source);
                    CartApi.getHost(mweChatUrl, WeChatPayInfo.class, weChatPayCallback, postParams);
                }
            } else if (this.selectedPayMethod == NewPayMethodView.NewPayMethod.YunFlashPay
                    || this.selectedPayMethod == NewPayMethodView.NewPayMethod.AndroidPay) {
                //银联支付
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = new MYProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("正在加载....");
                progressDialog.show();

                String unionpayOrderCode = orderCode;
                // Unlike the Alipay and WeChat branches, this source ignores fromCloud and comes
                // only from toSourceCode.
                int source = toSourceCode(sourceType);

                UnionPayCallback unionPayCallback = new UnionPayCallback(this);

                HashMap<String, Object> postParams = new HashMap<String, Object>();
                postParams.put("superiorOrderCode", unionpayOrderCode);
                postParams.put("source", source);

                // Coordinates are added only when a cached location exists; otherwise the request
                // carries just the order code and the source.
                if (LocationCache.getLocation() != null) {
                    MYLocation location = LocationCache.getLocation();
                    postParams.put("latitude", location.latitude);
                    postParams.put("longitude", location.longitude);
                }

                CartApi.getHost("/unionPay/create/", MiaUnionPayDto.class, unionPayCallback, postParams);
            }
            if(this.selectedPayMethod != null) {
                // The choice is stored as soon as the request is sent, whatever its outcome.
                // populatePayMethods restores it the next time it runs while methodPicked is
                // false.
                PayMethodCache.saveNewPayMethod(this.selectedPayMethod);
            }

        }
    }

    private void showAbandonDialog() {
        MYAlertDialog dialog = new MYAlertDialog(this, "确认放弃支付吗?");
        dialog.setMessage("订单超时不支付，将会被取消，请尽快完成支付");
        dialog.setNegativeButton("继续支付", new DismissDialogListener(this, dialog));
        dialog.setPositiveButton("放弃", new CancelPayListener(this));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        this.showAbandonDialog();
    }

    @Override
    public void onErrorRefreshClick() {
        this.loadSePayInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            // Drops any message with what 1 still queued on uiHandler so it is not delivered after
            // the activity is destroyed. The EventDispatcher target set by sendWeChatPayReq is
            // also removed here.
            if (uiHandler.hasMessages(1)) {
                uiHandler.removeMessages(1);
            }
        }
        EventDispatcher.removeTarget(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The WeChat result can arrive while this screen is in the background. The success flow is
        // therefore run here, and the flag is cleared so it runs only once.
        if (needRefreshOnResume) {
            onPayFinished();
            needRefreshOnResume = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns at once. A pay_result value other than the three known strings
        // falls through without any message.
        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串: success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String paymentResult = data.getExtras().getString("pay_result");
        if ("success".equalsIgnoreCase(paymentResult)) {
            this.onPayFinished();
        } else if ("fail".equalsIgnoreCase(paymentResult)) {
            AppUtils.showToast(R.string.shopping_pay_payfail);
        } else if ("cancel".equalsIgnoreCase(paymentResult)) {
            AppUtils.showToast(R.string.shopping_pay_pay_cancel);
        }
    }


    public void onEventWeChatPay(boolean isSuccess) {
        Log.e("MYPayActivity", "wechat pay result:" + isSuccess);

        if (isSuccess) {
            needRefreshOnResume = true;
        } else {
            AppUtils.showToast(R.string.shopping_pay_payfail);
        }
    }

    private boolean isCloudPayType() {
        return  payType == 9 ||
                payType == 13 ||
                payType == 14 ||
                payType == 15;
    }

    final void onPayFinished() {
        // Cloud pay types reset the user's plus info, post EmptyMarkerP and open either the
        // cloudPayCode URL or the plus success page. The return stops the other branches from
        // running.
        if (isCloudPayType()) {
            UserSession.getCurrentUser().user_plus_info = new MYUserPlusInfo();
            EventBus.getDefault().post(new EmptyMarkerP());
            if (!TextUtils.isEmpty(cloudPayCode)) {
                ActivityLauncher.openUrl((Context) this, cloudPayCode);
            } else {
                ActivityLauncher.openPlusPaySuccess(this, orderCode);
            }
            payFinished = true;
            finish();
            return;
        }
        // Callers that passed type 0 or 1 get RESULT_OK with isSuccess on their own intent instead
        // of a success page.
        if (sourceType == 0 || sourceType == 1) {
            Intent intent = getIntent();
            intent.putExtra("isSuccess", true);
            this.setResult(Activity.RESULT_OK, intent);
            payFinished = true;
            finish();
        } else if(isRequest) {
            refreshPayResult();
        } else {
            if (fromCloud) {
                ActivityLauncher.openCloudPaySuccess(NewPayActivity.this);
            } else {
                // The success page receives the order code, the price, the checkout flag and the
                // numeric type of the chosen method. CountLabel is posted only on this non-cloud
                // path.
                ActivityLauncher.openPaySuccess(this, orderCode, Double.valueOf(this.payPrice), this.fromCheckout, NewPayMethodView.NewPayMethod.getTypeValue(this.selectedPayMethod));
                EventBus.getDefault().post(new CountLabel());
            }
            payFinished = true;
            finish();
        }
    }


    private static int toSourceCode(int type) {
        if (type == 0 || type == 1) {
            return 2;
        }
        return 0;
    }

    private void refreshPayResult() {
        CartApi.getPayGroupon(orderCode, new GrouponPayCallback(this));
    }

    /**
     *
     * @param list
     * @param viewMethod
     * @return -1 indicate not exists
     */
    static int indexOfPayMethod(ArrayList<NewPayMethodDetail> list, NewPayMethodView.NewPayMethod viewMethod) {
        // Compares by enum identity and returns the first match. For example, a list of
        // [AliPayApp, WeChat] with WeChat gives 1.
        for (int i = 0; i < list.size(); i++) {
            if (viewMethod == list.get(i).getPayMethod()) {
                return i;
            }
        }
        return -1;
    }

    final void updateMethodVisibility(int mc) {
        int size = payMethodLayout.getChildCount();
        for (int i = 0; i < size; i++) {
            NewPayMethodView view = (NewPayMethodView) payMethodLayout.getChildAt(i);
            if (view == null) {
                continue;
            }
            // Rows whose index is below mc are shown and the rest are hidden. For example, mc 2
            // over four rows shows rows 0 and 1.
            if (i < mc) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public final void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Lets other classes set payFinished before they call finish, so the abandon dialog is
     * skipped. It returns true in every case.
     */
    static boolean markPayFinished(NewPayActivity activity) {
        activity.payFinished = true;
        return true;
    }

    static void handleAliPayResult(NewPayActivity activity, String resultStatus, String memo) {
        // Status "9000" runs the finish step after a one-second delay on uiHandler. Status "6001"
        // only shows the cancel toast. Any other status shows the server memo in a dialog if there
        // is one, and otherwise a generic failure toast.
        if ("9000".equals(resultStatus)) {
            activity.uiHandler.postDelayed(new DelayedPayFinishRunnable(activity), 1000L);
            return;
        }
        if ("6001".equals(resultStatus)) {
            AppUtils.showToast(R.string.shopping_pay_pay_cancel);
            return;
        }
        if (!TextUtils.isEmpty(memo)) {
            MYAlertDialog dialog = new MYAlertDialog(activity, R.string.shopping_pay_pay_fail_title);
            dialog.setMessage(memo);
            dialog.setSingleButton(R.string.confirm, null);
            dialog.show();
            return;
        }
        AppUtils.showToast(R.string.shopping_pay_payfail);
    }

    static void loadPayPrice(NewPayActivity activity) {
        if (!TextUtils.isEmpty(activity.orderCode)) {
            activity.loadingView.showLoading();
            String priceOrderCode = activity.orderCode;
            int type = activity.sourceType;
            // This mapping differs from toSourceCode. Type 0 gives 2 and type 1 gives 3; any other
            // type gives 1 for a one-cent checkout and 0 otherwise, including when there is no
            // checkout result.
            int source = 1;
            if (type == 0) {
                source = 2;
            } else if (type == 1) {
                source = 3;
            } else {
                CheckOutResult result = activity.checkOutResult;
                if (result == null || !result.isOneCent) {
                    source = 0;
                }
            }
            String priceSeType = activity.seType;
            boolean isCloud = activity.fromCloud;
            PayPriceCallback payPriceCallback = new PayPriceCallback(activity);
            if (!TextUtils.isEmpty(priceOrderCode)) {
                HashMap<String, Object> postParams = new HashMap<>();
                // Cloud orders post only the order code to the cloud endpoint, leaving out source
                // and seType.
                if (isCloud) {
                    postParams.put("orderCode", priceOrderCode);
                    CartApi.getHost("/cloud/payPrice/", NewOrderPayPriceInfo.class, payPriceCallback, postParams);
                    return;
                }
                postParams.put("superior_order_code", priceOrderCode);
                postParams.put("source", source);
                postParams.put("seType", priceSeType);
                CartApi.getHost("/order/payprice/", NewOrderPayPriceInfo.class, payPriceCallback, postParams);
            }
        }
    }

    static void sendWeChatPayReq(NewPayActivity activity, WeChatPayInfo.WeChatPayContent content) {
        // Nothing is sent when prepayid is empty. Otherwise this activity is registered with
        // EventDispatcher before the request goes to the WeChat API, and onDestroy unregisters it.
        if (!TextUtils.isEmpty(content.prepayid)) {
            EventDispatcher.setWechatPayTarget(activity);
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

    static void startAliPay(NewPayActivity activity, String payInfo) {
        // Hands payInfo to a new AliPayThread, which is started apart from the main thread.
        new AliPayThread(activity, payInfo).start();
    }

    static void updatePayInfoViews(NewPayActivity activity) {
        if (activity.countdownSeconds > 0) {
            activity.payTimeLabel.setVisibility(View.VISIBLE);
            int seconds = activity.countdownSeconds;
            String timeText;
            if (seconds <= 0) {
                timeText = null;
            } else {
                // Splits the countdown into hours, minutes and seconds and skips any zero part.
                // For example, 3725 seconds gives "1小时2分5秒", and 3600 gives just "1小时".
                int hours = seconds / 3600;
                int minutes = (seconds - hours * 3600) / 60;
                int restSeconds = seconds - hours * 3600 - minutes * 60;
                StringBuilder builder = new StringBuilder();
                if (hours > 0) {
                    builder.append(hours + "小时");
                }
                if (minutes > 0) {
                    builder.append(minutes + "分");
                }
                if (restSeconds > 0) {
                    builder.append(restSeconds + "秒");
                }
                timeText = builder.toString();
            }
            String timeLabel = "请在" + timeText + "内完成支付";
            // Only the time part of the sentence gets the highlight colour.
            activity.payTimeLabel.setText(new SpanUtils.SpannableBuilder(timeLabel, timeText, (byte) 0).setColor(-1425087).build());
        } else {
            activity.payTimeLabel.setVisibility(View.GONE);
        }
        // A price of zero or less hides the label. Otherwise the formatted amount is coloured and
        // set at 15dp within the sentence.
        if (activity.payPrice > 0.0) {
            activity.payPriceLabel.setVisibility(View.VISIBLE);
            String priceText = "¥" + NumberFormatter.format(activity.payPrice);
            String priceLabel = "支付金额: " + priceText + "元";
            activity.payPriceLabel.setText(new SpanUtils.SpannableBuilder(priceLabel, priceText, (byte) 0).setColor(-1425087).setSizeDp(15).build());
            return;
        }
        activity.payPriceLabel.setVisibility(View.GONE);
    }

    static void populatePayMethods(NewPayActivity activity, ArrayList list) {
        // The list is treated as NewPayMethodDetail items. A null or empty list leaves the layout
        // and the load-more bar untouched.
        if (list != null && !list.isEmpty()) {
            activity.methodCount = list.size();
            if (!activity.methodPicked) {
                NewPayMethodView.NewPayMethod savedMethod = PayMethodCache.getNewPayMethod();
                if (savedMethod != null) {
                    activity.selectedPayMethod = savedMethod;
                }
            }
            // 选中的支付方式若不在首位则移到首位
            boolean movedToTop;
            // The chosen method moves to the front only if it is not plain Alipay or Huabei Pay,
            // the list has more than one entry and it is not already first. For example,
            // [AliPayApp, WeChat, UnionPay] with WeChat cached becomes [WeChat, AliPayApp,
            // UnionPay].
            if (activity.selectedPayMethod != null && activity.selectedPayMethod != NewPayMethodView.NewPayMethod.AliPayApp
                    && activity.selectedPayMethod != NewPayMethodView.NewPayMethod.AliHuabeiPay && list.size() > 1
                    && indexOfPayMethod(list, activity.selectedPayMethod) > 0) {
                list.add(0, list.remove(indexOfPayMethod(list, activity.selectedPayMethod)));
                movedToTop = true;
            } else {
                movedToTop = false;
            }
            for (int i = 0; i < list.size(); i++) {
                NewPayMethodDetail detail = (NewPayMethodDetail) list.get(i);
                NewPayMethodView methodView = new NewPayMethodView(activity);
                methodView.setAndroidSeType(activity.seType);
                methodView.setPayMethod(detail);
                methodView.setPaySelectedListener(activity);
                activity.payMethodLayout.addView(methodView);
            }
            int count = activity.payMethodLayout.getChildCount();
            // Rows are scanned in order and the first hit wins. A row matching the chosen method
            // is selected, but an AliPayApp row reached earlier is selected instead and overwrites
            // selectedPayMethod. With nothing chosen, the first AliPayApp row is selected, and if
            // there is none, no row is selected.
            for (int i = 0; i < count; i++) {
                NewPayMethodView methodView = (NewPayMethodView) activity.payMethodLayout.getChildAt(i);
                if (activity.selectedPayMethod != null && activity.selectedPayMethod == methodView.getPayMethod()) {
                    if (activity.selectedPayMethod == NewPayMethodView.NewPayMethod.AliHuabei) {
                        // A Huabei row first gets its instalment check state updated with null
                        // before the row is selected.
                        methodView.updateHBCheckState(null);
                    }
                    methodView.selectPayMethod();
                    break;
                }
                if (NewPayMethodView.NewPayMethod.AliPayApp == methodView.getPayMethod()) {
                    activity.selectedPayMethod = methodView.getPayMethod();
                    methodView.selectPayMethod();
                    break;
                }
            }
            // Without a move, more than two rows collapse to the first two behind the load-more
            // bar. After a move, more than one row collapses to just the chosen row. For example,
            // four unmoved rows show two, and three moved rows show one. Otherwise every row stays
            // visible and the bar is hidden.
            if (!movedToTop && count > 2) {
                activity.loadMoreLayout.setVisibility(View.VISIBLE);
                activity.updateMethodVisibility(2);
                return;
            }
            if (movedToTop && count > 1) {
                activity.loadMoreLayout.setVisibility(View.VISIBLE);
                activity.updateMethodVisibility(1);
                return;
            }
            activity.loadMoreLayout.setVisibility(View.GONE);
        }
    }

    static void showOrderErrorDialog(NewPayActivity activity, int code, String message) {
        // Only codes 2018 to 2026 inclusive show a dialog; every other code is ignored here. The
        // dialog cannot be dismissed by touching outside it or pressing back, so
        // ErrorDialogConfirmListener is the only way out.
        if (code == 2018 || code == 2019 || code == 2020 || code == 2021 || code == 2022 || code == 2023 || code == 2024 || code == 2025
                || code == 2026) {
            MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
            dialog.setMessage(message);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setSingleButton(R.string.shopping_cart_I_get_it, new ErrorDialogConfirmListener(activity));
            dialog.show();
        }
    }

}
