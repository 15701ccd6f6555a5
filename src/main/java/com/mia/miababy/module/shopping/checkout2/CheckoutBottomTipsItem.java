/*
 * Footer row of the checkout list that inflates a single text view and shows the mia_tips text of
 * the given tips info. There is no visibility handling, so an empty tip still leaves the row in
 * place.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutBottomTipsInfo;

public class CheckoutBottomTipsItem extends LinearLayout {
    private TextView tipsText;

    public CheckoutBottomTipsItem(Context context) {
        this(context,null);
    }

    public CheckoutBottomTipsItem(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CheckoutBottomTipsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context,R.layout.checkout_bottom_tips_item,this);

        tipsText = (TextView) this.findViewById(R.id.checkout_tips_textView);
    }

    public void setData(CheckoutBottomTipsInfo data) {
        // data must not be null; its mia_tips is set as is.
        tipsText.setText(data.mia_tips);
    }
}
