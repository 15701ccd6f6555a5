/*
 * Opens the gift selection dialog for the owner's promotion group. It passes in the currently
 * preselected gift and the owner's action listener.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

final class ChooseGiftClickListener implements View.OnClickListener {
	final CartPromotionView owner;

	ChooseGiftClickListener(CartPromotionView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		SelectGiftDialog dlg = new SelectGiftDialog(owner.context);
		dlg.bind(owner.group, owner.chosenGift, 1);
		dlg.setChooseListener(owner.listener);
		dlg.show();
	}
}
