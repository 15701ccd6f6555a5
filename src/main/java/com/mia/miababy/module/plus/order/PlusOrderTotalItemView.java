/*
 * Shows an order's totals row: a left label plus two right-hand columns, one of labels and one of
 * values. bindTotal builds both columns together, so every label line has a value line at the same
 * position. Which lines appear depends on the status, the source type, fans mode and whether each
 * price is positive.
 */
package com.mia.miababy.module.plus.order;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.NumberFormatter;

public class PlusOrderTotalItemView extends RelativeLayout {

    private TextView totalLabel;
    private TextView totalValue;
    private TextView totalLeftLabel;

    public PlusOrderTotalItemView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.plus_mia_funs_order_total_item, this);
        totalLabel = (TextView)this.findViewById(R.id.total_label);
        totalValue = (TextView)this.findViewById(R.id.total_value);
        totalLeftLabel = (TextView)this.findViewById(R.id.total_left_label);
    }

    public final void bindTotal(PlusOrderListAdapter.PlusOrderTotalData data, boolean isFansMode) {

        // Status 5 returns early and shows only the pay price. No count or discount lines appear,
        // whatever isFansMode is.
        if (data.status == 5) {
            totalLeftLabel.setText("");
            String sb = "" +
                    NumberFormatter.format2(data.payPrice);
            totalValue.setText(sb);
            totalLabel.setText("");
            return;
        }

        StringBuilder sbLabel = new StringBuilder();
        StringBuilder sbValue = new StringBuilder();

            // In fans mode this line always appears; otherwise it needs both payPrice and
            // itemCount above 0. Example: outside fans mode with payPrice 0, 3 items and a
            // positive promotionPrice, the line is skipped and both columns begin with a newline.
            if(isFansMode || (data.payPrice > 0 && data.itemCount > 0)) {
                if (data.fromType == 11) {
                    if (data.status == 8){
                        sbLabel.append("" + data.itemCount + "");
                    }else {
                        sbLabel.append("" + data.itemCount + "");
                    }
                } else {
                    sbLabel.append("" + data.itemCount + "");
                }
                sbValue.append("" + NumberFormatter.format2(data.payPrice));
            }
            // extra price lines are only listed outside fans mode
            if(!isFansMode) {
                // Each positive discount adds one line to both columns, in the order promotion,
                // coupon, red bag. Zero or negative discounts are skipped.
                if (data.promotionPrice > 0) {
                    sbLabel.append("\n");
                    sbLabel.append("");
                    sbValue.append("\n").append("" + NumberFormatter.format2(data.promotionPrice));
                }
                if (data.couponPrice > 0) {
                    sbLabel.append("\n");
                    sbLabel.append("");
                    sbValue.append("\n").append("" + NumberFormatter.format2(data.couponPrice));
                }
                if (data.redbagPrice > 0) {
                    sbLabel.append("\n");
                    sbLabel.append("");
                    sbValue.append("\n").append("" + NumberFormatter.format2(data.redbagPrice));
                }
            }
        totalValue.setText(sbValue.toString());
        totalLabel.setText(sbLabel.toString());
        totalLeftLabel.setText("");
    }
}
