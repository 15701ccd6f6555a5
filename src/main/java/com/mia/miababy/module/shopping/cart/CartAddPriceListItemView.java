/*
 * Shows one add-on purchase offer as a card in a horizontal list. setData fills the image, name,
 * styled offer price and regular price, and sets the add button and sold-out mark from the item's
 * flags. A tap on the add button sends one select-and-increase request through CartApi, and
 * addingToCart drops overlapping taps. A tap anywhere else on the card opens the product detail
 * page. setData must run before any click, since both paths read itemInfo.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.model.CartAddPriceBuyItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class CartAddPriceListItemView extends LinearLayout implements View.OnClickListener {

    ImageView mAddCart;
    TextView mProductName;
    SimpleDraweeView mProductIconn;
    TextView mChangePrice;
    TextView mMarketPrice;
    ImageView mSellOutImage;

    CartListAdapter.CartActionListener changeListener;
    private CartAddPriceBuyItemInfo itemInfo;

    public CartAddPriceListItemView(Context context) {
        super(context);
        // inflate adds the layout under this view, so ButterKnife.bind can then fill the
        // m-prefixed fields; the listeners below need those fields set first.
        inflate(getContext(), R.layout.cart_add_price_list_item_view, this);
        ButterKnife.bind(this);

        mAddCart.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    public void setCartProductItemChangeListener(CartListAdapter.CartActionListener listener) {
        this.changeListener = listener;
    }

    public void setData(CartAddPriceBuyItemInfo info){
        itemInfo = info;
        ImageHelper.display(info.pic, mProductIconn);
        mProductName.setText(info.name);

        // Clearing first keeps a recycled card from appending a second price after the old one.
        // The label and the ¥ sign get their own spans at 10dp and 12dp, and the number follows
        // without a span.
        mChangePrice.setText("");
        SpannableString label =  new SpanUtils.SpannableBuilder("换购价", 0, 3).setSizeDp(10).build();
        mChangePrice.append(label);
        SpannableString yuan = new SpanUtils.SpannableBuilder("¥", 0, 1).setSizeDp(12).build();
        mChangePrice.append(yuan);
        String price = NumberFormatter.format3(info.sale_price);
        mChangePrice.append(price);

        String text = "日常价¥" + NumberFormatter.format3(info.market_price);
        // The pattern matches runs of digits and ¥ signs. With a formatted price of 12.5, the runs
        // "¥12" and "5" take the 12dp size, while the label and the dot keep the view's size.
        mMarketPrice.setText(new SpanUtils.SpannableBuilder(text, "(\\d|\\¥)+").setSizeDp(12).build());

        // The add button is enabled only when can_add_to_cart is exactly 1. The sold-out image
        // hides only when status is exactly 1, and any other value shows it.
        mAddCart.setEnabled(1 == info.can_add_to_cart);
        mSellOutImage.setVisibility(info.status == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The card itself is also registered as a listener, so every click that is not on the add
        // button goes to the detail branch. That branch does nothing when no item or id has been
        // set.
        if (v.getId() == R.id.add_cart_btn) {
            if (addingToCart) {
                return;
            }
            addingToCart = true;
            // The view passes itself to the callback along with the item's id and quantity, so
            // itemInfo must already be set by setData.
            CartApi.selectIncrease(itemInfo.item_id,itemInfo.quantity,1 ,new CartAddPriceCallback2(this));
        } else if (itemInfo != null && !TextUtils.isEmpty(itemInfo.item_id)){
            ActivityLauncher.openProductDetail(getContext(), itemInfo.item_id);
        }
    }


    // Blocks repeated add-to-cart requests until the callback resets it.
    boolean addingToCart;

}
