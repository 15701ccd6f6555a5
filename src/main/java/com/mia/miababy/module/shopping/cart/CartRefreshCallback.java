/*
 * Handles the cart response for a request issued from CartChangeCouponDialog and passes new cart
 * content to the dialog's listener on success. Alerts are dispatched by code: 524 asks the
 * listener to refresh and opens the global mask with the alert text. Codes 621, 624, 625 and 723
 * show a confirm dialog that cannot be cancelled, and its button reports a cart change through
 * CartAlertConfirmListener. Other codes get no handling here.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;

final class CartRefreshCallback extends ApiCallbacks.ResponseCallback<ShoppingCartInfo> {
	
	final CartChangeCouponDialog owner;

	CartRefreshCallback(final CartChangeCouponDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(BaseDTO dto) {
		super.onSuccess(dto);
		// The listener is notified only when the response, its content and the listener are all
		// non-null, so an empty body leaves the cart as it was.
		if (null != dto) {
			ShoppingCartInfoContent cartInfo = ((ShoppingCartInfo) dto).content;
			if (null != cartInfo && null != owner.listener) {
				owner.listener.onCartInfoChanged(true, cartInfo);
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
				if (null != owner.listener) {
					owner.listener.onRefreshRequested();
				}
				ActivityLauncher.openGlobalMask(owner.context, alert);
			} else if (code == 621
				|| code == 624
				|| code == 625
				|| code == 723){
				showConfirmDialog(alert, R.string.confirm, new CartAlertConfirmListener(this));
			}
		}
	}
	
	/*
	 * 需要重新setCartInfo的弹框统一用这个方法
	 */
	private void showConfirmDialog(String message, int rightButtonTitleId,
			DialogInterface.OnClickListener confirmListener) {
		
		MYAlertDialog dialog = new MYAlertDialog(owner.context, R.string.tips);
		
		dialog.setMessage(message);
		// Neither an outside touch nor back can close the dialog, so the user can only leave
		// through the button, which always makes the cart listener fire.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		
		dialog.setSingleButton(rightButtonTitleId, confirmListener);
		
		dialog.show();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		((BaseActivity) owner.context).dismissProgressLoading();
	}

}
