/*
 * Tap handler for a promotion header's title that picks one destination from the group's
 * promotion, checking in a fixed order. PromotionSubTitleClickListener applies the same rules, so
 * the two must be changed together.
 */
package com.mia.miababy.module.shopping.cart;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.utils.ActivityLauncher;

final class PromotionTitleClickListener implements View.OnClickListener {
	final CartPromotionView owner;

	PromotionTitleClickListener(CartPromotionView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// activity_source 2 is checked first. It opens that source's product list, titled by exten
		// or by title when exten is empty, even for seckilling or Full_Free_Gift.
		if (owner.group.promotion.activity_source == 2) {
			ActivityLauncher.openSuningProductList(owner.context
					, TextUtils.isEmpty(owner.group.promotion.exten) ? owner.group.promotion.title : owner.group.promotion.exten
					, owner.group.promotion.id, null);
			return;
		}
		if (owner.group.promotion.type == MYPromotion.PromotionType.seckilling) {
			return;
		}
		// A promotionUrl wins over the id. A Full_Free_Gift promotion with only an id opens
		// nothing, and an empty id also does nothing.
		if (!TextUtils.isEmpty(owner.group.promotion.promotionUrl)) {
			ActivityLauncher.openUrl(owner.context, owner.group.promotion.promotionUrl);
		} else if (!TextUtils.isEmpty(owner.group.promotion.id)) {
			if (owner.group.promotion.type == MYPromotion.PromotionType.Full_Free_Gift) {
				return;
			}
			// The last argument is 1 for discount-gift promotions and 0 otherwise.
			ActivityLauncher.openGiftProductList(owner.context, owner.group.promotion.id
					, TextUtils.isEmpty(owner.group.promotion.exten) ? owner.group.promotion.title : owner.group.promotion.exten
					, owner.group.promotion.item_id, owner.group.promotion.isDiscountGift() ? 1 : 0);
		}
	}
}
