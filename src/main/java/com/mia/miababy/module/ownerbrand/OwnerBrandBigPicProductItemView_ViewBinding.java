package com.mia.miababy.module.ownerbrand;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.module.product.list.ProductMarkView;

/**
 * Wires the fields of OwnerBrandBigPicProductItemView to the views in its layout. ButterKnife.bind
 * in that view's constructor runs it. The quoted field names appear in the error text when a view
 * is missing.
 */
public class OwnerBrandBigPicProductItemView_ViewBinding implements Unbinder {
    private OwnerBrandBigPicProductItemView target;

    public OwnerBrandBigPicProductItemView_ViewBinding(OwnerBrandBigPicProductItemView target, View source) {
        this.target = target;

        target.mProductImage = Utils.a(source, R.id.product_image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mColorNum = Utils.a(source, R.id.color_num, "field 'mColorNum'", TextView.class);
        target.mColorNumContainer = Utils.a(source, R.id.color_num_container, "field 'mColorNumContainer'", LinearLayout.class);
        target.mMarks = Utils.a(source, R.id.product_marks, "field 'mMarks'", ProductMarkView.class);
        target.mSoldOut = Utils.a(source, R.id.product_sold_out, "field 'mSoldOut'", ImageView.class);
        target.mOpenSoon = Utils.a(source, R.id.product_open_soon, "field 'mOpenSoon'", TextView.class);
        target.mDownTagTextView = Utils.a(source, R.id.down_tag, "field 'mDownTagTextView'", TextView.class);
        target.imageContainer = Utils.a(source, R.id.image_container, "field 'imageContainer'", FrameLayout.class);
        target.mProductName = Utils.a(source, R.id.product_name, "field 'mProductName'", TextView.class);
        target.mNameAdded = Utils.a(source, R.id.name_added, "field 'mNameAdded'", TextView.class);
        target.mPromotionLayout = Utils.a(source, R.id.promotion_layout, "field 'mPromotionLayout'", FlowLayout.class);
        target.mSalePrice = Utils.a(source, R.id.product_sale_price, "field 'mSalePrice'", TextView.class);
        target.mCommission = Utils.a(source, R.id.commission, "field 'mCommission'", TextView.class);
        target.priceContainer = Utils.a(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
        target.buyNow = Utils.a(source, R.id.buy_now, "field 'buyNow'", TextView.class);
        // findRequiredView throws if the layout has no divider, so this id must stay in the
        // layout. mDivider is a plain View and needs no cast.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mDiscountText = Utils.a(source, R.id.discount_text, "field 'mDiscountText'", TextView.class);
    }

    @Override
    public final void unbind() {
        OwnerBrandBigPicProductItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductImage = null;
        target.mColorNum = null;
        target.mColorNumContainer = null;
        target.mMarks = null;
        target.mSoldOut = null;
        target.mOpenSoon = null;
        target.mDownTagTextView = null;
        target.imageContainer = null;
        target.mProductName = null;
        target.mNameAdded = null;
        target.mPromotionLayout = null;
        target.mSalePrice = null;
        target.mCommission = null;
        target.priceContainer = null;
        target.buyNow = null;
        target.mDivider = null;
        target.mDiscountText = null;
    }
}
