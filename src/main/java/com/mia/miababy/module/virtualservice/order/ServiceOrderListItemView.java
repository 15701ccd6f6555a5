/*
 * One row of the service order list. The constructor inflates the layout and wires the click
 * handlers once. bind then fills the row for an order: state colours, which order code to show,
 * the first item's name and voucher code, the price, and the cancel and pay buttons with a
 * two-hour payment countdown. OrderListPayButton calls onTick and onFinish here to update the
 * button's text and enabled state. Clicks go to an OnOrderActionListener for cancel and pay, or
 * open the order detail screen.
 */
package com.mia.miababy.module.virtualservice.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.model.MYOrderDeliveryInfo;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.module.order.list.OrderListPayButton;
import com.mia.miababy.module.shopping.pay.MYPayActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.TimeUtils;

import java.util.ArrayList;

public class ServiceOrderListItemView extends FrameLayout implements View.OnClickListener, OrderListPayButton.OnCountDownListener {

    private TextView stateView, orderCodeView, timeView, productNameView,
            productNumberView, payPriceView;
    private View header, cancelButton, productContent, productNumberLayout, firstView;
    private OrderListPayButton payButton;

    private ServiceOrderInfo orderInfo;
    private OnOrderActionListener changeListener;

    /**
     * Implemented by ServiceOrderListInfoFragment, which is set on every row in its getView.
     */
    public interface OnOrderActionListener {
        void onCancelOrder(String superOrderCode);

        void onOrderPaid();
    }

    public ServiceOrderListItemView(Context context) {
        super(context);
        // The layout is inflated with this view as its root, so its contents become children of
        // this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.service_order_list_item, this);
        //header
        header = findViewById(R.id.order_header);
        stateView = (TextView) findViewById(R.id.orderState);
        orderCodeView = (TextView) findViewById(R.id.orderlist_tv_order_code);
        timeView = (TextView) findViewById(R.id.orderlist_tv_time);

        productNameView = (TextView) findViewById(R.id.service_order_product_name);
        productNumberView = (TextView) findViewById(R.id.service_order_product_number);

        payPriceView = (TextView) findViewById(R.id.orderlist_tv_payprice);
        cancelButton = findViewById(R.id.btn_cancel_order);
        payButton = (OrderListPayButton) findViewById(R.id.orderlist_btn_payment);
        payButton.setOnCountDownListener(this);
        productContent = findViewById(R.id.service_order_product_content);
        productNumberLayout = findViewById(R.id.service_order_product_number_layout);
        firstView = findViewById(R.id.fist);

        payButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        productContent.setOnClickListener(this);
        header.setOnClickListener(this);
    }

