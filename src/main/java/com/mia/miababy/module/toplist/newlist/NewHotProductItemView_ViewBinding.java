/*
 * Binds the product row's eleven view fields from the inflated layout, and nulls them all on
 * unbind. Construction fails in findRequiredView or findRequiredViewAsType if any id is missing or
 * has the wrong type, so the layout must carry every id with a matching view class. unbind clears
 * its own target first, so a second call throws IllegalStateException instead of touching the view
 * again.
 */
package com.mia.miababy.module.toplist.newlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;

public class NewHotProductItemView_ViewBinding implements Unbinder {
    private NewHotProductItemView target;

    public NewHotProductItemView_ViewBinding(NewHotProductItemView target, View source) {
        this.target = target;

        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", SimpleDraweeView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
        // This must be a FlowLayout, because initView calls its setMaxLines and
        // setHorizontalSpacing.
        target.mPromotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'mPromotionLayout'", FlowLayout.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.product_sale_price, "field 'mSalePrice'", TextView.class);
        target.mCommission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'mCommission'", TextView.class);
        target.mBuyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'mBuyNow'", TextView.class);
        // This must be a DeleteLineTextView, because bind switches its strike-through line on and
        // off.
        target.mOrignalPrice = Utils.findRequiredViewAsType(source, R.id.product_orignal_price, "field 'mOrignalPrice'", DeleteLineTextView.class);
        target.mRankTagImage = Utils.findRequiredViewAsType(source, R.id.rank_number, "field 'mRankTagImage'", ImageView.class);
        target.mColorNum = Utils.findRequiredViewAsType(source, R.id.color_num, "field 'mColorNum'", TextView.class);
        // The colour container is looked up as a plain View, so any view class may carry this id;
        // bind only changes its visibility.
        target.mColorNumContainer = Utils.findRequiredView(source, R.id.color_num_container, "field 'mColorNumContainer'");
        target.mPlusLabel = Utils.findRequiredViewAsType(source, R.id.plus_sale_label, "field 'mPlusLabel'", TextView.class);
    }

    @Override
    public final void unbind() {
        NewHotProductItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductImage = null;
        target.mProductName = null;
        target.mPromotionLayout = null;
        target.mSalePrice = null;
        target.mCommission = null;
        target.mBuyNow = null;
        target.mOrignalPrice = null;
        target.mRankTagImage = null;
        target.mColorNum = null;
        target.mColorNumContainer = null;
        target.mPlusLabel = null;
    }
}
