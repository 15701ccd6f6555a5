/*
 * Renders one product tile in the horizontal reduce list and opens detail for the last bound
 * product when tapped. setData shows the first picture, the name, a ¥-prefixed sale price, and
 * either a commission line or a struck-through market price. SuperFactoryReduceView's adapter
 * creates these tiles in code and calls setData on each bind, so every call must reset everything
 * visible. The commission branch does this by setting both visibilities.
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

public class SuperFactoryReduceProductView extends LinearLayout implements View.OnClickListener{
    SimpleDraweeView mProductImage;
    TextView mProductName;
    TextView mSalePrice;
    DeleteLineTextView mMarketPriceView;
    TextView mCommissionView;
    private MYProductInfo product;

    public SuperFactoryReduceProductView(Context context) {
        this(context, null);
    }

    public SuperFactoryReduceProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so all setup lives in one place. Bind
     * must follow inflate because the lookup is by child ID.
     */
    public SuperFactoryReduceProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        inflate(context, R.layout.super_factory_reduce_product_item, this);
        ButterKnife.bind(this);

        this.setOnClickListener(this);
    }

    public void setData(MYProductInfo productInfo){
        product =  productInfo;
        // A null or empty picture list passes "" to the image loader.
        ImageHelper.display(product.getFirstPic(), mProductImage);
        mProductName.setText(product.name);
        // String.concat throws on a null price, so getSalePrice must return a string; "12" becomes
        // "¥12", and the 0..1 span enlarges only the ¥ to absolute size 24.
        String salePriceString = "¥".concat(product.getSalePrice());
        SpannableString spannableString = new SpanUtils.SpannableBuilder(salePriceString, 0 , 1).setAbsoluteSize(24).build();
        mSalePrice.setText(spannableString);

        // Plus members with a non-empty extend_f see the decodeWithPrefixChecked text and no
        // market price; otherwise the commission view is hidden and the market price is shown.
        if (UserSession.isPlusMember() && !TextUtils.isEmpty(productInfo.extend_f)) {
            mCommissionView.setVisibility(VISIBLE);
            mCommissionView.setText(CryptoUtils.decodeWithPrefixChecked(productInfo.extend_f));
            mMarketPriceView.setVisibility(GONE);
        } else {
            mCommissionView.setVisibility(GONE);
            mMarketPriceView.setVisibility(VISIBLE);
            mMarketPriceView.setText(productInfo.getMarketPrice());
        }
    }

    @Override
    public void onClick(View v) {
        // product is null until setData runs, so taps before then do nothing.
        if (product == null) return;
        ActivityLauncher.openProductDetail(getContext(), product.id);
    }
}
