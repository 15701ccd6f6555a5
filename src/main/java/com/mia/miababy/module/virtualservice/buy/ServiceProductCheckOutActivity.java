/*
 * Checkout screen for a service product. onCreate reads the ServiceOrderCheckOutInfoContent passed
 * under "serviceCheckOut" and fills the contact fields, the product name and specifications, a
 * stack of pay rows, the optional note section and the amount to pay. Its package-private fields
 * are shared with helpers in this package: KeyboardLayoutListener and ShowFootBarRunnable toggle
 * footBar, and PayClickListener reads the contact views, checkOutInfo and checkOutNote to build
 * the order. The static helpers take the activity as a parameter: showCreateOrderError opens a
 * blocking error dialog, and pollOrderStatus counts order-result queries against a limit.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.checkout.CheckoutPayInfoItem;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.Timer;

public class ServiceProductCheckOutActivity extends BaseActivity {
    View checkoutLayout;// 监听键盘
    View footBar;// 监听键盘 支付按钮
    private TextView payAmountView;// 应付款
    private TextView payButton;// 提交支付

    ServiceProductCheckOutEditText payUserNameView; // 收货人姓名
    ServiceProductCheckOutEditText payUserPhoneView; // 收货人电话
    ServiceCheckOutNote checkOutNote;// 人群备注
    private LinearLayout infoLayout; // 支付内容
    private LinearLayout noteLayout;// 人群备注
    /**
     * Null when the intent carries no "serviceCheckOut" extra; then nothing is filled in and a pay
     * click does nothing.
     */
    ServiceOrderCheckOutInfoContent checkOutInfo;
    private TextView productNameView; // 商品名称
    private TextView specificationView; // 规格
    private TextView noteDescView;// 人群说明文字

    // 下单
    String orderToken;
    /**
     * orderId is not assigned in this class; pollOrderStatus sends whatever it holds together with
     * orderToken.
     */
    String orderId;
    Timer pollTimer;
    int pollIntervalMs = 1000;
    /**
     * With maxPollCount at 15 and pollCount starting at 0, pollOrderStatus sends at most 15
     * queries, and the 16th call stops polling.
     */
    int maxPollCount = 15;
    int pollCount = 0;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serviceproduct_checkout);
        this.checkOutInfo = (ServiceOrderCheckOutInfoContent) getIntent().getSerializableExtra("serviceCheckOut");

        initTitleBar();
        checkoutLayout = findViewById(R.id.service_checkout_layout);
        payUserNameView = (ServiceProductCheckOutEditText) findViewById(R.id.pay_user_name);
        payUserNameView.setLabelAndHint(R.string.virtualservice_buy_pay_user, R.string.virtualservice_buy_pay_user_name);
        payUserNameView.setTopLineVisibility(View.GONE);
        payUserPhoneView = (ServiceProductCheckOutEditText) findViewById(R.id.pay_user_phone);
        payUserPhoneView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        payUserPhoneView.setLabelAndHint(R.string.virtualservice_buy_pay_user_phone, R.string.virtualservice_buy_pay_user_phone_hint);
        infoLayout = (LinearLayout) findViewById(R.id.checkout_info_linearLayout);
        productNameView = (TextView) findViewById(R.id.service_product_name);
        specificationView = (TextView) findViewById(R.id.specification);
        noteLayout = (LinearLayout) findViewById(R.id.checkout_note_linearLayout);
        noteDescView = (TextView) findViewById(R.id.note_desc);
        footBar = findViewById(R.id.pay_footbar_Layout);
        payAmountView = (TextView) findViewById(R.id.cart_pay_money_amount);
        payButton = (TextView) findViewById(R.id.cart_pay_textView);
        // Registered on checkoutLayout so that every layout pass rechecks the height gap that
        // decides whether footBar shows.
        checkoutLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        payButton.setText(getString(R.string.shopping_pay_payt_msg));
        payButton.setOnClickListener(new PayClickListener(this));

        if(checkOutInfo != null) {
            // 收货人信息
            if(checkOutInfo.payUserInfo != null) {
                payUserPhoneView.setTextContent(checkOutInfo.payUserInfo.cell);
                payUserNameView.setTextContent(checkOutInfo.payUserInfo.name);
            }
            //  支付商品信息
            if(checkOutInfo.payProductInfo != null) {
                String rmb = getString(R.string.rmb_flag);
                productNameView.setText(checkOutInfo.payProductInfo.sku_name);
                ArrayList<String> specifications = checkOutInfo.payProductInfo.specifications;
                if(specifications !=null && !specifications.isEmpty()) {
                    specificationView.setVisibility(View.VISIBLE);
                    StringBuilder sb = new StringBuilder();
                    // Each specification is followed by two spaces, so ["red", "L"] shows as "red
                    // L  ". With no specifications the view keeps its visibility from the layout.
                    for (String s: specifications) {
                        sb.append(s + "  ");
                    }
                    specificationView.setText(sb);
                }
                // 支付商品金额
                String priceText = NumberFormatter.format2(checkOutInfo.payProductInfo.sale_price);
                // Rows are appended in this order: product price, quantity as "X" plus the number
                // (for example "X2"), the reduction only when it is above zero, then the arrival
                // date.
                addPayInfoItem(new CheckoutPayInfoItem(this), R.string.virtualservice_buy_pay_product_money, rmb + priceText);
                // The count and discount rows come from the checkout totals, which may be absent.
                if(checkOutInfo.checkOutInfo != null) {
                // 购买数量
                int quantity = checkOutInfo.checkOutInfo.quantity;
                addPayInfoItem(new CheckoutPayInfoItem(this), R.string.virtualservice_pay_product_count, "X" + quantity);
                // 减免优惠金额
                if(checkOutInfo.checkOutInfo.reduce_price > 0) {
                    // The reduction row shows a minus sign, the rmb_flag string and the formatted
                    // reduce_price.
                    String cutPriceText ="-" + rmb + NumberFormatter.format2(checkOutInfo.checkOutInfo.reduce_price);
                    addPayInfoItem(new CheckoutPayInfoItem(this), R.string.shopping_cart_reduce_price, cutPriceText);
                }
                }
                // 预约时间--到达时间
                if(!TextUtils.isEmpty(checkOutInfo.arrival_date)){
                    String arrivalDate =  checkOutInfo.arrival_date;
                    addPayInfoItem(new CheckoutPayInfoItem(this), R.string.virtualservice_pay_product_date, arrivalDate+"");
                }
            }
            //  人群备注
            if(checkOutInfo.note != null) {
                noteLayout.setVisibility(View.VISIBLE);
                checkOutNote = new ServiceCheckOutNote(this);
                noteDescView.setText("(" + checkOutInfo.note.description + ")");
                checkOutNote.bindNotes(checkOutInfo.note);
                // Inserted before the last existing child of noteLayout, so that child stays at
                // the bottom.
                noteLayout.addView(checkOutNote, noteLayout.getChildCount() - 1);
            }
            //  应付金额
            if(checkOutInfo.checkOutInfo != null) {
                String rmb = getString(R.string.rmb_flag);
                String payMoneyText = NumberFormatter.format2(checkOutInfo.checkOutInfo.pay_price);
                payAmountView.setText(rmb + payMoneyText);
            }
        }
        // Set after the views are filled; pollOrderStatus passes it with orderId to
        // CartApi.getOrderResult.
        orderToken = UserSession.getUserId();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // mHeader comes from BaseActivity; when it is null the title and the right container are
        // left as they are.
        if (mHeader != null) {
            mHeader.getTitleTextView().setText(getString(R.string.shopping_checkout_checkout_msg));
            mHeader.getRightContainer().setVisibility(View.GONE);
        }
    }

    /**
     * 添加支付项
     */
    private void addPayInfoItem(CheckoutPayInfoItem item, int resId, String text) {
        item.setLeftTextView(getString(resId));
        item.setRightTextView(text);
        // Index getChildCount() appends at the end, so rows appear in call order.
        infoLayout.addView(item, infoLayout.getChildCount());
    }

    // 下单失败提示
    static void showCreateOrderError(ServiceProductCheckOutActivity activity, int code, String message) {
        // The listed codes only decide the flag handed to OrderErrorDialogListener. The message is
        // shown as given for any code.
        boolean isKnownErrorCode = code == 10001 || code == 10003 || code == 10004 || code == 10010 || code == 10031 || code == 5104;
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor a touch outside closes the dialog, so only the confirm button leaves
        // it.
        dialog.setCancelable(false);
        dialog.setSingleButton(R.string.confirm, new OrderErrorDialogListener(activity, isKnownErrorCode));
        dialog.show();
    }

    // 轮询订单状态,达到最大次数后停止
    static void pollOrderStatus(ServiceProductCheckOutActivity activity) {
        int count = activity.pollCount;
        // pollCount is raised before each query; for example, 14 becomes 15 and a query is sent,
        // then the next call sees 15 and stops.
        if (count >= activity.maxPollCount) {
            activity.dismissProgressLoading();
            // At the limit the timer is cancelled and cleared, so pollTimer has to be non-null
            // whenever the limit is reached.
            activity.pollTimer.cancel();
            activity.pollTimer = null;
            // This runs on the timer thread, so the toast is shown on the UI thread; no query is
            // sent once the limit is reached.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showToast(R.string.shopping_checkout_create_order_fail_tips);
                }
            });
            return;
        } else {
            count++;
            activity.pollCount = count;
        }
        CartApi.getOrderResult(activity.orderId, activity.orderToken, new OrderStatusCallback(activity));
    }
}
