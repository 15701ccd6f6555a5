/*
 * Shows an order's number with a copy button, plus up to six lines for creation, cancellation,
 * payment, pay mode, delivery and finish. setData keeps the data object and fills each line,
 * hiding any line whose value is empty or null. onClick copies the stored order code to the
 * clipboard, shows a success toast and logs an event, but does nothing until setData has received
 * non-null data.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.module.order.detail.data.OrderDetailTimeData;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class OrderDetailTimeItemView extends FrameLayout implements View.OnClickListener {

    private TextView orderNumberView;
    private TextView copyButton;
    private TextView createTimeView;
    private TextView cancelTimeView;
    private TextView payTimeView;
    private TextView payModeView;
    private TextView deliverTimeView;
    private TextView finishTimeView;

    public OrderDetailTimeItemView(Context context) {
        this(context, null);
    }

    public OrderDetailTimeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.order_detail_time_item_view, this);
        orderNumberView = (TextView) findViewById(R.id.order_number);
        copyButton = (TextView) findViewById(R.id.copy_order_number);
        // Only the copy button is clickable; the order number text itself is not.
        copyButton.setOnClickListener(this);
        createTimeView = (TextView) findViewById(R.id.order_create_time);
        cancelTimeView = (TextView) findViewById(R.id.order_cancel_time);
        payTimeView = (TextView) findViewById(R.id.order_pay_time);
        payModeView = (TextView) findViewById(R.id.order_pay_mode);
        deliverTimeView = (TextView) findViewById(R.id.order_deliver_time);
        finishTimeView = (TextView) findViewById(R.id.order_finish_time);
    }

    /**
     * Set by setData and read only by onClick, so the clipboard always receives the order code
     * from the latest data.
     */
    private OrderDetailTimeData timeInfo;

    public void setData(OrderDetailTimeData data) {
        if (data == null) {
            return;
        }
        // Stored before the views are filled, so a later tap copies this order's code.
        this.timeInfo = data;

        //订单号
        String orderNumber = ResourceStrings.getString(R.string.order_list_order_code_text) + data.orderCode;
        // The label comes from a string resource and the code is appended directly, so label "X"
        // and code "123" give "X123". A null code appends the text "null", because of Java string
        // concatenation.
        orderNumberView.setText(orderNumber);

        //下单时间
        createTimeView.setVisibility(TextUtils.isEmpty(data.createTime) ? View.GONE : View.VISIBLE);
        // A line with an empty or null value is GONE and takes no space. The text is still
        // formatted and set either way, with the value as the resource's format argument; the same
        // pattern repeats for each line below.
        createTimeView.setText(ResourceStrings.getString(R.string.order_detail_ordertime, data.createTime));

        //取消时间
        cancelTimeView.setVisibility(TextUtils.isEmpty(data.cancelTime) ? View.GONE : View.VISIBLE);
        cancelTimeView.setText(ResourceStrings.getString(R.string.order_detail_cancel_time, data.cancelTime));

        //付款时间
        payTimeView.setVisibility(TextUtils.isEmpty(data.payTime) ? View.GONE : View.VISIBLE);
        payTimeView.setText(ResourceStrings.getString(R.string.order_detail_pay_time, data.payTime));

        //付款方式
        payModeView.setVisibility(TextUtils.isEmpty(data.payMode) ? View.GONE : View.VISIBLE);
        payModeView.setText(ResourceStrings.getString(R.string.order_detail_pay_mode, data.payMode));

        //发货时间
        deliverTimeView.setVisibility(TextUtils.isEmpty(data.deliverTime) ? View.GONE : View.VISIBLE);
        deliverTimeView.setText(ResourceStrings.getString(R.string.order_detail_deliver_time, data.deliverTime));

        //完成时间
        finishTimeView.setVisibility(TextUtils.isEmpty(data.finishTime) ? View.GONE : View.VISIBLE);
        finishTimeView.setText(ResourceStrings.getString(R.string.order_detail_finish_time, data.finishTime));
    }

    @Override
    public void onClick(View v) {
        // A tap before any non-null data was set is ignored, with no toast.
        if(timeInfo != null) {
            // Copies the raw order code, without the label prefix shown in orderNumberView.
            DeviceInfo.copyToClipboard(timeInfo.orderCode);
            AppUtils.showToast(R.string.order_detail_copy_success);
            // The event is logged only after a copy, never for an ignored tap.
            EventTracker.onEventCopyClick();
        }
    }
}
