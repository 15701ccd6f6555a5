/*
 * Displays the order number, after-sales number and application time of a return, plus the
 * after-sales type and reason when they are present, each as a label followed by its value. It
 * also lets the user copy the two numbers to the clipboard. The constructor inflates the layout
 * and caches the text views, and setStatusInfo stores the status object and fills them. onClick
 * reads that same stored object later, so setStatusInfo must run before either copy button is
 * tapped.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class ReturnProcessFooterView extends LinearLayout implements View.OnClickListener {

    private TextView orderCodeText;
    private TextView afterSalesOrderText;
    private TextView applyTimeText;
    private TextView typeText;
    private TextView reasonText;

    public ReturnProcessFooterView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here with null attrs. Inflating with this view as the
     * root attaches the layout's children directly, so every findViewById below depends on the
     * inflate running first.
     */
    public ReturnProcessFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), R.layout.logistics_return_footer_view, this);

        findViewById(R.id.order_code_copy).setOnClickListener(this);
        findViewById(R.id.after_sales_order_copy).setOnClickListener(this);

        orderCodeText = (TextView) this.findViewById(R.id.order_code_content);
        afterSalesOrderText = (TextView) this.findViewById(R.id.after_sales_order_content);
        applyTimeText = (TextView) this.findViewById(R.id.after_sales_apply_time_content);
        typeText = (TextView) this.findViewById(R.id.after_sales_type_content);
        reasonText = (TextView) this.findViewById(R.id.after_sales_reason_content);
    }

    @Override
    public void onClick(View v) {
        // Both copy buttons take the same path: copy one field of the stored status, show the same
        // toast and record the same tracking event. The only difference is which value is copied,
        // order_code or return_id.
        switch (v.getId()) {
            case R.id.order_code_copy:
                DeviceInfo.copyToClipboard(this.orderStatusInfo.order_code);
                AppUtils.showToast(R.string.order_detail_copy_success);
                EventTracker.onEventCopyClick();
                break;
            case R.id.after_sales_order_copy:
                DeviceInfo.copyToClipboard(this.orderStatusInfo.return_id);
                AppUtils.showToast(R.string.order_detail_copy_success);
                EventTracker.onEventCopyClick();
                break;
        }
    }

    private MYOrderStatusInfo orderStatusInfo;

    /**
     * The first three rows are always written, even when their value is empty.
     */
    public final void setStatusInfo(MYOrderStatusInfo orderStatus) {
        this.orderStatusInfo = orderStatus;
        this.orderCodeText.setText(buildSpannable("订单号：", this.orderStatusInfo.order_code));
        this.afterSalesOrderText.setText(buildSpannable("售后单号：", this.orderStatusInfo.return_id));
        this.applyTimeText.setText(buildSpannable("申请时间：", this.orderStatusInfo.created));

        // The type and reason rows only get new text when their value is non-empty.
        if (!TextUtils.isEmpty(this.orderStatusInfo.return_type_name)) {
            this.typeText.setText(buildSpannable("售后类型：", this.orderStatusInfo.return_type_name));
        }

        if (!TextUtils.isEmpty(this.orderStatusInfo.reason)) {
            this.reasonText.setText(buildSpannable("售后原因：", this.orderStatusInfo.reason));
        }

        // Visibility uses the same emptiness test as the text, so an empty value hides the row.
        // Any text left in it from an earlier call stays hidden with it.
        this.typeText.setVisibility(TextUtils.isEmpty(this.orderStatusInfo.return_type_name) ? View.GONE : View.VISIBLE);
        this.reasonText.setVisibility(TextUtils.isEmpty(this.orderStatusInfo.reason) ? View.GONE : View.VISIBLE);
    }

    /**
     * Joins label and content into one string and passes the label's length as the second
     * argument. For example, "订单号：" gives 4, because the full-width colon counts as one char. A
     * null content becomes the text "null" through Java string concatenation.
     */
    private static SpannableString buildSpannable(String label, String content) {
        return new SpanUtils.SpannableBuilder(label + content, label.length())
                .setColor(Color.parseColor("#333333"))
                .build();
    }
}
