/*
 * Receives the cart returned after SelectGiftDialog sends a gift choice. On success with non-null
 * content it records the gift as the dialog's selection and forwards the content to the dialog's
 * choose listener. Code 524 requests a refresh and opens the global mask. Codes 626, 725 and 726
 * show an alert that cannot be cancelled; its confirm button goes through GiftErrorConfirmListener
 * and reports a cart change with null content.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;

final class ChooseGiftCallback extends ApiCallbacks.ResponseCallback<ShoppingCartInfo> {
	
	final SelectGiftDialog dialog;
	final MYProductInfo gift;

	ChooseGiftCallback(final SelectGiftDialog dialog, final MYProductInfo gift) {
		this.dialog = dialog;
		this.gift = gift;
	}
	
	@Override
	public void onSuccess(BaseDTO dto) {
		super.onSuccess(dto);
		ShoppingCartInfoContent cartInfo = ((ShoppingCartInfo) dto).content;
		if (null != cartInfo) {
			// The selection is stored only after the server returns content, so a rejected choice
			// keeps the previously chosen gift on the dialog.
			this.dialog.selectedGift = this.gift;
			if (null != this.dialog.chooseListener) {
				this.dialog.chooseListener.onCartInfoChanged(true, cartInfo);
			}
		}
	}
	
	@Override
	public boolean shouldAlertMessage() {
		return true;
	}
	
	@Override
	public void onAlert(BaseDTO dto) {
		if (null != dto) {
			int code = dto.code;
			String alert = dto.alert;

			if (code == 524) {
				if (null != this.dialog.chooseListener) {
					this.dialog.chooseListener.onRefreshRequested();
				}
				ActivityLauncher.openGlobalMask(this.dialog.context, alert);
			} else if (code == 626
				|| code == 725
				|| code == 726){
				MYAlertDialog alertDialog = new MYAlertDialog(this.dialog.context, R.string.tips);
				alertDialog.setMessage(alert);
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.setCancelable(false);
				alertDialog.setSingleButton(R.string.confirm, new GiftErrorConfirmListener(this));
				alertDialog.show();
			}
		}
	}
	
	/**
	 * Casts the dialog's context to BaseActivity to dismiss the progress loading that the dialog
	 * showed before posting, so the dialog must be built with a BaseActivity.
	 */
	@Override
	public void onStart() {
		super.onStart();
		((BaseActivity) this.dialog.context).dismissProgressLoading();
	}

}
