/*
 * Shows a warehouse subtotal row. The item count goes through a formatted string resource, and the
 * payment line is built from three styled spans appended in order.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutProductStoreItem;
import com.mia.miababy.utils.NumberFormatter;

public class CheckoutTotalInfoItem extends RelativeLayout {

    private TextView productNumText;
    private TextView payMoneyText;
    private Context context;

    public CheckoutTotalInfoItem(Context context) {
        this(context, null);
    }

    public CheckoutTotalInfoItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckoutTotalInfoItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context, R.layout.checkout_fare_item, this);
        this.context = context;
        this.productNumText = (TextView) findViewById(R.id.product_num_textView);
        this.payMoneyText = (TextView) findViewById(R.id.pay_money_textView);
    }

    /**
     * sub_total_qty is formatted into the shopping_checkout_warehouse_product_num string. The pay
     * text is cleared first, so repeated calls don't stack spans. Then the label, the currency
     * sign and the amount are appended, each span range covering its whole text (3 chars for the
     * label, 2 for "¥ ").
     */
    public void setStoreTotalInfo(CheckoutProductStoreItem storeInfo){
        this.productNumText.setText(String.format(this.context.getString(R.string.shopping_checkout_warehouse_product_num), storeInfo.sub_total_qty));
        this.payMoneyText.setText("");
        SpannableString subTitle = new SpanUtils.SpannableBuilder("小计:", 0, 3).setColor(0xff333333).setSizeDp(12).build();
        this.payMoneyText.append(subTitle);
        SpannableString ornament = new SpanUtils.SpannableBuilder("¥ ", 0, 2).setColor(0xffea4141).setSizeDp(13).build();
        this.payMoneyText.append(ornament);
        // Only the amount keeps the default text size; the label is 12dp and the sign 13dp. The
        // sign and the amount share the red 0xffea4141, while the label is dark gray.
        String price = NumberFormatter.format2(storeInfo.sub_pay_price);
        SpannableString payMoney = new SpanUtils.SpannableBuilder(price, 0, price.length()).setColor(0xffea4141).build();
        this.payMoneyText.append(payMoney);

    }
}
