/*
 * Shows one row of the cart's savings detail: a name and an amount prefixed with ¥.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYCartThriftItemInfo;
import com.mia.miababy.utils.NumberFormatter;

public class CartThriftDetailItemView extends LinearLayout{
    private TextView titleView;
    private TextView valueView;

    public CartThriftDetailItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.cart_thrift_detail_item_view, this);

        titleView = (TextView) findViewById(R.id.thrift_item_title);
        this.valueView = (TextView) findViewById(R.id.thrift_item_value);
    }

    public final void setItemInfo(MYCartThriftItemInfo info){
        titleView.setText(info.thrift_name);
        // An empty thrift_price shows "¥0" without calling the formatter. Any other value goes
        // through NumberFormatter.format3 and gets the ¥ prefix.
        valueView.setText("¥"+(TextUtils.isEmpty(info.thrift_price) ? "0" : NumberFormatter.format3(info.thrift_price)));
    }
}
