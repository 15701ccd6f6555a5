/*
 * Shows one related product under a post card and routes its taps. bind fills the views from a
 * MYUserBoughtRecord and sets the card margins. onClick reads the stored record, so bind must run
 * with a non-null record before any tap.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.module.product.list.ProductPurchaseHelper;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 卡片底部的相关商品
 */
public class MYGroupCardRelationGoodsView extends FrameLayout implements View.OnClickListener {
	private RelativeLayout goodsLayout;
	private SimpleDraweeView goodsImage;
	private TextView goodsName;
	private TextView descView;
	private TextView priceView;
	private TextView discountView;
	private ImageView addCartView;
	private TextView goToSimilarView;
	
	/**
	 * Margins around goodsLayout: 20dp at the sides and 15dp at the top and bottom.
	 */
	private int marginHorizontal = UiUtils.dpToPx(20);
	private int marginVertical = UiUtils.dpToPx(15);
	
	private MYUserBoughtRecord boundRecord;
	
	public MYGroupCardRelationGoodsView(Context context) {
		this(context, null);
	}

	public MYGroupCardRelationGoodsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MYGroupCardRelationGoodsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(this.getContext(), R.layout.miyagroup_card_relation_goods, this);
		this.setBackgroundResource(R.color.white);
		this.goodsLayout = (RelativeLayout) this.findViewById(R.id.goodsLayout);
		this.goodsImage = (SimpleDraweeView) this.findViewById(R.id.goodsImage);
		this.goodsName = (TextView) this.findViewById(R.id.goodsName);
		this.descView = (TextView) this.findViewById(R.id.desc);
		this.priceView = (TextView) this.findViewById(R.id.price);
		this.discountView = (TextView) this.findViewById(R.id.discount);
		this.addCartView = (ImageView) this.findViewById(R.id.addCart);
		this.addCartView.setOnClickListener(this);
		this.goToSimilarView = (TextView) this.findViewById(R.id.goToSimilar);
		this.goToSimilarView.setOnClickListener(this);
		this.setOnClickListener(this);
	}
	
	/**
	 * A null record returns early and keeps the previous content. The last item gets no bottom
	 * margin, so the list ends flush.
	 */
	public final void bind(MYUserBoughtRecord boughtRecord, boolean isLastItem) {
		if (boughtRecord == null) {
			return;
		}
		
		final FrameLayout.LayoutParams params = (LayoutParams) this.goodsLayout.getLayoutParams();
		params.setMargins(this.marginHorizontal, this.marginVertical, this.marginHorizontal, isLastItem ? 0 : this.marginVertical);
		
		this.boundRecord = boughtRecord;
		
		ImageHelper.display(boughtRecord.item_img, this.goodsImage);
		this.goodsName.setText(boughtRecord.item_name);
		// The description falls back from item_desc to share_text, passed with the pattern
		// "^[0-9]*$" and a colour to SpanUtils. If both are empty, item_desc is still set, which
		// clears text left from a previous bind.
		if (!TextUtils.isEmpty(boughtRecord.item_desc)){
			this.descView.setText(boughtRecord.item_desc);
		}else if (!TextUtils.isEmpty(boughtRecord.share_text)){
			SpannableString spannableString = new SpanUtils.SpannableBuilder(boughtRecord.share_text,"^[0-9]*$")
					.setColor(0xFFFA4B9B)
					.build();
			this.descView.setText(spannableString);
		}else {
			this.descView.setText(boughtRecord.item_desc);
		}
		this.priceView.setText(NumberFormatter.format2(boughtRecord.sale_price));
		// The discount label shows only when promotion_range has text.
		if (!TextUtils.isEmpty(boughtRecord.promotion_range)){
			this.discountView.setText(boughtRecord.promotion_range);
			this.discountView.setVisibility(View.VISIBLE);
		}else {
			this.discountView.setVisibility(View.GONE);
		}
		
		// The cart button shows only for non-outer products that allow the cart; the similar link
		// shows only for outer products.
		this.addCartView.setVisibility(!boughtRecord.isOuter() && boughtRecord.isShowCart() ? View.VISIBLE : View.GONE);
		this.goToSimilarView.setVisibility(boughtRecord.isOuter() ? View.VISIBLE : View.GONE);
	}

	/**
	 * The cart icon starts a purchase refresh for the item. Every other tap, including the similar
	 * link and the card itself, is tracked and then opens the redirect URL for outer products or
	 * the product detail otherwise.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.addCart) {
			new ProductPurchaseHelper(getContext(), this.boundRecord.item_id).refresh();
			return;
		}
		EventTracker.onEventMYGroupSubjectDetailRelateProductClick(this.boundRecord.item_id,this.boundRecord.redirect);
		if (this.boundRecord.isOuter()) {
			ActivityLauncher.openUrl(this.getContext(), this.boundRecord.redirect);
		} else {
			ActivityLauncher.openProductDetail(this.getContext(), this.boundRecord.item_id);
		}
	}
}
