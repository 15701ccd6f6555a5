/*
 * Renders one product line of a checkout order and, when quantity editing is on, lets the shopper
 * change the quantity through a BuyAmountView. setProduct copies a MYOrderProductInfo into the
 * image, name, price, spec, badge, tax, ship price and amount views. It sets visibility by which
 * text fields are empty and by whether the item is a gift. The product is kept so that
 * onBuyAmountClicked can add the view's reported number to its quantity and pass the sum to the
 * adapter listener. setAmountChangeListener and setProduct must both run before the amount view
 * reports a change.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.uiwidget.BuyAmountView;
import com.mia.miababy.utils.NumberFormatter;

public class CheckoutProductViewHolder extends LinearLayout implements BuyAmountView.BuyAmountClickListener {

    private SimpleDraweeView photoView;
    private TextView nameText;
    private TextView priceInNameText;
    private TextView plusPriceText;
    private TextView sizeText;
    private TextView amountInNameText;
    private View topLine;
    private View bottomLine;

    private TextView taxText;
    private TextView storeInfoText;
    private TextView grouponTagText;
    private TextView returnFlagText;
    private TextView readySaleText;
    private TextView addPriceLabel;

    private RelativeLayout amountLayout;
    private BuyAmountView buyAmountView;
    private RelativeLayout shipLayout;
    private TextView shipPriceText;

    private MYOrderProductInfo product;
    private CheckoutAdapter.CheckoutAdapterListener amountChangeListener;

    public CheckoutProductViewHolder(Context context) {
        this(context, null);
    }

    public CheckoutProductViewHolder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The BuyAmountView is wired to this view as its listener,
     * so amount clicks reach onBuyAmountClicked.
     */
    public CheckoutProductViewHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context, R.layout.checkout_product_item, this);
        this.photoView = (SimpleDraweeView) findViewById(R.id.cart_list_item_product_photo);
        this.nameText = (TextView) findViewById(R.id.cart_list_item_product_name);
        this.priceInNameText = (TextView) findViewById(R.id.product_price_in_product_name);
        this.plusPriceText = (TextView) findViewById(R.id.plus_price);
        this.sizeText = (TextView) findViewById(R.id.cart_list_item_product_size);
        this.amountInNameText = (TextView) findViewById(R.id.product_amount_in_product_name);
        this.bottomLine = findViewById(R.id.bottomLine);
        this.topLine = findViewById(R.id.topLine);

        this.taxText = (TextView) findViewById(R.id.product_tax_textView);
        this.storeInfoText = (TextView) findViewById(R.id.product_store_info_TextView);
        this.grouponTagText = (TextView) findViewById(R.id.one_fen_to_groupon_tag);
        this.returnFlagText = (TextView) findViewById(R.id.return_flag);

        this.amountLayout = (RelativeLayout) findViewById(R.id.amount_layout);
        this.buyAmountView = (BuyAmountView) findViewById(R.id.amount_view);

        this.shipLayout = (RelativeLayout) findViewById(R.id.ship_layout);
        this.shipPriceText = (TextView) findViewById(R.id.ship_price);
        this.readySaleText = (TextView) findViewById(R.id.ready_sale_textview);
        this.addPriceLabel = (TextView) this.findViewById(R.id.add_price_lable);
        buyAmountView.setBuyAmountListener(this);
        buyAmountView.ignoreStock(true);

    }

    public void setAmountChangeListener(CheckoutAdapter.CheckoutAdapterListener amountChangeListener) {
        this.amountChangeListener = amountChangeListener;
    }

    public void setProduct(MYOrderProductInfo product) {
        this.product = product;
        ImageHelper.display(this.product.pic, photoView);

        // Gifts always show the store label, with gift_type_text on the app color. Other items
        // show the warehouse name on the item text color, or hide the label when no warehouse is
        // given.
        if (this.product.isGift()) {
            storeInfoText.setVisibility(View.VISIBLE);
            storeInfoText.setText(product.gift_type_text);
            storeInfoText.setBackgroundColor(getContext().getResources().getColor(R.color.app_color));
        } else if (TextUtils.isEmpty(product.warehouse_name)) {
            storeInfoText.setVisibility(View.GONE);
        } else {
            storeInfoText.setText(product.warehouse_name);
            storeInfoText.setBackgroundColor(getContext().getResources().getColor(R.color.shopping_checkout_product_item_text_color));
            storeInfoText.setVisibility(View.VISIBLE);
        }
        // Non-gifts show sale_price with a "¥" prefix, and show the discount text only when
        // isShowDiscount is true. Gifts show the fixed "¥0".
        if (!this.product.isGift()) {
            priceInNameText.setText("¥" + NumberFormatter.format2(this.product.sale_price));
            if (this.product.isShowDiscount()) {
                plusPriceText.setText(this.product.pro_discount);
                plusPriceText.setVisibility(View.VISIBLE);
            } else {
                plusPriceText.setVisibility(View.GONE);
            }
        } else {
            priceInNameText.setText("¥0");
        }

        if (!TextUtils.isEmpty(product.spec_show)) {
            sizeText.setVisibility(View.VISIBLE);
            sizeText.setText(product.spec_show);
        } else {
            sizeText.setVisibility(View.GONE);
        }
        // A change_quantity_switch of 0 shows the static "x" count. Any other value keeps its
        // space as INVISIBLE, and only the value 1 shows the editable amount block further down.
        amountInNameText.setVisibility(product.change_quantity_switch == 0 ? View.VISIBLE : View.INVISIBLE);
        amountInNameText.setText("x" + product.getQuantity());

        if (!TextUtils.isEmpty(product.lottery_flag)) {
            grouponTagText.setVisibility(View.VISIBLE);
            grouponTagText.setText(product.lottery_flag);
        } else {
            grouponTagText.setVisibility(View.GONE);
        }

        // With a pre_flag the name becomes flag, space, name, and the range from 0 to the flag
        // length is drawn as an image span on the groupon label background. E.g. flag "AB" and
        // name "Milk" give "AB Milk", with its first two chars shown as a badge.
        if (!TextUtils.isEmpty(product.pre_flag)) {
            String text = product.pre_flag + " " + product.name;
            ImageSpan span = new SpanUtils.ImageSpanBuilder(R.drawable.new_order_groupon_label_bg, product.pre_flag)
                    .setTextColor(getResources().getColor(R.color.white)).setTextSize(10.0f).setSpacing(3.0f).setHeightPadding(1.5f).build();
            SpannableString spannableString = new SpanUtils.SpannableBuilder(text, 0, product.pre_flag.length()).setCustomSpan(span).build();
            nameText.setText(spannableString);
            // Padding is cleared only in the flagged branch; the plain branch keeps whatever
            // padding the view already had.
            nameText.setPadding(0, 0, 0, 0);
        } else {
            nameText.setText(product.name);
        }

        if (!TextUtils.isEmpty(product.return_flag)) {
            returnFlagText.setVisibility(View.VISIBLE);
            returnFlagText.setText(product.return_flag);
        } else {
            returnFlagText.setVisibility(View.GONE);
        }
        //现货在途
        if (!TextUtils.isEmpty(product.ready_sale_arrival_info)) {
            readySaleText.setVisibility(View.VISIBLE);
            readySaleText.setText(product.ready_sale_arrival_info);
        } else {
            readySaleText.setVisibility(View.GONE);
        }
        //商品活动标
        if (!TextUtils.isEmpty(product.full_m_add_n_text)) {
            addPriceLabel.setVisibility(View.VISIBLE);
            addPriceLabel.setText(product.full_m_add_n_text);
        } else {
            addPriceLabel.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(product.tax_show_text)) {
            taxText.setText(product.tax_show_text);
            taxText.setVisibility(View.VISIBLE);
        } else {
            taxText.setVisibility(View.GONE);
        }

        // When editing is on, a max_quantity of zero or less disables the amount control and sets
        // no maximum. A positive value enables the control with that limit. The current quantity
        // is set in both cases.
        if (this.product.change_quantity_switch == 1) {
            amountLayout.setVisibility(View.VISIBLE);
            if (this.product.max_quantity <= 0) {
                this.buyAmountView.setEnableStatus(false);
            } else {
                this.buyAmountView.setEnableStatus(true);
                this.buyAmountView.setMaxAmount(this.product.max_quantity);
            }
            this.buyAmountView.setAmount(this.product.getQuantity());
        } else {
            amountLayout.setVisibility(View.GONE);
        }

        // The ship block is shown only for non-empty text, but the text is set in every case, so
        // an empty value leaves the hidden field blank.
        shipLayout.setVisibility(TextUtils.isEmpty(product.sub_addition_ship_price_text) ? View.GONE : View.VISIBLE);
        shipPriceText.setText(product.sub_addition_ship_price_text);

    }


    /**
     * dep is a dimension resource id; it is converted to pixels and applied as the bottom
     * divider's left margin. The divider's layout params must be LinearLayout ones, or the cast
     * fails.
     */
    public void setBottomLineLeftLength(int dep) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.bottomLine.getLayoutParams();
        layoutParams.setMargins(this.getContext().getResources().getDimensionPixelSize(dep), 0, 0, 0);
        this.bottomLine.setLayoutParams(layoutParams);
    }

    /**
     * number is treated as an offset to the stored quantity: with quantity 2 and number 1, the
     * listener gets 3. A null quantity reports nothing, and this method does not update the stored
     * product.
     */
    @Override
    public void onBuyAmountClicked(int number) {
        if (this.product.quantity != null) {
            number += this.product.quantity;
            this.amountChangeListener.onAmountChanged(number);
        }
    }
}
