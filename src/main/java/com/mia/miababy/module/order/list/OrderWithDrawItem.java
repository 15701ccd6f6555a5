/*
 * Shows one withdrawable order as a list row and handles its two click targets. The constructor
 * inflates the row layout, caches its text views and sends both clicks to this view's onClick.
 * setData fills the views and stores the content that onClick later reads. The order code is also
 * kept as the copy button's tag, and the copy click reads it back from there. Status 1 and 3 show
 * one coloured status line and hide the help text and price pair; status 2 does the reverse.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.dto.OrderWithdrawContent;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

public class OrderWithDrawItem extends LinearLayout implements View.OnClickListener {

    private TextView orderIdText;
    private TextView totalPriceText;
    private TextView payTimeText;
    private TextView maxCarryPriceText;
    private TextView helpingText;
    private TextView endTimeText;
    private TextView checkDetailText;
    private TextView helpContentText;
    private TextView helpPriceText;
    /**
     * Its tag holds the order code set in setData, and the copy click reads that tag back.
     */
    TextView copyOrderIdText;
    /**
     * Holds the last value given to setData. While it is null, every click is ignored.
     */
    private OrderWithdrawContent content;

    public OrderWithDrawItem(Context context) {
        this(context, null);
    }

    public OrderWithDrawItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderWithDrawItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The lookups below depend on this layout having each id. If one is missing its field is
        // null, and the listener calls below would throw.
        inflate(getContext(), R.layout.order_withdraw_item, this);
        this.orderIdText = (TextView) this.findViewById(R.id.order_id);
        this.totalPriceText = (TextView) this.findViewById(R.id.total_price);
        this.payTimeText = (TextView) this.findViewById(R.id.pay_time);
        this.maxCarryPriceText = (TextView) this.findViewById(R.id.max_carry_price);
        this.helpingText = (TextView) this.findViewById(R.id.helping);
        this.endTimeText = (TextView) this.findViewById(R.id.end_time);
        this.checkDetailText = (TextView) this.findViewById(R.id.check_detail);
        this.helpContentText = (TextView) this.findViewById(R.id.help_content);
        this.helpPriceText = (TextView) this.findViewById(R.id.help_price);
        this.copyOrderIdText = (TextView) this.findViewById(R.id.copy_order_id);

        // Both targets share one listener, which branches on the clicked view's id.
        this.checkDetailText.setOnClickListener(this);
        this.copyOrderIdText.setOnClickListener(this);
    }

    public final void setData(final OrderWithdrawContent content) {
        this.content = content;

        // A null content is still stored, which turns clicks off, but the views keep whatever the
        // previous bind left in them.
        if (content != null) {
            final String totalPrice = "总计: ¥" + NumberFormatter.format2(content.pay_price);
            // Colouring starts at index 3, so it skips the 3-character label and covers the space,
            // the currency sign and the amount. For example, if format2 returns "12.50", the text
            // "总计: ¥12.50" has length 10 and indices 3 to 10 are coloured.
            final SpannableString text = new SpanUtils.SpannableBuilder(totalPrice, 3, totalPrice.length()).setColor(0xff333333).build();
            totalPriceText.setText(text);
            orderIdText.setText(content.superior_order_code);
            copyOrderIdText.setTag(content.superior_order_code);
            payTimeText.setText("支付时间: " + content.pay_time);
            maxCarryPriceText.setText(NumberFormatter.format2(content.withdrawal_price));
            endTimeText.setText("结束时间: " + content.share_effctive_time);
            // A status other than 1, 2 or 3 changes no visibility, so a reused row keeps the
            // layout from its last bind.
            switch (content.status) {
                case 1:
                    helpContentText.setVisibility(View.GONE);
                    helpPriceText.setVisibility(View.GONE);
                    helpingText.setVisibility(View.VISIBLE);
                    helpingText.setText(content.status_text);
                    helpingText.setTextColor(0xff0fbfbc);
                    break;
                case 2:
                    // In status 2 the status text goes into the price view, not into helpingText.
                    helpPriceText.setText(content.status_text);
                    helpingText.setVisibility(View.GONE);
                    helpContentText.setVisibility(View.VISIBLE);
                    helpPriceText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    helpContentText.setVisibility(View.GONE);
                    helpPriceText.setVisibility(View.GONE);
                    helpingText.setVisibility(View.VISIBLE);
                    helpingText.setText(content.status_text);
                    helpingText.setTextColor(0xffd8d8d8);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before any setData, or after a null one, do nothing.
        if (content == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.check_detail:
                // A null or empty detail id opens nothing.
                if (!TextUtils.isEmpty(content.order_withdraw_detail_id)) {
                    ActivityLauncher.openOrderExtractCash(getContext(), content.order_withdraw_detail_id);
                }
                break;
            case R.id.copy_order_id:
                // The code is read from the view's tag rather than from content. TextUtils.isEmpty
                // also treats a missing tag as empty, so nothing is copied in that case.
                if (!TextUtils.isEmpty((String) v.getTag())) {
                    DeviceInfo.copyToClipboard((String) v.getTag());
                    AppUtils.showToast(R.string.order_detail_copy_success);
                }
                break;
        }
    }
}
