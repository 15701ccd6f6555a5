/*
 * Renders one subsidy product card: an image, optional promotion text, the sale price, and either
 * the market price or the commission. bindData picks the card background and the image margin from
 * its noBg flag, then fills the text the same way for every item. setItemViewBgColor can replace
 * the background afterwards.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.content.Context;
import android.graphics.Color;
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
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.HomeDailyDiscountInfo;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class HomeNewModuleSubsidyProductView extends LinearLayout {

    LinearLayout mContentBgView;

    View mProductImageBgView;

    SimpleDraweeView mImageView;

    TextView mPromotionView;

    TextView mSalePriceView;

    DeleteLineTextView mMarkPriceView;

    TextView mCommissionTextView;

    /**
     * 4 dp in pixels, computed once when the class loads. It is used as the image-area margin on
     * all four sides when a background is drawn.
     */
    private static int contentMargin = UiUtils.dpToPx(4);

    public HomeNewModuleSubsidyProductView(Context context) {
        this(context, null);
    }

    public HomeNewModuleSubsidyProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewModuleSubsidyProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_module_subsidy_product_view, this);
        ButterKnife.bind(this);
    }

    public final void bindData(HomeDailyDiscountInfo info, boolean noBg) {
        if (info == null) {
            return;
        }

        // The cast requires the image background view's params to be LinearLayout params; fresh
        // params are created only when the view has none.
        LayoutParams layoutParams = (LayoutParams) mProductImageBgView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // When noBg is true, the background is transparent and the margins are zero. When false,
        // the subsidy drawable is applied with a 4 dp inset on each side.
        if (noBg) {
            mContentBgView.setBackgroundColor(Color.TRANSPARENT);
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            mContentBgView.setBackgroundResource(R.drawable.home_new_module_subsidy_bg);
            layoutParams.setMargins(contentMargin, contentMargin, contentMargin, contentMargin);
        }

        ImageHelper.display(info.getImageUrl(), mImageView);

        // An empty or null promotion text hides its view. The text is set either way, so the view
        // always holds the current item's value.
        mPromotionView.setVisibility(TextUtils.isEmpty(info.promotion_text) ? GONE : VISIBLE);
        mPromotionView.setText(info.promotion_text);

        // The price text is the yen sign plus NumberFormatter.format2 of sale_price; the span
        // builder gets a pattern matching one or more yen signs and the sp22 size resource.
        String normalPrice = "\u00a5" + NumberFormatter.format2(info.sale_price);
        SpannableString priceString = new SpanUtils.SpannableBuilder(normalPrice, "\\\u00a5+").setSizeRes(R.dimen.sp22).build();
        mSalePriceView.setText(priceString);
        mMarkPriceView.setText("\u00a5" + NumberFormatter.format2(info.market_price));

        // Plus members with a non-empty commission see the commission instead of the market price.
        // Otherwise the market price shows, and for non-members the commission stays hidden.
        if (UserSession.isPlusMember()) {
            mCommissionTextView.setVisibility(TextUtils.isEmpty(info.commission) ? GONE : VISIBLE);
            mCommissionTextView.setText(CryptoUtils.decodeWithPrefixChecked(info.commission));
            mMarkPriceView.setVisibility(TextUtils.isEmpty(info.commission) ? VISIBLE : GONE);
        } else {
            mMarkPriceView.setVisibility(VISIBLE);
            mCommissionTextView.setVisibility(GONE);
        }
    }

    /**
     * Takes a resource id and overrides whatever background bindData set. A later bindData call
     * sets the background again, so this must be called after binding.
     */
    public void setItemViewBgColor(int res) {
        mContentBgView.setBackgroundResource(res);
    }
}
