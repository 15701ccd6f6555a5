/*
 * Header view for one promotion group in the cart. bind shows the promotion type, a title built
 * from the server's text, optional arrow icons and a sub-title, and a gift area. Before drawing,
 * bind works out chosenGift, the gift to preselect. It takes the first already-selected gift or,
 * failing that, the single available entry in the gift list. The click listeners on the title,
 * sub-title and choose-gift button read group, context, listener and chosenGift from this object,
 * so bind must run before any click.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCartItemGroup;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYPromotion;

public final class CartPromotionView {
	private View root;

	// 赠品布局
	private RelativeLayout giftLayout;
	private TextView typeText;
	private TextView titleText;
	private TextView subTitleText;
	private TextView chooseGiftButton;
	private TextView giftNameText;
	private TextView giftNumberText;
	CartListAdapter.CartActionListener listener;
	Context context;
	MYCartItemGroup group;
	/**
	 * The gift to preselect, recomputed on each bind. It is null when the promotion is absent or
	 * invalid, or when no single gift qualifies. ChooseGiftClickListener passes it to the gift
	 * dialog.
	 */
	MYProductInfo chosenGift;

	public void setListener(CartListAdapter.CartActionListener listener) {
		this.listener = listener;
	}

	public CartPromotionView(Context context) {
		this.context = context;
		// The view is inflated without a parent, so the caller attaches the root that getView
		// returns.
		root = LayoutInflater.from(context).inflate(R.layout.cart_promotion_item, null);
		giftLayout = (RelativeLayout) root.findViewById(R.id.gift_LinearLayout);
		typeText = (TextView) root.findViewById(R.id.promotionType);
		titleText = (TextView) root.findViewById(R.id.promotionTitle);
		subTitleText = (TextView) root.findViewById(R.id.sub_promotion_title);
		chooseGiftButton = (TextView) root.findViewById(R.id.choose_gift_button);
		giftNameText = (TextView) root.findViewById(R.id.giftTitle);
		giftNumberText = (TextView) root.findViewById(R.id.giftNumber);

		chooseGiftButton.setOnClickListener(new ChooseGiftClickListener(this));
		titleText.setOnClickListener(new PromotionTitleClickListener(this));
		subTitleText.setOnClickListener(new PromotionSubTitleClickListener(this));
	}

	public View getView() {
		return root;
	}

	/**
	 * group and group.promotion must be non-null, because the display steps below read the
	 * promotion even where the preselection step treats it as missing.
	 */
	public void bind(MYCartItemGroup group) {
		this.group = group;
		MYPromotion promotion = this.group.promotion;
		if (promotion == null || !promotion.isPromotionValid()) {
			chosenGift = null;
		} else {
			MYProductInfo gift = null;
			//已选赠品集合里取到第一条赠品
			if (promotion.seleted_gift != null && !promotion.seleted_gift.isEmpty()) {
				gift = promotion.seleted_gift.get(0);
			}
			// A selected gift without an id counts as none, so the gift list is consulted instead.
			if (gift == null || TextUtils.isEmpty(gift.id)) {
				if (promotion.gift_lists != null && promotion.gift_lists.size() == 1) {
					gift   = promotion.gift_lists.get(0);
					gift = gift.isSoldOut() ? null : gift;
				} else if (promotion.gift_lists != null && promotion.gift_lists.size() > 1) {
					gift = null;
					int count = 0;
					for (MYProductInfo productInfo : promotion.gift_lists) {
						if (!productInfo.isSoldOut()) {
							count++;
							gift = productInfo;
						}
					}
					//有多个赠品的时候有且只有一个赠品没有领完才需要预选
					gift = count == 1 ? gift : null;
				} else {
					gift = null;
				}
			}
			chosenGift = gift;
		}

		MYPromotion promotion1 = this.group.promotion;
		typeText.setText(promotion1.getPromotionTypeTextFromServer()); // 促销类型
		typeText.setVisibility(!TextUtils.isEmpty(promotion1.getPromotionTypeTextFromServer()) ? View.VISIBLE : View.GONE);
		if (promotion1.type == MYPromotion.PromotionType.NO_PROMOTION) {
			titleText.setText(promotion1.title);
			titleText.setTextColor(UiUtils.getColor(R.color.Color_333333));
		} else {
			titleText.setTextColor(UiUtils.getColor(R.color.app_color));
			StringBuilder builder = new StringBuilder();
			if (!TextUtils.isEmpty(promotion1.full_diff_money)) {
				builder.append(promotion1.full_diff_money); // 促销数据
			} else {
				builder.append(promotion1.getPromotionShowTitle());
			}
			titleText.setText(builder.toString());
		}
		// NO_PROMOTION and seckilling get no arrow. Full_Free_Gift gets one only when promotionUrl
		// is set, matching the click listeners, which open nothing for it without a URL unless
		// activity_source is 2.
		if (promotion1.type == MYPromotion.PromotionType.NO_PROMOTION || promotion1.type == MYPromotion.PromotionType.seckilling) {
			titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			subTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			//满免赠品要求有了添加箭头图标，没有不显示
			if (promotion1.type == MYPromotion.PromotionType.Full_Free_Gift) {
				if (TextUtils.isEmpty(promotion1.promotionUrl)) {
					titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					subTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				} else {
					titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow_cart, 0);
					subTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow_cart, 0);
				}
			} else {
				titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow_cart, 0);
				subTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow_cart, 0);
			}
		}

		if (promotion1.type == MYPromotion.PromotionType.discount_after_gift && !TextUtils.isEmpty(promotion1.sub_full_diff_money)) { //立减二次促销
			subTitleText.setVisibility(View.VISIBLE);
			subTitleText.setText(promotion1.sub_full_diff_money);
		} else {
			subTitleText.setVisibility(View.GONE);
		}

		if (promotion1.gift_choose_type == 2) { //赠品已选
			if (promotion1.seleted_gift != null && !promotion1.seleted_gift.isEmpty()) { //已选赠品集合
				MYProductInfo gift = promotion1.seleted_gift.get(0);
				giftNameText.setText(gift.name);    // 赠品名称
				if (promotion1.getGiftTotalCount() > 0) {
					giftNumberText.setText("共" + promotion1.getGiftTotalCount() + "件");
					giftNumberText.setVisibility(View.VISIBLE);
				} else {
					giftNumberText.setVisibility(View.GONE);
				}
				chooseGiftButton.setVisibility(View.GONE);
				giftLayout.setVisibility(View.VISIBLE);
			} else {
				giftLayout.setVisibility(View.GONE);
				chooseGiftButton.setVisibility(View.GONE);
			}
		} else if (promotion1.gift_choose_type == 1) { //赠品未选
			// The choose button appears only for a valid promotion with at least one listed gift;
			// the preselected gift area below is decided separately.
			if (promotion1.isPromotionValid()) {
				if (promotion1.gift_lists != null && promotion1.gift_lists.size() > 0) {
					chooseGiftButton.setVisibility(View.VISIBLE);
				} else {
					chooseGiftButton.setVisibility(View.GONE);
				}
			} else {
				chooseGiftButton.setVisibility(View.GONE);
			}
			if (chosenGift != null) {
				giftLayout.setVisibility(View.VISIBLE);
				StringBuilder countbuilder = new StringBuilder();
				// A zero quantity leaves the count text empty rather than showing x0.
				int qualitycount = getGiftQuantity(chosenGift);
				if (qualitycount > 0) {
					countbuilder.append("x").append(qualitycount);
				}
				giftNumberText.setText(countbuilder.toString());
				giftNameText.setText(chosenGift.name);
				// When a gift is preselected, the button offers to re-choose rather than to
				// choose.
				chooseGiftButton.setText(R.string.shopping_cart_rechoose_gift);
			} else {
				giftLayout.setVisibility(View.GONE);
				chooseGiftButton.setText(R.string.shopping_cart_choose_gift);
			}
		} else {
			// Any other gift_choose_type value hides both the gift area and the button.
			giftLayout.setVisibility(View.GONE);
			chooseGiftButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Works out the quantity shown for the preselected gift. For Normal_Gift it is the sum of
	 * item_quantity over the selected rows, capped by the gift's stock. Otherwise it is 1, or 0
	 * when the gift is sold out. A positive gift_max_buy then caps the result. Example: selected
	 * rows of 2 and 3 with stock 4 give 4, and gift_max_buy 3 lowers that to 3.
	 */
	private int getGiftQuantity(MYProductInfo productInfo) {
		int qualitycount = 0;
		if (group.promotion.type == MYPromotion.PromotionType.Normal_Gift) {
			for (MYCartRow cartRow : group.items) {
				if (cartRow.isSelected()) {
					qualitycount += cartRow.item_quantity;
				}
			}
			qualitycount = Math.min(qualitycount, productInfo.getStockQuantity());
		} else {
			qualitycount = productInfo.isSoldOut() ? 0 : 1;
		}
		if (productInfo.gift_max_buy > 0) {
			qualitycount = qualitycount <= productInfo.gift_max_buy ? qualitycount : productInfo.gift_max_buy;
		}
		return qualitycount;
	}
}
