/*
 * Header view for a refund's follow-up page, inflated from refund_follow_up_header. setData fills
 * five lines, each made of a label string resource followed directly by one field of the
 * RefundInfo.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.RefundInfo;
import com.mia.miababy.utils.NumberFormatter;

public class RefundFollowUpHeader extends FrameLayout {

    private TextView refundStatusText;
    private TextView refundMoneyText;
    private TextView refundIdText;
    private TextView orderIdText;
    private TextView refundTimeText;
    private RefundInfo refundInfo;

    public RefundFollowUpHeader(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.refund_follow_up_header, this);

        refundStatusText = (TextView) this.findViewById(R.id.refund_static);
        refundMoneyText = (TextView) this.findViewById(R.id.refund_money);
        refundIdText = (TextView) this.findViewById(R.id.refund_id);
        orderIdText = (TextView) this.findViewById(R.id.order_id);
        refundTimeText = (TextView) this.findViewById(R.id.refund_time);
    }

    /**
     * refundInfo must not be null. Its fields are appended with no separator, so a null field
     * shows as the text null after its label.
     */
    public void setData(RefundInfo refundInfo) {
        this.refundInfo = refundInfo;

        refundStatusText.setText(getResources().getString(R.string.order_refund_refund_static) + refundInfo.status);
        // The amount is the only value that is formatted: it goes through NumberFormatter.format2
        // and gets a yuan sign in front. The other lines show the raw field values.
        refundMoneyText.setText(getResources().getString(R.string.order_refund_refund_money) + "¥" + NumberFormatter.format2(refundInfo.money));
        refundIdText.setText(getResources().getString(R.string.order_refund_refund_id) + refundInfo.refund_order);
        orderIdText.setText(getResources().getString(R.string.order_refund_order_id) + refundInfo.original_order);
        refundTimeText.setText(getResources().getString(R.string.order_refund_refund_time) + refundInfo.application_time);
    }
}
