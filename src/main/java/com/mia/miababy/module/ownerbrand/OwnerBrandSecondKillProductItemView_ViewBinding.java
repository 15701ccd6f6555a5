/*
 * Connects OwnerBrandSecondKillProductItemView's view fields to its inflated layout: the
 * constructor looks up each view by resource id under the source view and stores it on the target,
 * and unbind later clears them all. ButterKnife.bind(this) in the item view's constructor reaches
 * this class by its name, so the field names and ids here must stay in step with that view and its
 * layout.
 */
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

public class OwnerBrandSecondKillProductItemView_ViewBinding implements Unbinder {
    private OwnerBrandSecondKillProductItemView target;

    public OwnerBrandSecondKillProductItemView_ViewBinding(OwnerBrandSecondKillProductItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has another type, naming
        // the field from the description string, so all fourteen ids must exist in the card
        // layout.
        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mColorNum = Utils.findRequiredViewAsType(source, R.id.color_num, "field 'mColorNum'", TextView.class);
        target.mColorNumContainer = Utils.findRequiredViewAsType(source, R.id.color_num_container, "field 'mColorNumContainer'", LinearLayout.class);
        target.mMarks = Utils.findRequiredViewAsType(source, R.id.product_marks, "field 'mMarks'", ProductMarkView.class);
        target.mOpenSoon = Utils.findRequiredViewAsType(source, R.id.product_open_soon, "field 'mOpenSoon'", TextView.class);
        target.mDownTagTextView = Utils.findRequiredViewAsType(source, R.id.down_tag, "field 'mDownTagTextView'", TextView.class);
        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", FrameLayout.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
        target.mPromotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'mPromotionLayout'", FlowLayout.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.product_sale_price, "field 'mSalePrice'", TextView.class);
        target.mCommission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'mCommission'", TextView.class);
        target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
        target.mSoldOut = Utils.findRequiredViewAsType(source, R.id.product_sold_out, "field 'mSoldOut'", ImageView.class);
        target.mDiscountText = Utils.findRequiredViewAsType(source, R.id.discount_text, "field 'mDiscountText'", TextView.class);
    }

    /**
     * Nulls the same fourteen fields the constructor set, so the item view holds no child view
     * references afterward.
     */
    @Override
    public final void unbind() {
        OwnerBrandSecondKillProductItemView target = this.target;
        // A second unbind throws rather than passing silently, exposing a double release.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        // Dropping target before the fields marks this binding cleared, so the check above catches
        // any later call.
        this.target = null;

        target.mProductImage = null;
        target.mColorNum = null;
        target.mColorNumContainer = null;
        target.mMarks = null;
        target.mOpenSoon = null;
        target.mDownTagTextView = null;
        target.imageContainer = null;
        target.mProductName = null;
        target.mPromotionLayout = null;
        target.mSalePrice = null;
        target.mCommission = null;
        target.priceContainer = null;
        target.mSoldOut = null;
        target.mDiscountText = null;
    }
}