    public final void bind(ServiceOrderInfo orderInfo, boolean isTop) {
        this.orderInfo = orderInfo;
        // A null order clears the stored order and leaves the views as they were.
        if (orderInfo == null) return;

        // Orders that are neither cancelled nor in status "7" get the highlighted style; all
        // others are greyed out.
        if (!this.orderInfo.isCancle() && !"7".equals(this.orderInfo.status)) {
            stateView.setBackgroundColor(getContext().getResources().getColor(R.color.fffdef));
            stateView.setTextColor(getContext().getResources().getColor(R.color.c3));
        } else {
            stateView.setBackgroundColor(getContext().getResources().getColor(R.color.dddddd));
            stateView.setTextColor(getContext().getResources().getColor(R.color.white));
        }

        // Only the top row shows firstView.
        firstView.setVisibility(isTop ? View.VISIBLE : View.GONE);

        String state = this.orderInfo.status_name;
        // An empty status_name falls back to the unpaid state text.
        stateView.setText(TextUtils.isEmpty(state) ? ResourceStrings.getString(R.string.order_list_service_order_state_no_pay) : state);

        // Set by OrderListConverter on the single row that stands for an unpaid group, so that row
        // shows the superior code.
        if(orderInfo.isShowSuperOrderCode){
            orderCodeView.setText(this.orderInfo.super_order_code);
        } else {
            orderCodeView.setText(this.orderInfo.order_code);
        }
        timeView.setText(this.orderInfo.order_time);

        // Only the first item of the order is shown.
        if(orderInfo.item_infos != null && orderInfo.item_infos.size() > 0){
            ServiceOrderItem item = orderInfo.item_infos.get(0);
            productContent.setVisibility(View.VISIBLE);
            productNameView.setText(item.name);

            if(TextUtils.isEmpty(orderInfo.virtual_code)){
                productNumberLayout.setVisibility(View.GONE);
            } else {
                productNumberLayout.setVisibility(View.VISIBLE);
                productNumberView.setText(orderInfo.virtual_code);
            }
        }

        // Paid rows show their own pay_price. Unpaid rows show the superior order's total, which
        // is also the amount payOrder sends to checkout.
        if (orderInfo.isPay()) {
            String format = ResourceStrings.getString(R.string.order_list_rmbformat, "", NumberFormatter.format2(orderInfo.pay_price));
            payPriceView.setText(format);
        } else {
            String format = ResourceStrings.getString(R.string.order_list_rmbformat, "", NumberFormatter.format2(orderInfo.orderAllPayPic));
            payPriceView.setText(format);
        }
        cancelButton.setVisibility(orderInfo.isShowCancel() ? VISIBLE : GONE);
        payButton.setVisibility(orderInfo.isShowPay() ? VISIBLE : GONE);

        if(orderInfo.isShowPay()){
            // 订单距离设置时间大于0，并且剩余时间小于总的支付时间，就倒计时显示
            payButton.cancelCountDown();
            this.setEnableColor(true);
            payButton.setText(R.string.order_list_gopay);
            // Worked example: for an order created at time T, the time left at T plus 30 minutes
            // is 7,200,000 minus 1,800,000, which is 5,400,000 ms (1h30m), so the countdown
            // starts. At T plus 2 hours or later the time left is 0 or less, and the button is
            // disabled. If order_time cannot be parsed to a positive value, the button stays
            // enabled with its plain pay text.
            long createOrderMillis = TimeUtils.parseDateTime(this.orderInfo.order_time);
            if (createOrderMillis > 0) {
                // 两小时支付时限
                long totalTimeLimit = 7200000L;
                long remainTimeMillis = -System.currentTimeMillis() + createOrderMillis + totalTimeLimit;
                // A creation time in the future makes the time left exceed the limit, which also
                // disables the button.
                if (remainTimeMillis <= totalTimeLimit && remainTimeMillis > 0) {
                    MYRemainTime remainTime = TimeUtils.toRemainTime(remainTimeMillis);
                    String timeText = ResourceStrings.getString(R.string.order_list_pay_remain_time, remainTime.hour, remainTime.minute, remainTime.second);
                    payButton.setText(timeText);
                    payButton.startCountDown(remainTimeMillis);
                } else {
                    this.setEnableColor(false);
                }
            }
        } else {
            payButton.cancelCountDown();
        }
    }

    @Override
    public void onFinish() {
        payButton.setText(R.string.order_list_gopay);
        this.setEnableColor(false);
    }

    @Override
    public void onTick(MYRemainTime remainTime) {
        String timeText = ResourceStrings.getString(R.string.order_list_pay_remain_time, remainTime.hour, remainTime.minute, remainTime.second);
        payButton.setText(timeText);
        this.setEnableColor(true);
    }

    /**
     * Enables or disables the pay button and sets its text to white or grey to match.
     */
    private void setEnableColor(boolean enable) {
        payButton.setEnabled(enable);
        int textColor = enable ? R.color.white : R.color.m99999;
        payButton.setTextColor(UiUtils.getColor(textColor));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderlist_btn_payment:
                // The pay screen is opened first, then the listener is told, without waiting for
                // the payment result.
                payOrder();
                if(changeListener != null){
                    changeListener.onOrderPaid();
                }
                break;
            case R.id.btn_cancel_order:
                if(changeListener != null){
                    // Cancel passes the superior order code, which the fragment sends to the
                    // cancel endpoint.
                    changeListener.onCancelOrder(orderInfo.super_order_code);
                }
                break;
            case R.id.order_header:
            case R.id.service_order_product_content:
                // Both the header and the product block open the detail screen by this row's own
                // order_code.
                ActivityLauncher.openServiceOrderDetail(getContext(), orderInfo.order_code);
                break;
        }
    }

    /**
     * Builds the checkout for the whole superior order: its total price, its code and this row's
     * creation time, plus one delivery entry holding this row's order_code.
     */
    private void payOrder(){
        CheckOutResult result = new CheckOutResult();
        result.pay_price = orderInfo.orderAllPayPic;
        result.superior_code = orderInfo.super_order_code;
        result.mOrderCreateTime = orderInfo.order_time;

        ArrayList<MYOrderDeliveryInfo> deliveryInfos = new ArrayList<MYOrderDeliveryInfo>();
        MYOrderDeliveryInfo deliveryInfo = new MYOrderDeliveryInfo();
        deliveryInfo.order_code = orderInfo.order_code;
        deliveryInfos.add(deliveryInfo);

        result.send_with_delivery = deliveryInfos;
        ActivityLauncher.openPayActivity(getContext(), result, false, MYPayActivity.PayType.VirtualService);
    }

    /**
     * Called on every bind from the fragment's getView, so a recycled row always reports to the
     * current fragment.
     */
    public void setItemChangeListener(OnOrderActionListener changeListener){
        this.changeListener = changeListener;
    }
}
