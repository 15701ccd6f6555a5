/*
 * Single-value header item that inflates its layout and shows a PlusDrawCashHeaderInfo cash total
 * formatted by NumberFormatter.format3.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusDrawCashHeaderInfo;
import com.mia.miababy.utils.NumberFormatter;

public class WithdrawCashNewHeaderItemView extends LinearLayout {

    private TextView priceView;

    public WithdrawCashNewHeaderItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_withdraw_cash_new_header_item, this);

        priceView = (TextView) findViewById(R.id.price);
    }

    public final void bind(PlusDrawCashHeaderInfo data) {
        // Each bind replaces the text, so the view can be rebound to another header item.
        priceView.setText(NumberFormatter.format3(data.cash_total));
    }

}
