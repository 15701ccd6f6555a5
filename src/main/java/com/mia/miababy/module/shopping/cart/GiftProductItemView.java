/*
 * Builds the list row for a gift product from its own inflated layout. A CartItemView shows the
 * product, a CartGiftBinder shows the gift data, and a badge icon is loaded from gift_sign.
 * setListener forwards the listener to the product view, and bind fills both parts from the same
 * row.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCartRow;

public final class GiftProductItemView {
    private CartListAdapter.CartActionListener listener;
    private Context context;
    private View rootView;
    ImageView giftIcon;
    private CartItemView productInfoView;
    private CartGiftBinder promotionView;

    public GiftProductItemView(Context context) {
        this.context = context;
        // Inflated with no parent, so the caller must place getView() in the list.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.cart_list_gift_product_item, null);

        this.productInfoView = new CartItemView(this.rootView, this.context);
        this.promotionView = new CartGiftBinder(this.rootView, this.context);
        this.giftIcon = (ImageView) this.rootView.findViewById(R.id.icon_shoppingcart_gift);
    }

    public final void setListener(CartListAdapter.CartActionListener listener) {
        this.listener = listener;
        this.productInfoView.setListener(listener);
    }

    public final void bind(MYCartRow row) {
        this.productInfoView.bindRow(row);
        this.promotionView.bindGift(row);

        // An empty gift_sign hides the badge; otherwise the icon is shown at once and filled when
        // GiftImageLoadCallback receives the bitmap.
        if (!TextUtils.isEmpty(row.gift_sign)) {
            this.giftIcon.setVisibility(View.VISIBLE);
            ImageHelper.loadBitmapWithCallback(row.gift_sign, new GiftImageLoadCallback(this));
        } else {
            this.giftIcon.setVisibility(View.GONE);
        }
    }

    public final View getView() {
        return this.rootView;
    }
}
