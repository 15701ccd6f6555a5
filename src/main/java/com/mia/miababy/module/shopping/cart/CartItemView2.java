/*
 * Binds one cart row to its price, discount, quantity stepper and activity-link views, and turns
 * stepper clicks into quantity-change requests. bind must run before any click, because click
 * handling reads cartRow. A step goes to the server as a signed change, and the row is updated
 * only in AmountChangeCallback once the reply succeeds. A decrease at quantity 1 or less is not
 * sent and goes to the zero listener instead.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.BuyAmountView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public final class CartItemView2 implements View.OnClickListener, BuyAmountView.BuyAmountClickListener {
    /**
     * Must be a BaseActivity, because the loading indicator calls cast it.
     */
    Context context;
    CartListAdapter.CartActionListener listener;
    private View rootView;
    private BuyAmountView.BuyAmountZeroListener zeroListener;
    private View amountContainer;
    /**
     * Row last passed to bind; the stepper callback and AmountChangeCallback read and update its
     * quantity.
     */
    MYCartRow cartRow;
    private TextView priceView;
    private TextView activityUrlView;
    private TextView discountView;
    BuyAmountView buyAmountView;

    public final void setZeroListener(BuyAmountView.BuyAmountZeroListener buyAmountZeroListener) {
        this.zeroListener = buyAmountZeroListener;
    }

    public final void setListener(CartListAdapter.CartActionListener cartActionListener) {
        this.listener = cartActionListener;
    }

    public CartItemView2(View view, Context context) {
        this.rootView = view;
        this.context = context;
        this.amountContainer = this.rootView.findViewById(R.id.cart_list_item_widgt_amout);
        this.buyAmountView = (BuyAmountView) this.rootView.findViewById(R.id.addsubtractView);
        this.priceView = (TextView) this.rootView.findViewById(R.id.cart_list_item_product_price);
        this.activityUrlView = (TextView) this.rootView.findViewById(R.id.activity_url_textView);
        this.discountView = (TextView) this.rootView.findViewById(R.id.discount_text);
        this.activityUrlView.setOnClickListener(this);
        this.buyAmountView.setBuyAmountListener(this);
        this.buyAmountView.ignoreStock(true);
        this.buyAmountView.setDeleteMode(true);
    }

    public final void bind(MYCartRow row) {
        this.cartRow = row;
        this.buyAmountView.setAmount(this.cartRow.item_quantity);
        // max_buy caps the stepper, while the shown count comes from item_quantity.
        this.buyAmountView.setMaxAmount(this.cartRow.max_buy);
        this.amountContainer.setVisibility(View.VISIBLE);
        String priceText = "\u00a5".concat(String.valueOf(NumberFormatter.format2(this.cartRow.item_sale_price)));
        // The text is the currency sign plus format2 of item_sale_price; the builder gets a digit
        // pattern and an 18dp size converted to pixels.
        this.priceView.setText(new SpanUtils.SpannableBuilder(priceText, "\\d").setAbsoluteSize(UiUtils.dpToPx(18.0f)).build());
        // An empty or null pro_discount hides the discount label.
        this.discountView.setVisibility(!TextUtils.isEmpty(row.pro_discount) ? View.VISIBLE : View.GONE);
        this.discountView.setText(row.pro_discount);
        // Only cart_item_type 1 shows the stepper; other types, such as 3, show no stepper on this
        // row.
        if (row.cart_item_type == 1) {
            this.buyAmountView.setVisibility(View.VISIBLE);
        } else {
            this.buyAmountView.setVisibility(View.GONE);
        }

        // The activity link shows only for types 3 and 4 when free_replace_url is set; type 1 with
        // a URL still hides it.
        if ((row.cart_item_type == 3 || row.cart_item_type == 4) && !TextUtils.isEmpty(row.free_replace_url)) {
            this.activityUrlView.setVisibility(View.VISIBLE);
        } else {
            this.activityUrlView.setVisibility(View.GONE);
        }
    }

    public final void refresh() {
        this.buyAmountView.refreshView();
    }

    @Override
    public final void onBuyAmountClicked(int i) {
        // Example: i = -1 with quantity 1 calls onBuyAmountZero and sends nothing; with quantity 3
        // the request goes out.
        if (i < 0) {
            synchronized (this.cartRow.item_quantity) {
                if (this.cartRow.item_quantity <= 1) {
                    if (this.zeroListener != null) {
                        this.zeroListener.onBuyAmountZero();
                    }
                    return;
                }
            }
        }

        CartApi.CartItemParams cartItemParams = new CartApi.CartItemParams();
        cartItemParams.itemId = String.valueOf(this.cartRow.item_id);
        // quantity carries the step, such as +1 or -1, not the new total.
        cartItemParams.quantity = i;
        ((BaseActivity) this.context).showProgressLoading();
        // The callback gets the same step so it can add it to the local count after success.
        CartApi.updateCartNum(cartItemParams, this.cartRow.id, new AmountChangeCallback(this, i));
    }

    @Override
    public final void onClick(View view) {
        // Clicks on other views, or with an empty URL, do nothing.
        if (view.getId() == R.id.activity_url_textView && !TextUtils.isEmpty(this.cartRow.free_replace_url)) {
            ActivityLauncher.openUrl(this.context, this.cartRow.free_replace_url);
        }
    }
}
