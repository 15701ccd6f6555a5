/*
 * Pay button for an order-list row that counts down the time left to pay, using the countdown of
 * its parent OrderListPayButton. setButtonInfo styles the button and registers it for clicks and
 * countdown callbacks. setBottomOrderInfo starts the countdown from the order's end time, and
 * onTick and onFinish refresh the label. A click opens the payment page for the order.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.model.OrderButtonInfo;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.TimeUtils;

//去支付 按钮的样式
public class MiaOrderPayTextView extends OrderListPayButton implements android.view.View.OnClickListener, OrderListPayButton.OnCountDownListener {

    private Context context;

    private MYOrderInfos bottomOrderInfo;
    private OrderButtonInfo buttonInfo;
    private OrderInfosHolder.OrderInfosCallback bottomOrderListener;

    public void setBottomOrderListener(OrderInfosHolder.OrderInfosCallback bottomOrderListener) {
        this.bottomOrderListener = bottomOrderListener;
    }

    public MiaOrderPayTextView(Context context) {
        this(context, null);
    }

    public MiaOrderPayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setMinWidth(UiUtils.getDimensionPixelSize(R.dimen.order_action_button_min_width));
        int maxHeight = UiUtils.getDimensionPixelSize(R.dimen.order_action_button_max_heght);
        setHeight(maxHeight);
    }

    public void setButtonInfo(OrderButtonInfo info) {
        this.buttonInfo = info;
        // A null info returns before any styling, leaving the previous text and listeners in
        // place.
        if (this.buttonInfo == null) {
            return;
        }

        setText(info.name);
        setTextSize(9);

        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.new_pay_order_action_button_light);
        setGravity(Gravity.CENTER);

        setOnClickListener(this);
        // Registers this view to receive onTick and onFinish from the countdown started in
        // setOrderRemainTime.
        setOnCountDownListener(this);
    }

    private void setOrderRemainTime(long millisInFuture) {
        if (millisInFuture > 0) {
            MYRemainTime remainTime = TimeUtils.toRemainHours(millisInFuture);
            setText(ResourceStrings.getString(R.string.new_order_list_pay_remain_time, remainTime.hour, remainTime.minute, remainTime.second));
            startCountDown(millisInFuture);
        } else {
            setEnableColor(false);
            setTextSize(13);
        }
    }

    public void setBottomOrderInfo(MYOrderInfos orderInfos) {
        this.bottomOrderInfo = orderInfos;

        if (bottomOrderInfo != null && bottomOrderInfo.pay_time_countdown > 0) {
            // endTime must be on the SystemClock.elapsedRealtime clock. If endTime is 90,000 ms
            // ahead of it, 90,000 ms is formatted and counted down. An order with no positive
            // pay_time_countdown gets no countdown.
            long millisInFuture = bottomOrderInfo.endTime - SystemClock.elapsedRealtime();
            setOrderRemainTime(millisInFuture);
        }

    }

    @Override
    public void onTick(MYRemainTime remainTime) {
        setText(ResourceStrings.getString(R.string.new_order_list_pay_remain_time, remainTime.hour, remainTime.minute, remainTime.second));
        setEnableColor(true);
    }

    /**
     * Only toggles the enabled state.
     */
    private void setEnableColor(boolean enable) {
        this.setEnabled(enable);
    }

    @Override
    public void onFinish() {
        setText(R.string.order_list_gopay);
        setEnableColor(false);
    }

    @Override
    public void onClick(View v) {
        if (bottomOrderInfo != null) {
            String price = bottomOrderInfo.pay_all_price + "";
            price = NumberFormatter.format3(price);
            // If the formatted price cannot be parsed, -1 stays as the amount and the payment page
            // still opens.
            double quotaPrice = -1;
            try {
                quotaPrice = Double.parseDouble(price);
            } catch (Exception e) {
                e.printStackTrace();
            }
            OrderActions.openPaidOrderPage(this.context, bottomOrderInfo, quotaPrice);
        }
    }
}
