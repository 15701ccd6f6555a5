/*
 * Product tile inside the outlet gallery. setData fills the image, name, colour count, promotion
 * range and formatted sale price. For Plus members it also shows a commission line decoded from
 * the product's extend_f field. Membership also picks the price text colour.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class OutletItemProductView extends LinearLayout {
    /**
     * Converted from 10dp once, and applied as top and bottom padding in the constructor.
     */
    private static final int PADDING = UiUtils.dpToPx(10.0F);

    private SimpleDraweeView productImage;
    private TextView nameView;
    private TextView priceView;
    private TextView promotionView;
    private TextView commissionView;
    private TextView colorNumView;
    private View colorContainer;

    private MYProductInfo product;

    public OutletItemProductView(Context context) {
        super(context);
        inflate(context, R.layout.outlet_item_product, this);
        setPadding(0, PADDING, 0, PADDING);
        setOrientation(VERTICAL);
        this.productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        this.nameView = (TextView) findViewById(R.id.product_name);
        this.promotionView = (TextView) findViewById(R.id.promotion_mark);
        this.priceView = (TextView) findViewById(R.id.product_sale_price);
        this.commissionView = (TextView) findViewById(R.id.commission_proportion);
        this.colorNumView = (TextView) findViewById(R.id.color_num);
        this.colorContainer = findViewById(R.id.color_num_container);
    }

    public void setData(MYProductInfo info) {
        product = info;
        // With null, only the stored product is cleared; the views keep their previous content.
        if (product == null) {
            return;
        }

        ImageHelper.display(product.getFirstPic(), this.productImage);
        this.nameView.setText(product.name);
        colorContainer.setVisibility(TextUtils.isEmpty(product.colour_nums) ? View.GONE : View.VISIBLE);
        this.colorNumView.setText(product.colour_nums);
        // INVISIBLE rather than GONE keeps the promotion row's layout space when there is no
        // promotion text.
        promotionView.setVisibility(TextUtils.isEmpty(product.promotion_range) ? View.INVISIBLE : View.VISIBLE);
        promotionView.setText(product.promotion_range);
        // The price is the rmb_flag string followed by sale_price formatted with
        // NumberFormatter.format2.
        priceView.setText(ResourceStrings.getString(R.string.rmb_flag) + NumberFormatter.format2(product.sale_price));
        // Decoded on every bind, even for non-members, who never see the result.
        String commissionInfo = CryptoUtils.decodeWithPrefixChecked(product.extend_f);

        // Plus members see the commission only when the decoded text is non-empty. Non-members
        // always have it hidden. Each branch sets its own opaque ARGB price colour, so a reused
        // tile never keeps the previous colour.
        if (UserSession.isPlusMember()) {
            this.priceView.setTextColor(0xff222222);
            commissionView.setVisibility(!TextUtils.isEmpty(commissionInfo) ? VISIBLE : View.GONE);
            this.commissionView.setText(commissionInfo);
        } else {
            this.priceView.setTextColor(0xffe93481);
            this.commissionView.setVisibility(View.GONE);
        }
    }
}
