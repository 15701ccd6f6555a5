/*
 * Shows the total line of the cart's savings detail: the total amount with ¥ and a text line from
 * the same info object.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYCartThriftInfo;
import com.mia.miababy.utils.NumberFormatter;

public class CartThriftDetailTotalView extends LinearLayout{

    private TextView totalView;
    private TextView wordView;

    public CartThriftDetailTotalView(Context context) {
        super(context);
        inflate(getContext(), R.layout.cart_thrift_detail_total_view, this);

        totalView = (TextView) findViewById(R.id.total_thrift);
        wordView = (TextView) findViewById(R.id.thrift_word);
    }

    public final void setTotalInfo(MYCartThriftInfo info){
        // An empty total_thrift_price shows "¥0"; otherwise NumberFormatter.format3 formats it.
        // info must be non-null.
        totalView.setText("¥"+(TextUtils.isEmpty(info.total_thrift_price) ? "0" : NumberFormatter.format3(info.total_thrift_price)));
        wordView.setText(info.thrift_word);
    }
}
