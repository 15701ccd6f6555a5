/*
 * Shows one gift line of the cart as a vertical row with the gift's name and its quantity.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;

public class CartGiftItemView extends LinearLayout {

    private TextView titleView;
    private TextView numberView;

    public CartGiftItemView(Context context) {
        this(context, null);
    }

    public CartGiftItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CartGiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Orientation is set before inflating so the inflated children stack vertically.
        this.setOrientation(VERTICAL);
        inflate(context, R.layout.cart_gift_collect_product_item, this);
        titleView = (TextView)this.findViewById(R.id.giftTitle);
        numberView = (TextView)this.findViewById(R.id.giftNumber);
    }

    public void setData(MYProductInfo item){
        titleView.setText(item.name);
        // gift_quantity follows an "x", so 2 reads "x2"; item must be non-null.
        numberView.setText("x"+item.gift_quantity);
    }
}
