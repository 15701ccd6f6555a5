/*
 * Shows the plus-membership price block of checkout from a CheckoutPlusInfo. It switches between a
 * price-with-note group and a single centered text.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutPlusInfo;
import com.mia.miababy.utils.NumberFormatter;

public class CheckoutPlusItemView extends RelativeLayout {

    private TextView centerNoPrice;
    private TextView plusPrice;
    private TextView plusNotice;
    private LinearLayout valueLayout;

    public CheckoutPlusItemView(Context context) {
        super(context);
        this.initViews();
    }

    public CheckoutPlusItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public CheckoutPlusItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * Inflates into this RelativeLayout; every constructor calls it, so the cached views exist
     * before bind uses them.
     */
    private void initViews() {
        inflate(getContext(), R.layout.checkout_plus_info_item, this);
        this.centerNoPrice = (TextView) this.findViewById(R.id.center_no_price);
        this.plusPrice = (TextView) this.findViewById(R.id.plus_price);
        this.plusNotice = (TextView) this.findViewById(R.id.plus_notice);
        this.valueLayout = (LinearLayout) this.findViewById(R.id.plus_value_layout);
    }

    public final void bind(CheckoutPlusInfo plusInfo){
        // Only a strictly positive comm_price shows the price group, e.g. 12.5 gives "¥" followed
        // by NumberFormatter.format2(12.5), plus the note. Zero, negative and NaN values hide the
        // group and show comm_price_text instead.
        if(plusInfo.comm_price > 0.0F) {
            this.valueLayout.setVisibility(VISIBLE);
            this.centerNoPrice.setVisibility(GONE);
            this.plusPrice.setText("¥"+ NumberFormatter.format2(plusInfo.comm_price));
            this.plusNotice.setText(plusInfo.note);
        }else{
            this.valueLayout.setVisibility(GONE);
            this.centerNoPrice.setVisibility(VISIBLE);
            this.centerNoPrice.setText(plusInfo.comm_price_text);
        }
    }
}
