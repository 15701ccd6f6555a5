/*
 * Total bar for a promotion: it inflates its layout into itself, binds its five text views through
 * ButterKnife and wires the go-to-cart label to a click listener built with this view. All three
 * constructors run the same setup.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;

public class PromotionTotalView extends RelativeLayout {

    TextView mTotalLabel;
    TextView mTotalAmount;
    TextView mDiscount;
    TextView mPromotionDesc;
    TextView mGoCart;

    public PromotionTotalView(Context context) {
        super(context);
        this.initView();
    }

    public PromotionTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public PromotionTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.product_list_promotion_total_view, this);
        // Binding must run before the listener line, because mGoCart is only assigned by the
        // generated binding and would otherwise still be null.
        ButterKnife.bind(PromotionTotalView.this);
        mGoCart.setOnClickListener(new PromotionClickListener(PromotionTotalView.this));
    }
}
