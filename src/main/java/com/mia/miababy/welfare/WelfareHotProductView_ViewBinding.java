/*
 * Binds the thirteen view fields of the hot product card to views found by ID in its inflated
 * layout, and clears them on unbind. ButterKnife.bind in the card's constructor creates this
 * binding. Every ID listed here must exist in the card's layout with the matching type, or the
 * lookup throws and construction fails.
 */
package com.mia.miababy.welfare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;

public class WelfareHotProductView_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; its null value marks the bindings as cleared.
     */
    private WelfareHotProductView target;

    /**
     * Each lookup names its field in the error text, so a failing ID can be traced to the field it
     * feeds.
     */
    public WelfareHotProductView_ViewBinding(WelfareHotProductView welfareHotProductView, View view) {
        this.target = welfareHotProductView;
        // No cast is written here; the typed lookup returns a LinearLayout directly through its
        // class argument.
        welfareHotProductView.mLayoutBgView = Utils.findRequiredViewAsType(view, R.id.layout_bg_view, "field 'mLayoutBgView'", LinearLayout.class);
        welfareHotProductView.mSlideImageView = (SimpleDraweeView) Utils.findRequiredViewAsType(view, R.id.image_view, "field 'mSlideImageView'", SimpleDraweeView.class);
        welfareHotProductView.mCustomMarkView = (ImageView) Utils.findRequiredViewAsType(view, R.id.customized_img_mark, "field 'mCustomMarkView'", ImageView.class);
        welfareHotProductView.mRecommendTextView = (TextView) Utils.findRequiredViewAsType(view, R.id.recommend_text_view, "field 'mRecommendTextView'", TextView.class);
        welfareHotProductView.mProductNameView = (TextView) Utils.findRequiredViewAsType(view, R.id.product_name_view, "field 'mProductNameView'", TextView.class);
        welfareHotProductView.mPromotionListLayout = (FlowLayout) Utils.findRequiredViewAsType(view, R.id.promotion_range_layout, "field 'mPromotionListLayout'", FlowLayout.class);
        welfareHotProductView.mPriceTitleView = (TextView) Utils.findRequiredViewAsType(view, R.id.price_title_view, "field 'mPriceTitleView'", TextView.class);
        welfareHotProductView.mPriceView = (TextView) Utils.findRequiredViewAsType(view, R.id.price_view, "field 'mPriceView'", TextView.class);
        // The market price field is a DeleteLineTextView, so the view at this ID must be that
        // class or a subclass of it.
        welfareHotProductView.mMarkPriceView = (DeleteLineTextView) Utils.findRequiredViewAsType(view, R.id.mark_price_view, "field 'mMarkPriceView'", DeleteLineTextView.class);
        welfareHotProductView.mButtonDescView = (TextView) Utils.findRequiredViewAsType(view, R.id.button_desc_view, "field 'mButtonDescView'", TextView.class);
        welfareHotProductView.mButtonView = (TextView) Utils.findRequiredViewAsType(view, R.id.button_view, "field 'mButtonView'", TextView.class);
        // The sold-out view is stored as a plain View, so the untyped lookup is enough; the card
        // only changes its visibility.
        welfareHotProductView.mSellOutView = Utils.findRequiredView(view, R.id.sell_out_view, "field 'mSellOutView'");
        // The commission field feeds the line that replaces the price title for plus members.
        welfareHotProductView.mCommissionView = (TextView) Utils.findRequiredViewAsType(view, R.id.commission_proportion, "field 'mCommissionView'", TextView.class);
    }

    @Override
    public final void unbind() {
        WelfareHotProductView welfareHotProductView = this.target;
        // A second unbind finds target already null and throws below instead of clearing again.
        if (welfareHotProductView != null) {
            this.target = null;
            welfareHotProductView.mLayoutBgView = null;
            welfareHotProductView.mSlideImageView = null;
            welfareHotProductView.mCustomMarkView = null;
            welfareHotProductView.mRecommendTextView = null;
            welfareHotProductView.mProductNameView = null;
            welfareHotProductView.mPromotionListLayout = null;
            welfareHotProductView.mPriceTitleView = null;
            welfareHotProductView.mPriceView = null;
            welfareHotProductView.mMarkPriceView = null;
            welfareHotProductView.mButtonDescView = null;
            welfareHotProductView.mButtonView = null;
            welfareHotProductView.mSellOutView = null;
            welfareHotProductView.mCommissionView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
