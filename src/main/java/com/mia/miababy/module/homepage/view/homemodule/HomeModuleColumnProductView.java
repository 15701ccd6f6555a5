/*
 * Shows one product card in a home-page column: image, title, a single row of promotion tags, a
 * sale price with a small currency sign, and either a struck-through market price or a commission
 * line. bindCell fills every child view from one cell and stores that cell. The stored cell later
 * supplies the link that a tap on the card opens. The isDiscount flag passed in decides whether a
 * discounted cell shows its discount price and discount text.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.ListPromotionInfo;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

public class HomeModuleColumnProductView extends LinearLayout implements View.OnClickListener {

	/**
	 * Pixel value of 5dp, used both as horizontal and vertical gap between promotion tags and as
	 * the left and right padding inside each tag.
	 */
	private final int itemSpacing = UiUtils.dpToPx(5f);
    private MYHomeSubModuleCell cell;

	private SimpleDraweeView imageView;
	private TextView nameView;
	private FlowLayout discountMarkContainer;
	private TextView priceView;
	private TextView commissionView;

	private TextView marketPriceView;
	private TextView discountTextView;
	private TextView originalPriceView;

	public HomeModuleColumnProductView(Context context) {
		this(context, null);
	}

    public HomeModuleColumnProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

	public HomeModuleColumnProductView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before the findViewById lookups below, or
        // they would return null.
        inflate(context, R.layout.home_module_product_view, this);
        this.imageView = (SimpleDraweeView) this.findViewById(R.id.product_image_view);
        this.nameView = (TextView) this.findViewById(R.id.product_name_view);
        this.discountMarkContainer = (FlowLayout) this.findViewById(R.id.product_discount_mark_container);
        this.priceView = (TextView) this.findViewById(R.id.product_price_view);
		this.commissionView = (TextView) this.findViewById(R.id.commission_proportion);
        this.marketPriceView = (TextView) this.findViewById(R.id.market_price);
        this.discountTextView = (TextView) this.findViewById(R.id.discount_text_view);
        this.originalPriceView = (TextView) this.findViewById(R.id.original_sale_price);
        // The whole card is the tap target; onClick does nothing until bindCell has stored a cell.
        this.setOnClickListener(this);

        // Limits the tag row to one line, so tags that do not fit on the first line are not shown.
        discountMarkContainer.setMaxLines(1);
        discountMarkContainer.setHorizontalSpacing(itemSpacing);
        discountMarkContainer.setVerticalSpacing(itemSpacing);
	}

    /**
     * Null input returns at once and leaves the views showing the previous cell. The three blocks
     * below each set their own views and run in order: tags, then the commission or market-price
     * line, then the sale price. The sale-price block runs last, so it can hide the market price
     * that the block before it showed.
     */
    public final void bindCell(MYHomeSubModuleCell cell, boolean isDiscount) {
        if(cell == null) return;

        this.cell = cell;
        if(this.cell.pic != null) {
            ImageHelper.display(this.cell.pic.getUrl(), imageView);
        }
        // A null title becomes an empty string, so a reused card never keeps the old cell's name.
        this.nameView.setText(this.cell.title == null ? "" : this.cell.title.trim());

        ArrayList<ListPromotionInfo> promotions = this.cell.promotion_range_list;
        boolean hasPromotion = promotions != null && !promotions.isEmpty();
        // The container is hidden when the list is null or empty; its old tags are only removed
        // when new ones are about to be added.
        this.discountMarkContainer.setVisibility(hasPromotion ? VISIBLE : GONE);
		if (hasPromotion) {
			// Clears the tags from an earlier bind so they do not pile up when the view is reused.
			discountMarkContainer.removeAllViews();
			for(ListPromotionInfo promotion : promotions) {
				// Null entries in the list are skipped, so two real promotions among three entries
				// give two tags.
				if(promotion != null) {
					TextView promotionTv = new TextView(getContext());
					promotionTv.setBackgroundResource(R.drawable.groupon_rank_tag_bg_shape);
					promotionTv.setPadding(itemSpacing, 0, itemSpacing, 0);
					// The unit is pixels because spToPx has already converted 9sp.
					promotionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.spToPx(9));
					promotionTv.setTextColor(0xFFFF6587);
					promotionTv.setText(promotion.promotion_desc);
					discountMarkContainer.addView(promotionTv);
				}
			}
		}

		// The decoded extend_f text is used only for Plus members, and only when it is not empty.
		String plusCommission = CryptoUtils.decodeWithPrefixChecked(cell.extend_f);
		// Plus members with commission text see the commission in place of the market price.
		// Everyone else gets the struck-through market price, shown only when price_strick is
		// positive; for example, a price_strick of 0 hides it.
		if (UserSession.isPlusMember() && !TextUtils.isEmpty(plusCommission)) {
			marketPriceView.setVisibility(GONE);
			commissionView.setVisibility(VISIBLE);
			commissionView.setText(plusCommission);
		}else {
			if(this.cell.price_strick > 0) {
				String markPrice = ResourceStrings.getString(R.string.groupon_home_product_new_sale_price, cell.price_strick);
				SpannableString markPriceSpannable = new SpannableBuilder(markPrice, 0).setStrikethrough().build();
				marketPriceView.setText(markPriceSpannable);
				marketPriceView.setVisibility(VISIBLE);
			}else {
				marketPriceView.setVisibility(GONE);
			}
			commissionView.setVisibility(GONE);
		}

		String salePriceText;
		// The discount layout needs both a discount cell and a true isDiscount flag. It then shows
		// discount_price as the sale price, puts the normal price in originalPriceView, and hides
		// the market price whatever the earlier block chose.
		if(cell.isDiscountProduct() && isDiscount) {
			salePriceText = ResourceStrings.getString(R.string.rmb_flag) + NumberFormatter.format2(cell.discount_price);
			discountTextView.setVisibility(VISIBLE);
			discountTextView.setText(cell.discount_text);
			marketPriceView.setVisibility(GONE);
			originalPriceView.setVisibility(VISIBLE);
			String originalSalePrice = ResourceStrings.getString(R.string.rmb_flag) + NumberFormatter.format2(cell.price);
			originalPriceView.setText(originalSalePrice);
		} else {
			salePriceText = ResourceStrings.getString(R.string.rmb_flag) + NumberFormatter.format2(cell.price);
			discountTextView.setVisibility(GONE);
			originalPriceView.setVisibility(GONE);
		}
		// Only the first character of the price text (the start of the rmb_flag string) gets the
		// smaller 10sp size; the digits keep the size from the layout.
		SpannableString commissionSpannable = new SpannableString(salePriceText);
		priceView.setText(new SpannableBuilder(commissionSpannable, 0,1).setAbsoluteSize(UiUtils.spToPx(10)).build());
    }
	@Override
	public void onClick(View v) {
        // A tap before the first bindCell is ignored.
        if(cell != null) {
            ActivityLauncher.openUrl(getContext(), cell.url);
        }
    }
}
