/*
 * Shows one checkout option as a row with a title, an item count and a checkout button, inflated
 * from suning_checkout_dialog_item. setData fills the texts and keeps the CartCheckoutInfo. A tap
 * on the button hands that info's type to the CheckoutListener given through setListener. Both
 * setters must run before the button can be tapped, because onClick reads the stored info and
 * listener directly.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.CartCheckoutInfo;

/**
 * 购物车新拆单UI，每一项Item
 */
public class CheckoutSuningShowItemView extends RelativeLayout implements View.OnClickListener {
    private TextView titleView, countView, checkoutButton;
    private CartCheckoutInfo cartInfo;
    private CheckoutListener listener;
    private Context context;

    public interface CheckoutListener{
        void onCheckout(int type);
    }

    public CheckoutSuningShowItemView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CheckoutSuningShowItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public CheckoutSuningShowItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Inflates the layout straight into this RelativeLayout, so the findViewById calls below
        // search its new children.
        View.inflate(context, R.layout.suning_checkout_dialog_item, this);

        titleView = (TextView) findViewById(R.id.title);
        countView = (TextView) findViewById(R.id.count);
        checkoutButton = (TextView) findViewById(R.id.checkout_btn);
        checkoutButton.setOnClickListener(this);
    }

    public void setData(final CartCheckoutInfo cartInfo) {
        this.cartInfo = cartInfo;
        titleView.setText(cartInfo.title);
        // The count text is built from num, so num 3 shows 共3件.
        countView.setText("共" + cartInfo.num + "件");
    }

    public void setListener(CheckoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.checkout_btn:
                listener.onCheckout(cartInfo.type);
                break;
        }
    }
}
