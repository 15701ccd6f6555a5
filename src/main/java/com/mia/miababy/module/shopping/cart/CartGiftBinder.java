/*
 * Fills a cart row's gift area from a MYCartRow. bindGift shows the choose-gift button only when
 * the row has a gift URL, and shows the gift message with any prefix colored, or hides the
 * message. The context and row fields are package-private so that GiftUrlClickListener can read
 * them when the button is clicked.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYCartRow;

/**
 * 购物车赠品通用组件
 */
public final class CartGiftBinder {
    private View itemView;
    private TextView chooseGiftButton;
    private TextView giftMessageView;
    Context context;
    MYCartRow row;

    public CartGiftBinder(View view, Context context) {
        this.itemView = view;
        this.context = context;
        this.giftMessageView = (TextView) this.itemView.findViewById(R.id.product_info_gift_textView);
        this.chooseGiftButton = (TextView) this.itemView.findViewById(R.id.to_choose_gift_btn);
    }

    public final void bindGift(MYCartRow row) {
        this.row = row;
        if (!TextUtils.isEmpty(this.row.gift_url)) {
            this.chooseGiftButton.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind. It reads row at click time, so it follows
            // the row bound most recently.
            this.chooseGiftButton.setOnClickListener(new GiftUrlClickListener(this));
        } else {
            this.chooseGiftButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.row.gift_message)) {
            this.giftMessageView.setVisibility(View.VISIBLE);
            // Without a prefix, the message is shown as plain text and the method returns.
            if (TextUtils.isEmpty(this.row.gift_message_prefix)) {
                this.giftMessageView.setText(this.row.gift_message);
                return;
            }
            SpannableString spannableString = new SpannableString(this.row.gift_message_prefix + this.row.gift_message);
            // Only the prefix is colored: a 4-character prefix spans indices 0 to 3. The exclusive
            // flags keep text inserted at either edge outside the span.
            spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.shopping_cart_choose_gift_date_color)), 0, this.row.gift_message_prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.giftMessageView.setText(spannableString);
            return;
        }
        this.giftMessageView.setVisibility(View.GONE);
    }
}
