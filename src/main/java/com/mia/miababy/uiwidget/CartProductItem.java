/*
 * Wraps one cart row. It is not itself a View: it owns a layout inflated once and shared by three
 * holders for amount, product info and tips. setProduct or setGiftProductProduct must run first,
 * because collecting and deleting read mCartRow. Collecting adds the item to favorites and then
 * deletes its row from the cart. Deleting, either directly or after a confirm dialog, posts the
 * cart-delete request. Each successful removal calls the change listener with
 * onProductChange(true, true). The item also serves as the amount holder's zero-amount listener
 * and offers deletion when the count reaches zero.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.adapter.CartItemChangeListener;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequestManager2;
import com.mia.miababy.api.BrandFavoriteApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;
import com.mia.miababy.dto.ShoppingCartNumber;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.utils.ToastUtil;
import com.mia.miababy.viewholder.CartItemAmountHolder;
import com.mia.miababy.viewholder.CartItemProductInfoHolder;
import com.mia.miababy.viewholder.CartItemProductTipInfoHolder;

public class CartProductItem implements BuyAmountView.BuyAmountZeroListener {
	Context mContext;
	
	private CartItemProductInfoHolder cartItemWidgetProductInfoHolder;     //渲染商品相关信息
	CartItemAmountHolder cartItemWidgetAmoutHolder;            //渲染商品的购买数量,以及调整输入框的逻辑判断
	private CartItemProductTipInfoHolder cartItemWidgetProductTipInfoHolder; //渲染商品的提示信息

	MYCartRow mCartRow;
	CartItemChangeListener mListener;
	
	private View mBottomLine;
	
	private View mWholeView;

	public CartProductItem(Context context) {
		mContext = context;
		initView();
	}

	private void initView() {
		// Inflated without a parent; the caller gets the view through getWholeView and attaches
		// it.
		mWholeView = LayoutInflater.from(mContext).inflate(2130903196, null);
		cartItemWidgetAmoutHolder=new CartItemAmountHolder(mWholeView, mContext);
		cartItemWidgetProductInfoHolder=new CartItemProductInfoHolder(mWholeView, mContext);
		cartItemWidgetProductTipInfoHolder=new CartItemProductTipInfoHolder(mWholeView, mContext);
		mBottomLine = mWholeView.findViewById(R.id.bottom_line);
	}
    
	/**
	 *收藏购物车中的单个商品
	 */
	public void collectProduct() {
		// This callback turns off the default error display and reports failures through its own
		// toasts.
		BrandFavoriteApi.favorite(mCartRow.item_id, 0, new ApiCallback<CollectResult>() {

			@Override
			protected boolean needShowError() {
				return false;
			}

			@Override
			public void onNetworkFailure(VolleyError error) {
				showNetworkErrorToast();
			}

			@Override
			public void onRequestError(BaseDTO baseDto) {
				// 错误码 1613 按收藏成功处理
				if (baseDto != null && baseDto.code == 1613) {
					onRequestSuccess(null);
				} else if (baseDto != null && !TextUtils.isEmpty(baseDto.alert)) {
					ToastUtil.show(baseDto.alert);
				} else {
					ToastUtil.show(2131101182);
				}
			}

			@Override
			public void onRequestSuccess(BaseDTO baseDto) {
				// Shows the server message when there is one, otherwise a fixed string. A null
				// baseDto, as on the 1613 path, always takes the fixed string.
				String message = null;
				if (baseDto != null && !TextUtils.isEmpty(message = ((CollectResult) baseDto).getMessage())) {
					ToastUtil.show(message);
				} else {
					ToastUtil.show(2131101183);
				}
				AnalyticsUtil.onEventProductFavorite(true);
				// The row is deleted from the cart only after the favorite succeeds, and the
				// listener is told only when this delete also succeeds.
				ApiRequestManager2.post("http://api.store.example/cart/delete/", ((MYCartRow) mCartRow).id, new ApiCallback<ShoppingCartNumber>() {

					@Override
					protected boolean needShowError() {
						return false;
					}

					@Override
					public void onRequestSuccess(BaseDTO baseDto) {
						super.onRequestSuccess(baseDto);

						if (mListener != null){
							mListener.onProductChange(true, true);
						}
					}
				});
			}
		});
	}
	
	/**
	 * 删除商品
	 */
	public void deleteProduct(boolean showDialog) {
		
		// With showDialog false, the delete request is sent at once.
		if (showDialog) {
			final MYAlertDialog dialog = new MYAlertDialog(mContext, 2131101277);
			dialog.setMessage(2131100081);
			dialog.setPositiveButton(mContext.getString(2131100029), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					deleteProductFromCart();
				}
			});
			dialog.setNegativeButton(mContext.getString(2131099884), null);
			dialog.show();
		}else {
			deleteProductFromCart();
		}
    }
	
	final void deleteProductFromCart() {
		ApiRequestManager2.post("http://api.store.example/cart/delete/", ((MYCartRow) mCartRow).id, new ApiCallback<ShoppingCartNumber>() {

			@Override
			public void onRequestSuccess(BaseDTO baseDto) {
				super.onRequestSuccess(baseDto);

				if (mListener != null) {
					mListener.onProductChange(true, true);
				}
				
				// Analytics is logged only on success, after the listener has been notified.
				AnalyticsUtil.onEventProductDeleteClick(mCartRow.item_id);
			}

			@Override
			public void onRequestError(BaseDTO baseDto) {
				if (baseDto != null) {
					String alert = baseDto.alert;
					// Error 524 tells the listener to open its global-mark screen and shows the
					// server alert as a cart alert. Other errors show the alert as a toast, or a
					// fixed fallback string when the alert is empty or baseDto is null.
					if (baseDto.code == 524) {
						if (mListener != null) {
							mListener.onGotoGlobalMarkActivity();
						}
						ActivityNavigator.showCartAlert(mContext, baseDto.alert);
					} else if (!TextUtils.isEmpty(alert)) {
						ToastUtil.show(alert);
					} else {
						ToastUtil.show(2131100080);
					}
				} else {
					ToastUtil.show(2131100080);
				}
			}

			@Override
			public boolean skipWaitingPage() {
				return true;
			}

		});
	}
	
    public View getWholeView() {
		return mWholeView;
	}

	@Override
	public void onBuyAmountZero() {
		// Shows the same confirm dialog as deleteProduct. The dismiss listener runs whenever the
		// dialog closes, including through the dismiss call in the confirm handler, and asks the
		// amount holder to reset its amount.
		final MYAlertDialog dialog = new MYAlertDialog(mContext, 2131101277);
		dialog.setMessage(2131100081);
		dialog.setPositiveButton(mContext.getString(2131100029), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				deleteProductFromCart();
			}
		});
		dialog.setNegativeButton(mContext.getString(2131099884), null);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
				cartItemWidgetAmoutHolder.resetAmount();
			}
		});
		dialog.show();
	}
	
	public void setBottomLineLeftLength(int length){
		// Converts the dp length to pixels and writes it into leftMargin on the existing params
		// object.
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) mBottomLine.getLayoutParams();
		params.leftMargin=UiUtils.dpToPx(length);
	}
	
	/**
	 * Besides storing the listener, passes it to the amount and info holders and registers this
	 * item as the amount holder's zero-amount listener.
	 */
	public void setCartProductItemChangeListener(CartItemChangeListener cartProductItemListener){
		mListener=cartProductItemListener;
		cartItemWidgetAmoutHolder.setChangeListener(cartProductItemListener);
		cartItemWidgetAmoutHolder.setBuyAmountZeroListener(this);
		cartItemWidgetProductInfoHolder.setChangeListener(cartProductItemListener);
	
	}
	
	/**
	 * Binds the row to all three holders; only the amount holder receives the promotion.
	 */
	public void setProduct(MYCartRow cartRow, MYPromotion promotion) {
		this.mCartRow=cartRow;
		cartItemWidgetAmoutHolder.bindProduct(cartRow, promotion);
		cartItemWidgetProductInfoHolder.bindProduct(cartRow);
		cartItemWidgetProductTipInfoHolder.bindProduct(cartRow);
	}
	
	public void setGiftProductProduct(MYCartRow cartRow) {
		this.mCartRow=cartRow;
		// For gift rows the amount holder is bound without the row itself.
		cartItemWidgetAmoutHolder.bindGiftProduct();
		cartItemWidgetProductInfoHolder.bindGiftProduct(cartRow);
		cartItemWidgetProductTipInfoHolder.bindGiftProduct(cartRow);
		
	}
	
	/**
	 * 显示/隐藏底栏
	 * 
	 * @param visibility   View.VISIBLE,View.GONE
	 */
	public void showBottomLine(int visibility) {
		mBottomLine.setVisibility(visibility);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBottomLine.getLayoutParams();
		// VISIBLE and GONE use different top-margin dimensions. INVISIBLE or any other value
		// leaves the margins as they were, although the params are still reapplied.
		if (visibility == View.VISIBLE) {
			params.setMargins(0, mContext.getResources().getDimensionPixelSize(2131230966), 0, 0);
		} else if (visibility == View.GONE) {
			params.setMargins(0, mContext.getResources().getDimensionPixelSize(2131230915), 0, 0);
			
		}
		mBottomLine.setLayoutParams(params);
	}
	
	
}
