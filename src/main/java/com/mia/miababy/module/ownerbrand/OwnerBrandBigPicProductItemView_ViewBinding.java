/*
 * Looks up each child view of an OwnerBrandBigPicProductItemView by its layout id and stores it in
 * the matching field of that view. The constructor runs every lookup against the source view. A
 * lookup fails with an error naming the field if its id is absent or the view has the wrong type.
 * unbind nulls the held target and every field so the child views can be released. unbind may run
 * once per binding, and a second call throws IllegalStateException. The fields set here must stay
 * in step with the fields declared in the item view and the ids in its layout.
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

public class OwnerBrandBigPicProductItemView_ViewBinding implements Unbinder {
    /**
     * The bound view; a null value marks the binding as already cleared.
     */
    private OwnerBrandBigPicProductItemView target;

    public OwnerBrandBigPicProductItemView_ViewBinding(OwnerBrandBigPicProductItemView target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is missing or the view is not of the given class, and
        // the quoted text names the field in that error.
        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mColorNum = Utils.findRequiredViewAsType(source, R.id.color_num, "field 'mColorNum'", TextView.class);
        target.mColorNumContainer = Utils.findRequiredViewAsType(source, R.id.color_num_container, "field 'mColorNumContainer'", LinearLayout.class);
        target.mMarks = Utils.findRequiredViewAsType(source, R.id.product_marks, "field 'mMarks'", ProductMarkView.class);
        target.mSoldOut = Utils.findRequiredViewAsType(source, R.id.product_sold_out, "field 'mSoldOut'", ImageView.class);
        target.mOpenSoon = Utils.findRequiredViewAsType(source, R.id.product_open_soon, "field 'mOpenSoon'", TextView.class);
        target.mDownTagTextView = Utils.findRequiredViewAsType(source, R.id.down_tag, "field 'mDownTagTextView'", TextView.class);
        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", FrameLayout.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
        target.mNameAdded = Utils.findRequiredViewAsType(source, R.id.name_added, "field 'mNameAdded'", TextView.class);
        target.mPromotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'mPromotionLayout'", FlowLayout.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.product_sale_price, "field 'mSalePrice'", TextView.class);
        target.mCommission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'mCommission'", TextView.class);
        target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
        target.buyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buyNow'", TextView.class);
        // The divider is taken as a plain View, so only its presence is required and its type is
        // not checked.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mDiscountText = Utils.findRequiredViewAsType(source, R.id.discount_text, "field 'mDiscountText'", TextView.class);
    }

    @Override
    public final void unbind() {
        // A local copy lets the target reference be cleared first while its fields are still
        // reachable for nulling.
        OwnerBrandBigPicProductItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so any new binding must be added
        // to both places.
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
