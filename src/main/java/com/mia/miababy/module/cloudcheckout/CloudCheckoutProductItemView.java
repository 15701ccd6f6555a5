/*
 * Renders one product line of a checkout. setData stores the product and fills the image, name,
 * unit price, quantity, subtotal, gift tag and spec button from it. Tapping the spec button opens
 * a dialog listing the product's sizes, using the product kept from the last setData call. The
 * image load gets a listener that reloads the image once if it fails.
 */
package com.mia.miababy.module.cloudcheckout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CloudCheckoutProuductInfo;
import com.mia.miababy.utils.NumberFormatter;

public class CloudCheckoutProductItemView extends LinearLayout implements View.OnClickListener {

    SimpleDraweeView mProductIcon;

    TextView mProductNameView;

    TextView mSpecBtn;

    TextView mSalePrice;

    TextView mCountView;

    TextView mTotalLabelView;

    TextView mTotalValueView;

    TextView mTotalValueLableView;

    TextView mGiftTagView;

    private CloudCheckoutProuductInfo product;

    public CloudCheckoutProductItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.cloud_checkout_product_item, this);
        setBackgroundColor(0xfff6f6f6);
        ButterKnife.bind(this);
        // Only the spec button gets this listener, so onClick never needs to check which view was
        // tapped.
        this.mSpecBtn.setOnClickListener(this);
    }

    public void setData(CloudCheckoutProuductInfo product) {
        this.product = product;
        // The listener reloads the same URL into mProductIcon if this load fails.
        ImageHelper.displayWithListener(product.imgUrl, mProductIcon, new ProductIconLoadListener(this, product));
        mProductNameView.setText(product.cloudProductName);
        mCountView.setText("x" + product.qty);
        mSalePrice.setText('¥' + NumberFormatter.format2(product.payPrice));
        mTotalLabelView.setText("共 " + product.qty + " 件商品");
        mTotalValueLableView.setText(new SpanUtils.SpannableBuilder("小计: ¥", "\\¥", (byte) 0).setColor(0xffea4141).build());
        mTotalValueView.setText(product.totalPayPrice);
        // Only an isGift of exactly 1 shows the tag; any other value removes it from the layout.
        mGiftTagView.setVisibility(this.product.isGift == 1 ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the button's space, so the row's layout does not shift
        // when a product has no sizes.
        mSpecBtn.setVisibility(this.product.itemSizes == null || this.product.itemSizes.isEmpty() ? INVISIBLE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Guards against a click before setData has run and against a size list that is null or
        // empty.
        if (this.product != null && this.product.itemSizes != null && !this.product.itemSizes.isEmpty()) {
            CloudCheckoutSpecDialog dialog = new CloudCheckoutSpecDialog(getContext());
            // show must come first: the dialog finds its views in onCreate, which runs during
            // show, so calling setProductInfo earlier would find no views to fill.
            dialog.show();
            dialog.setProductInfo(this.product);
        }
    }
}
