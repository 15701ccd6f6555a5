/*
 * Action button in an order-list row; OrderButtonInfo.type picks its look and its click behaviour.
 * setButtonInfo sets the label, style and click listener. setBottomOrderInfo and
 * setBottomOrderListener supply the order and the list callback that the actions use. A click
 * either opens another screen, shows a confirmation dialog, or sends an order API request through
 * a callback object that carries the order and list callback onward.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.OrderCancelResultDto;
import com.mia.miababy.dto.OrderListAddress;
import com.mia.miababy.model.CheckoutParams;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.OrderButtonInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.HashMap;

public class MiaOrderTextView extends TextView implements android.view.View.OnClickListener {

	private Context context;

	MYOrderInfos bottomOrderInfo;

	OrderInfosHolder.OrderInfosCallback bottomOrderListener;

	private OrderButtonInfo buttonInfo;

	/**
	 * Minimum width and fixed height of the button in pixels, each read once per view from
	 * dimension resources.
	 */
	private final int minHeightPx;
	private final int maxHeightPx;


	public MiaOrderTextView(Context context) {
		this(context, null);
	}

	public MiaOrderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

        this.minHeightPx = UiUtils.getDimensionPixelSize(R.dimen.order_action_button_min_width);
        this.maxHeightPx = UiUtils.getDimensionPixelSize(R.dimen.order_action_button_max_heght);

        setMinWidth(minHeightPx);
        setHeight(maxHeightPx);
	}

	public void setButtonInfo(OrderButtonInfo info) {
		this.buttonInfo = info;

        // A null info returns early, leaving the text, style and listener as they were.
        if (this.buttonInfo == null) {
            return;
        }

        setText(info.name);
		setTextSize(13);
		setStyle(info);
		setGravity(Gravity.CENTER);
		setOnClickListener(this);
	}

	public void setBottomOrderInfo(MYOrderInfos info) {
		this.bottomOrderInfo = info;
	}

	public void setBottomOrderListener(OrderInfosHolder.OrderInfosCallback listener) {
		this.bottomOrderListener = listener;
	}

	private void setStyle(OrderButtonInfo buttonInfo) {
        // Styling reads this.buttonInfo, which setButtonInfo has just set to the same object as
        // the parameter.
        int type = this.buttonInfo.type;
        switch (type) {
            // Type 12 uses the light pay style and is clickable only when is_enable is 1.
            case 12: {
                setBackgroundResource(R.drawable.new_pay_order_action_button_light);
                setTextColor(Color.WHITE);
                setEnabled(buttonInfo.is_enable == 1);
                break;
            }
            // Types 1, 2 and 4 get the grey style; types 5, 6, 7, 8, 9 and 11 get the light one.
            // Any other type keeps whatever background and text colour the view already had.
            case 1:
            case 2:
            case 4:
                setEnabled(true);
                setTextColor(this.context.getResources().getColor(R.color.order_action_button_grey_text_color));
                setBackgroundResource(R.drawable.new_order_action_button_grey);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
                setEnabled(true);
                setTextColor(this.context.getResources().getColorStateList(R.color.order_action_button_light_text_color));
                setBackgroundResource(R.drawable.new_order_action_button_light);
                break;
        }

	}


	@Override
	public void onClick(View v) {
		// Types 12, 1, 2, 5 and 9 do nothing unless both the order and the list callback are set.
		// Types 4, 6, 8 and 11 only need the order.
		switch(buttonInfo.type) {
		    case 12: {
		        if (null == bottomOrderInfo || null == bottomOrderListener) return;

                // The context is cast to BaseActivity to show the progress loading, so this button
                // must live in a BaseActivity.
                if (this.context != null) {
                    ((BaseActivity)this.context).showProgressLoading();
                }
                MYOrderInfos orderInfos = bottomOrderInfo;

                CheckoutParams params = new CheckoutParams();
                params.checkoutType = CheckOutActivity.CheckoutType.presale;

                // For an order with presale info, its superior_code is sent as the tail order
                // code.
                if (orderInfos.presale_order_info != null) {
                    params.tailOrderCode = orderInfos.superior_code;
                }

                // Item id, size and quantity come from the first item of the first sub-order. Both
                // lists must be non-empty when present, since get(0) on an empty list throws.
                if (orderInfos.order_infos != null
                        && orderInfos.order_infos.get(0) != null
                        && orderInfos.order_infos.get(0).itemInfos != null) {
                    MYOrderProductInfo itemInfo = orderInfos.order_infos.get(0).itemInfos.get(0);
                    params.itemId = itemInfo.item_id;
                    params.itemSize = itemInfo.size;
                    params.quantity = itemInfo.quantity;
                }

                // CartCheckoutCallback receives the context and the order to handle the checkout
                // response.
                CartApi.checkout(params, new CartCheckoutCallback(context, orderInfos));
                break;
            }
			case 1: {
				// 修改地址
				if (bottomOrderInfo == null || bottomOrderListener == null)
					return;

				Context context = this.context;
				MYOrderInfos orderInfos = bottomOrderInfo;
				OrderInfosHolder.OrderInfosCallback orderInfosCallback = bottomOrderListener;
				// Tracking is split by payment state and happens before the login check, so the
				// click is counted even when login is then required.
				if (orderInfos.is_paid == 0) {
					EventTracker.onEventOrderListNotPayUpdateAddressClick();
				} else {
					EventTracker.onEventOrderListAlreadyPaidUpdateAddressClick();
				}

				if (!UserSession.isLoggedIn()) {
					ActivityLauncher.openLoginWithoutWeChat(context);
					return;
				}

                String orderCode;
                // A parent order is identified by superior_code under the superior_order_code key.
                // Otherwise orderNumber goes under order_code.
                boolean isFatherOrder  = orderInfos.isShowFatherOrderButton();
                if (isFatherOrder) {
                    orderCode = orderInfos.superior_code;
                } else {
                    orderCode = orderInfos.orderNumber;
                }

				OrderAddressCallback callback = new OrderAddressCallback(orderInfosCallback, orderInfos, context);

				HashMap<String, Object> params = new HashMap<>();
                if (isFatherOrder) {
                    params.put("superior_order_code", orderCode);
                } else {
                    params.put("order_code", orderCode);
                }
				// The server is asked whether the address may be changed. OrderAddressCallback is
				// given the list callback, the order and the context for the response.
				OrderApi.getHost("/order/checkOrderModify/", OrderListAddress.class, callback, params);
			}

			break;
			case 2: {  // 取消订单

	           if(bottomOrderInfo == null || bottomOrderListener == null) return;

               if (this.context != null) {
                   ((BaseActivity)this.context).showProgressLoading();
               }
	            int is_paid = bottomOrderInfo.is_paid;
	            CancelOrderCallback cancelCallback = new CancelOrderCallback(context, bottomOrderInfo, bottomOrderListener);
	            HashMap<String, Object> cancelParams = new HashMap<>();
	            // Cancel reasons are requested with the order's is_paid value sent as isPaid.
	            // CancelOrderCallback gets the context, the order and the list callback for the
	            // response.
	            cancelParams.put("isPaid", is_paid);
	            OrderApi.getHost("/order/cancelReason/", OrderCancelResultDto.class, cancelCallback, cancelParams);
			}
			break;
			case 4: {
				if(bottomOrderInfo != null) {
					EventTracker.onEventOrderListLogisticsClick();
					// Logistics opens by order number and sheet code, with no express info passed.
					ActivityLauncher.openLogistics(context, bottomOrderInfo.orderNumber, bottomOrderInfo.sheet_code, (MYExpress_info) null);
				}
			}
			break;
			case 5: // 确认收货
                if(bottomOrderInfo == null || bottomOrderListener == null) return;
                Context context = this.getContext();
                MYOrderInfos orderInfos = this.bottomOrderInfo;
                OrderInfosHolder.OrderInfosCallback orderInfosCallback = this.bottomOrderListener;
                EventTracker.onEventOrderListReceivedGoodsClick();
                MYAlertDialog dialog = new MYAlertDialog(context, R.string.order_list_received_title);
                dialog.setMessage(R.string.order_list_received_content);
                // Receipt is confirmed only from the dialog's positive button, through
                // ReceivedGoodsClickListener with the order and list callback. The negative button
                // uses DismissClickListener.
                dialog.setPositiveButton(context.getResources().getString(R.string.confirm), new ReceivedGoodsClickListener(orderInfos, orderInfosCallback));
                dialog.setNegativeButton(context.getResources().getString(R.string.cancel), new DismissClickListener());
                dialog.show();

			break;
			case 6: // 评价
                if(bottomOrderInfo != null) {
                    EventTracker.onEventOrderListReputationClick();
                    ActivityLauncher.openNewPublishReputationByCode(this.context, bottomOrderInfo.orderNumber);
				}
			break;
			case 7:
				// The event is tracked on every click, but the group-buy detail opens only when
				// share_groupon_info has a non-empty groupon_son_id.
				EventTracker.onEventOrderGrouponClick();
                if(bottomOrderInfo.share_groupon_info != null && !TextUtils.isEmpty(bottomOrderInfo.share_groupon_info.groupon_son_id)) {
                    ActivityLauncher.openGrouponDetail(this.context, bottomOrderInfo.share_groupon_info.groupon_son_id, true);
				}

			break;
			case 8: // 提醒发货
                if(bottomOrderInfo != null) {
                    // A parent order is reminded by superior_code with true; otherwise by
                    // orderNumber with false.
                    if (bottomOrderInfo.isShowFatherOrderButton()) {
                        OrderActions.remindShip(bottomOrderInfo.superior_code, true);
                    } else {
                        OrderActions.remindShip(bottomOrderInfo.orderNumber, false);
                    }
                }
                break;

			case 9: // 延迟收货
                if (bottomOrderInfo == null || bottomOrderListener == null) {
                    return;
                }
                String title = this.context.getResources().getString(R.string.order_item_receive_dialog_title);
                String message = this.context.getResources().getString(R.string.order_item_receive_dialog_message);
                // The delay dialog has a single confirm button, whose listener is given this view.
                ReceiveDelayClickListener listener = new ReceiveDelayClickListener(this);
                MYAlertDialog delayDialog = new MYAlertDialog(this.context, title);
                delayDialog.setMessage(message);
                delayDialog.setSingleButton(R.string.confirm, listener);
                delayDialog.show();
                break;

			case 11: // 晒图
                // Photo reporting needs toppicProductInfo; its item id and size are passed along
                // with the order number.
                if(bottomOrderInfo != null && bottomOrderInfo.toppicProductInfo != null) {
                    ActivityLauncher.openToppickReport(this.context, bottomOrderInfo.orderNumber, bottomOrderInfo.toppicProductInfo.item_id, bottomOrderInfo.toppicProductInfo.size);
                }
			break;
		}
	}
}
