/*
 * Butter Knife binding for SingleColumnProductItemView. The constructor looks up each required
 * child of the given root by id and assigns it to the matching field of the item view; unbind
 * nulls those same fields again. The lookups throw if an id is absent or has the wrong class, and
 * the quoted string names the field in that message. A binding can be unbound only once.
 */
package com.mia.miababy.module.product.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;

public class SingleColumnProductItemView_ViewBinding implements Unbinder {
    /**
     * Holds the item view whose fields are bound; it becomes null after unbind, which is how a
     * second unbind is detected.
     */
    private SingleColumnProductItemView target;

    /**
     * The given view must contain every id looked up below, so the layout and these lookups must
     * change together, or construction fails at the first missing id.
     */
    public SingleColumnProductItemView_ViewBinding(SingleColumnProductItemView singleColumnProductItemView, View view) {
        this.target = singleColumnProductItemView;
        // Typed lookups cast to the declared class, so the layout's product_image element must be
        // a SimpleDraweeView or a subclass of it.
        singleColumnProductItemView.mProductImage = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.product_image, "field 'mProductImage'", SimpleDraweeView.class);
        singleColumnProductItemView.mColorNum = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.color_num, "field 'mColorNum'", TextView.class);
        // Untyped lookups return a plain View, so this field, mLine, mAddCart and mSimilar accept
        // any view class in the layout.
        singleColumnProductItemView.mColorNumContainer = butterknife.internal.Utils.findRequiredView(view, R.id.color_num_container, "field 'mColorNumContainer'");
        singleColumnProductItemView.imageContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.image_container, "field 'imageContainer'", FrameLayout.class);
        singleColumnProductItemView.mProductName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.product_name, "field 'mProductName'", TextView.class);
        singleColumnProductItemView.mPromotionLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.promotion_layout, "field 'mPromotionLayout'", FlowLayout.class);
        singleColumnProductItemView.mSalePrice = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.product_sale_price, "field 'mSalePrice'", TextView.class);
        singleColumnProductItemView.mCommission = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.commission, "field 'mCommission'", TextView.class);
        singleColumnProductItemView.mPriceContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.price_container, "field 'mPriceContainer'", LinearLayout.class);
        singleColumnProductItemView.mBottomContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.bottom_container, "field 'mBottomContainer'", LinearLayout.class);
        singleColumnProductItemView.mBuyNow = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.buy_now, "field 'mBuyNow'", TextView.class);
        singleColumnProductItemView.mLine = butterknife.internal.Utils.findRequiredView(view, R.id.line, "field 'mLine'");
        // product_marks must be a ProductMarkView, the view whose customMark and customMarkView
        // the mark image callback reads.
        singleColumnProductItemView.mMarks = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.product_marks, "field 'mMarks'", ProductMarkView.class);
        singleColumnProductItemView.mSoldOut = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.product_sold_out, "field 'mSoldOut'", ImageView.class);
        singleColumnProductItemView.mOpenSoon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.product_open_soon, "field 'mOpenSoon'", TextView.class);
        singleColumnProductItemView.mAddCart = butterknife.internal.Utils.findRequiredView(view, R.id.add_cart, "field 'mAddCart'");
        singleColumnProductItemView.mSimilar = butterknife.internal.Utils.findRequiredView(view, R.id.similar, "field 'mSimilar'");
        singleColumnProductItemView.mDownTagTextView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.down_tag, "field 'mDownTagTextView'", TextView.class);
        singleColumnProductItemView.mDiscountText = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.discount_text, "field 'mDiscountText'", TextView.class);
        singleColumnProductItemView.mDiscountValue = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.discount_value, "field 'mDiscountValue'", TextView.class);
    }

    @Override
    public final void unbind() {
        SingleColumnProductItemView singleColumnProductItemView = this.target;
        if (singleColumnProductItemView == null) {
            // A second call fails fast instead of clearing fields that may already belong to a new
            // binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        singleColumnProductItemView.mProductImage = null;
        singleColumnProductItemView.mColorNum = null;
        singleColumnProductItemView.mColorNumContainer = null;
        singleColumnProductItemView.imageContainer = null;
        singleColumnProductItemView.mProductName = null;
        singleColumnProductItemView.mPromotionLayout = null;
        singleColumnProductItemView.mSalePrice = null;
        singleColumnProductItemView.mCommission = null;
        singleColumnProductItemView.mPriceContainer = null;
        singleColumnProductItemView.mBottomContainer = null;
        singleColumnProductItemView.mBuyNow = null;
        singleColumnProductItemView.mLine = null;
        singleColumnProductItemView.mMarks = null;
        singleColumnProductItemView.mSoldOut = null;
        singleColumnProductItemView.mOpenSoon = null;
        singleColumnProductItemView.mAddCart = null;
        singleColumnProductItemView.mSimilar = null;
        singleColumnProductItemView.mDownTagTextView = null;
        singleColumnProductItemView.mDiscountText = null;
        singleColumnProductItemView.mDiscountValue = null;
    }
}
