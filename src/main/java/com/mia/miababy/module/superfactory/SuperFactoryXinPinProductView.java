/*
 * Renders one product card and opens detail for the last bound product when tapped anywhere.
 * setData shows the first picture, the name, a ¥-prefixed sale price, and either a commission line
 * or a struck-through market price. The views come from ButterKnife.bind, so setData is usable
 * only after construction. Every call sets both the commission and market-price visibilities, so a
 * reused card keeps no state from an earlier product.
 */
package com.mia.miababy.module.superfactory;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;

public class SuperFactoryXinPinProductView extends LinearLayout implements View.OnClickListener{
    SimpleDraweeView mProductImage;
    TextView mProductName;
    TextView mSalePrice;
    DeleteLineTextView mOrigalPrice;
    TextView mCommissionView;
    /**
     * Null until setData runs; onClick reads its id.
     */
    private MYProductInfo product;

    public SuperFactoryXinPinProductView(Context context) {
        this(context, null);
    }

    public SuperFactoryXinPinProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here; inflate must come before bind, which finds children
     * by ID.
     */
    public SuperFactoryXinPinProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        inflate(context, R.layout.super_factory_xinpin_product_item, this);
        ButterKnife.bind(this);

        this.setOnClickListener(this);
    }

    /**
     * The argument must not be null. With a null or empty pic list the old image stays in place.
     */
    public void setData(MYProductInfo listItemInfo){
        product =  listItemInfo;
        if (product.pic != null && !product.pic.isEmpty()) {
            ImageHelper.display(product.pic.get(0), mProductImage);
        }
        mProductName.setText(product.name);
        // getSalePrice must not return null, or concat throws; "99" becomes "¥99", and the span
        // over 0..1 sets the ¥ to absolute size 24.
        String salePriceString = "¥".concat(product.getSalePrice());
        SpannableString spannableString = new SpanUtils.SpannableBuilder(salePriceString, 0 , 1).setAbsoluteSize(24).build();
        mSalePrice.setText(spannableString);

        // Plus members with a non-empty extend_f see the decodeWithPrefixChecked text in place of
        // the market price; others see getMarketPrice.
        if (UserSession.isPlusMember() && !TextUtils.isEmpty(listItemInfo.extend_f)) {
            mCommissionView.setVisibility(VISIBLE);
            mCommissionView.setText(CryptoUtils.decodeWithPrefixChecked(listItemInfo.extend_f));

            mOrigalPrice.setVisibility(GONE);
        } else {
            mCommissionView.setVisibility(GONE);

            mOrigalPrice.setVisibility(VISIBLE);
            mOrigalPrice.setText(listItemInfo.getMarketPrice());
        }

    }

    @Override
    public void onClick(View v) {
        // Taps before setData do nothing.
        if (product == null) return;
        ActivityLauncher.openProductDetail(getContext(), product.id);
    }
}
