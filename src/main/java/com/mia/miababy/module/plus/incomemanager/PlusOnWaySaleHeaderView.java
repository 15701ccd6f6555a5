/*
 * Header for the on-way sales page that inflates its layout into itself and shows total, self and
 * share amounts.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.NumberFormatter;

public class PlusOnWaySaleHeaderView extends RelativeLayout {

    private TextView totalValueText;
    private TextView selfValueText;
    private TextView shareValueText;

    public PlusOnWaySaleHeaderView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_onway_sale_header_view, this);
        totalValueText = (TextView) findViewById(R.id.total_value);
        selfValueText = (TextView) findViewById(R.id.self_value);
        shareValueText = (TextView) findViewById(R.id.share_value);
    }

    /**
     * Callers pass the amounts in total, self, share order, and each one is formatted with
     * NumberFormatter.format2 before display.
     */
    public final void setAmounts(float totalValue, float selfValue, float shareValue) {
        totalValueText.setText(NumberFormatter.format2(totalValue));
        selfValueText.setText(NumberFormatter.format2(selfValue));
        shareValueText.setText(NumberFormatter.format2(shareValue));
    }
}
