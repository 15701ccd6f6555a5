/*
 * Checkout row for paying with the account balance. setData shows the deductible amount and the
 * available balance, each only when it is above zero, with the digits and currency sign colored,
 * and sets the toggle from balance_is_open. Toggle changes are handled by a
 * CheckoutBalanceSwitchListener that holds this item, and setListener stores the adapter callback
 * in a package-visible field.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutBalanceInfo;
import com.mia.miababy.module.shopping.checkout.CheckoutAdapter;

public class CheckoutBalanceItem extends RelativeLayout {
    private TextView canReduceText, balanceText;

    private ToggleButton useToggle;
    CheckoutAdapter.CheckoutAdapterListener listener;

    public CheckoutBalanceItem(Context context) {
        this(context,null);
    }

    public CheckoutBalanceItem(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CheckoutBalanceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.checkout_balance_item, this);
        canReduceText = (TextView) this.findViewById(R.id.can_reduce_amount);
        balanceText = (TextView) this.findViewById(R.id.available_balance_amount);

        useToggle = (ToggleButton) this.findViewById(R.id.balance_use_toggleButton);

        // The listener is attached before any setData call. So the setChecked call in setData also
        // reaches it whenever the checked state actually changes.
        useToggle.setOnCheckedChangeListener(new CheckoutBalanceSwitchListener(this));
    }

    public void setListener(CheckoutAdapter.CheckoutAdapterListener listener) {
        this.listener = listener;

    }

    public void setData(CheckoutBalanceInfo data) {
        if(data.balance_price > 0){
            canReduceText.setVisibility(VISIBLE);
            String priceText  = "余额抵扣 ¥" + data.balance_price;
            // The regex matches runs of digits or the yen sign. For balance_price 12.5 the text
            // "余额抵扣 ¥12.5" yields the matches "¥12" and "5", because the dot does not match.
            SpanUtils.SpannableBuilder spanbuilder = new SpanUtils.SpannableBuilder(priceText,"(\\d|\\¥)+", (byte) 0);
            SpannableString span = spanbuilder.setColor(0xFF333333).build();
            canReduceText.setText(span);

        }else{
            canReduceText.setVisibility(GONE);
        }

        if(data.total_balance > 0){
            balanceText.setVisibility(VISIBLE);
            String balanceStr = "可用余额: ¥" + data.total_balance;
            SpanUtils.SpannableBuilder spanBuilder = new SpanUtils.SpannableBuilder(balanceStr,"(\\d|\\¥)+", (byte) 0);
            SpannableString builder = spanBuilder.setColor(0xffe74291).build();
            balanceText.setText(builder);
        }else{
            balanceText.setVisibility(GONE);
        }

        // Only a balance_is_open value of exactly 1 counts as on; every other value unchecks the
        // toggle.
        useToggle.setChecked(data.balance_is_open == 1);
    }
}
