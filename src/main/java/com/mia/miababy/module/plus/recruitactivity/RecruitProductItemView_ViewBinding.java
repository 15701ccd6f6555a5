/*
 * Connects the fields of a RecruitProductItemView to child views of an already inflated layout,
 * and releases them again. The constructor does every lookup at once, so the target's fields are
 * set only after it returns. unbind clears the target reference first and then nulls each field,
 * so the binding no longer keeps the views reachable through the item.
 */
package com.mia.miababy.module.plus.recruitactivity;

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

public class RecruitProductItemView_ViewBinding implements Unbinder {
    private RecruitProductItemView target;

    /**
     * Each lookup searches source by resource ID. Butter Knife's findRequiredViewAsType throws an
     * IllegalStateException naming the field in the quoted description when the ID is absent or
     * the view has another type. A layout that lacks any of these thirteen views therefore fails
     * here rather than later.
     */
    public RecruitProductItemView_ViewBinding(RecruitProductItemView target, View source) {
        this.target = target;

        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mColorNum = Utils.findRequiredViewAsType(source, R.id.color_num, "field 'mColorNum'", TextView.class);
        target.mColorNumContainer = Utils.findRequiredViewAsType(source, R.id.color_num_container, "field 'mColorNumContainer'", LinearLayout.class);
        target.mMarks = Utils.findRequiredViewAsType(source, R.id.product_marks, "field 'mMarks'", ProductMarkView.class);
        target.mSoldOut = Utils.findRequiredViewAsType(source, R.id.product_sold_out, "field 'mSoldOut'", ImageView.class);
        target.mOpenSoon = Utils.findRequiredViewAsType(source, R.id.product_open_soon, "field 'mOpenSoon'", TextView.class);
        target.mDownTagTextView = Utils.findRequiredViewAsType(source, R.id.down_tag, "field 'mDownTagTextView'", TextView.class);
        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", FrameLayout.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
        target.mPromotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'mPromotionLayout'", FlowLayout.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'mSalePrice'", TextView.class);
        target.mPreDesc = Utils.findRequiredViewAsType(source, R.id.pre_desc, "field 'mPreDesc'", TextView.class);
        target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    }

    @Override
    public final void unbind() {
        RecruitProductItemView target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops its hold on the item view even while the
        // fields are being nulled.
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
        target.mPromotionLayout = null;
        target.mSalePrice = null;
        target.mPreDesc = null;
        target.mShare = null;
    }
}
