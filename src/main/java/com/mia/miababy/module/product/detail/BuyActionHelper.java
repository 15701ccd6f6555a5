/*
 * Turns a product-detail buy button press into the matching action. createBuyParams builds a
 * BuyParams from product, groupon, seckill and button data, and handleBuyAction switches on its
 * buyActionType to add to cart, request a checkout of a given type, toggle a reminder, or only
 * call back. Network actions report through CallbackAdapter, which passes request start and
 * returned data to the caller's BuyCallback. Local actions call both BuyCallback methods at once
 * with null data. The caller then passes a checkout response to startCheckout, which maps the same
 * action code to a checkout type and opens the checkout screen; each checkout code handled in one
 * switch has a matching case in the other.
 */
package com.mia.miababy.module.product.detail;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.cache.GrouponCache;
import com.mia.miababy.cache.SecondKillPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.dto.ProductPlusPopularizeGrouponDTO;
import com.mia.miababy.model.CheckoutParams;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.module.order.list.NotificationPromptDialog;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.localreminder.LocalReminder;
import com.mia.miababy.utils.localreminder.ReminderScheduler;

/**
 * Static-only helper with no fields of its own, so no state is kept between calls.
 */
public final class BuyActionHelper {
	/**
	 * Mutable set of inputs for one buy action; the same instance comes back in
	 * BuyCallback.onResult and is later handed to startCheckout.
	 */
	public static final class BuyParams {
		/**
		 * Needed by action 5, which passes it to SecondKillApi.addReminder, and by action 16,
		 * which calls NotificationManagerCompat.from on it, so it must be set for those codes.
		 */
		public Context context;
		/**
		 * 商品
		 */
		public String productId, itemSize, activityId;
		/**
		 * 团购
		 */
		public String grouponId;
		/**
		 * createBuyParams never sets it; callers assign it directly, and it is sent by checkout
		 * codes 1 and 2 and copied into the groupon info in startCheckout.
		 */
		public String sonGrouponId;
		/**
		 * Epoch milliseconds, compared with System.currentTimeMillis when action 16 schedules a
		 * reminder; it stays 0 for cent products and when saleInfo has no groupon info.
		 */
		public long grouponEndTime;
		/**
		 * 秒杀
		 */
		public String promotionId;
		/**
		 * Passed unchanged to SecondKillApi.addReminder when action 5 turns a reminder on.
		 */
		public String secondKillStartTime;
		/**
		 * 其它
		 */
		public int buyActionType;
		/**
		 * Sent as the item count in cart and checkout requests; the short createBuyParams overload
		 * sets it to 1.
		 */
		public int quantity;
		/**
		 * Read only for action 8: true sends a Fresher-type checkout, false a direct checkout with
		 * compel set, and startCheckout reads the same flag to pick the matching type.
		 */
		public boolean isFresher;

		/**
		 * createBuyParams copies buyActionType from this; when it is null the action code defaults
		 * to 0.
		 */
		public ProductBuyButtonInfo buyButtonInfo;

		// 加购、提醒及仅回调的动作不需要进入结算
		public final boolean requiresCheckout() {
            // Returns false only for 5, 0, 16 and 17. For example, code 8 gives true and code 16
            // gives false, and any other code, including 6, 7 and 12, also gives true.
            return buyActionType != 5 &&
                    buyActionType != 0 &&
                    buyActionType != 16 &&
                    buyActionType != 17;
		}

	}

	/**
	 * Receives a buy action's outcome: onPrepare runs first, then onResult with the original
	 * params and the response, which is null for local codes 5, 16 and 17.
	 */
	public interface BuyCallback {
		void onPrepare();
		void onResult(BuyParams params, BaseDTO data);
	}

	/**
	 * Connects an API response callback to a BuyCallback and keeps the params so onResult can
	 * return them; a null callback turns both hooks into no-ops.
	 */
	private static final class CallbackAdapter<T extends BaseDTO> extends ApiCallbacks.ResponseCallback<T> {
		private BuyParams params;
		private BuyCallback callback;

		CallbackAdapter(BuyParams params, BuyCallback callback) {
			this.params = params;
			this.callback = callback;
		}

		/**
		 * Runs when the request starts, so the caller can show progress in onPrepare.
		 */
		@Override
		public final void onStart() {
			if (this.callback != null) {
				this.callback.onPrepare();
			}
		}

		/**
		 * Passes the typed response up as a BaseDTO together with the params the request was built
		 * from.
		 */
		@Override
		public final void onData(T data) {
			if (this.callback != null) {
				this.callback.onResult(this.params, data);
			}
		}
	}

	/**
	 * Switches on buyActionType. A code with no case, such as 10 or 15, does nothing and never
	 * calls the callback. Network cases answer later through CallbackAdapter, and local cases
	 * answer at once through notifyCallback.
	 */
	public static void handleBuyAction(BuyParams params, BuyCallback callback) {
        switch (params.buyActionType) {
            // Turns off the seckill reminder for this product and promotion if one is set, and
            // adds one if not, then reports at once with null data.
            case 5: {
                if (SecondKillApi.hasReminder(params.productId, params.promotionId)) {
                    SecondKillApi.cancelReminder(params.productId, params.promotionId);
                } else {
                    SecondKillApi.addReminder(params.context, params.productId, params.promotionId, params.secondKillStartTime, true);
                }
                notifyCallback(params, callback);
                break;
            }
            // Add to cart; unlike the checkout cases, this request also sends activityId from the
            // sale info.
            case 0: {
                CartApi.CartItemParams param = new CartApi.CartItemParams();
                param.itemId = params.productId;
                param.itemSize = params.itemSize;
                param.quantity = params.quantity;
                param.activityId = params.activityId;
                CartApi.addToCart(param, new CallbackAdapter<>(params, callback));
                break;
            }
            // Checkout request that carries both groupon ids; case 2 builds the same request with
            // the GrouponFree type.
            case 1: {
                CheckoutParams checkoutParams = new CheckoutParams();
                checkoutParams.checkoutType = CheckOutActivity.CheckoutType.GroupOnProduct;
                checkoutParams.grouponID = params.grouponId;
                checkoutParams.sonGrouponID = params.sonGrouponId;
                checkoutParams.itemId = params.productId;
                checkoutParams.itemSize = params.itemSize;
                checkoutParams.quantity = params.quantity;
                CartApi.checkout(checkoutParams, new CallbackAdapter<OrderCheckoutInfo>(params, callback));
                break;
            }
            case 2: {
                CheckoutParams checkoutParams = new CheckoutParams();
                checkoutParams.checkoutType = CheckOutActivity.CheckoutType.GrouponFree;
                checkoutParams.grouponID = params.grouponId;
                checkoutParams.sonGrouponID = params.sonGrouponId;
                checkoutParams.itemId = params.productId;
                checkoutParams.itemSize = params.itemSize;
                checkoutParams.quantity = params.quantity;
                CartApi.checkout(checkoutParams, new CallbackAdapter<OrderCheckoutInfo>(params, callback));
                break;
            }
            // Seckill checkout sends promotionId in place of groupon ids.
            case 3: {
                CheckoutParams checkoutParams = new CheckoutParams();
                checkoutParams.checkoutType = CheckOutActivity.CheckoutType.seckill;
                checkoutParams.promotionId = params.promotionId;
                checkoutParams.itemId = params.productId;
                checkoutParams.itemSize = params.itemSize;
                checkoutParams.quantity = params.quantity;
                CartApi.checkout(checkoutParams, new CallbackAdapter<OrderCheckoutInfo>(params, callback));
                break;
            }
            case 4: {
                CheckoutParams checkoutParams = new CheckoutParams();
                checkoutParams.checkoutType = CheckOutActivity.CheckoutType.mibean;
                checkoutParams.itemId = params.productId;
                checkoutParams.itemSize = params.itemSize;
                checkoutParams.quantity = params.quantity;
                CartApi.checkout(checkoutParams, new CallbackAdapter<OrderCheckoutInfo>(params, callback));
                break;
            }
            // Codes 6 and 7 call setArrivalReminder for the same product, with true and false.
            case 6:
                ProductApi.setArrivalReminder(params.productId, true, new CallbackAdapter<BaseDTO>(params, callback));
                break;
            case 7:
                ProductApi.setArrivalReminder(params.productId, false, new CallbackAdapter<BaseDTO>(params, callback));
                break;
            // Sends grouponId as the only parameter to the open-groupon path and parses the reply
            // as ProductPlusPopularizeGrouponDTO.
            case 12:
                ProductApi.getHostWithParams("/groupon/openPlusFreeOrderGroupon/", ProductPlusPopularizeGrouponDTO.class,
                        new CallbackAdapter<ProductPlusPopularizeGrouponDTO>(params, callback),
                        new BaseApi.ApiParam("grouponId", params.grouponId));
                break;
            // Buy now: a fresher gets a normal checkout of Fresher type, and anyone else gets
            // getDirectCheckout with compel set and no checkoutType assigned.
            case 8: {
                CheckoutParams checkoutParams = new CheckoutParams();
                if (params.isFresher) {
                    checkoutParams.checkoutType = CheckOutActivity.CheckoutType.Fresher;
                    checkoutParams.itemId = params.productId;
                    checkoutParams.itemSize = params.itemSize;
                    checkoutParams.quantity = params.quantity;
                    CartApi.checkout(checkoutParams, new CallbackAdapter<OrderCheckoutInfo>(params, callback));
                } else {
                    checkoutParams.itemId = params.productId;
                    checkoutParams.itemSize = params.itemSize;
                    checkoutParams.quantity = params.quantity;
                    checkoutParams.compel = true;
                    CartApi.getDirectCheckout(checkoutParams, new CallbackAdapter<OrderCheckoutInfo>(params, callback));
                }
                break;
            }
            case 9: {
                CheckoutParams checkoutParams = new CheckoutParams();
                checkoutParams.checkoutType = CheckOutActivity.CheckoutType.Toppick;
                checkoutParams.itemId = params.productId;
                checkoutParams.itemSize = params.itemSize;
                checkoutParams.quantity = params.quantity;
                CartApi.checkout(checkoutParams, new CallbackAdapter<OrderCheckoutInfo>(params, callback));
                break;
            }
            // GrouponApi's flag for this product and groupon decides whether this press cancels
            // the reminder or sets it.
            case 16: {
                if (GrouponApi.isFlagSet(params.productId, params.grouponId)) {
                    GrouponApi.setFlag(params.productId, params.grouponId, false);
                    // Cancelling uses the same productId_grouponId key and the same
                    // groupon-prefixed reminder id that the setting branch stores.
                    GrouponCache.clearGrouponFlag(params.productId + "_" + params.grouponId);
                    ReminderScheduler.cancel("groupon" + params.grouponId);
                    AppUtils.showToast(R.string.second_kill_cancel_reminder_success);
                } else {
                    final Context context = params.context;
                    final String productId = params.productId, grouponId = params.grouponId;
                    final long endTime = params.grouponEndTime;
                    // With notifications off, only a prompt dialog is shown: no flag, no cache
                    // key, no toast, yet notifyCallback still runs below.
                    final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                    if (!notificationManager.areNotificationsEnabled()) {
                        final NotificationPromptDialog dialog = new NotificationPromptDialog(context);
                        dialog.hideTopImage();
                        String notificationStr = context.getResources().getString(R.string.groupon_reminder_notification);
                        dialog.setMessage(notificationStr);
                        dialog.show();
                    } else {
                        GrouponApi.setFlag(productId, grouponId, true);
                        // 缓存本地
                        SecondKillPrefs.addReminderKey(productId + "_" + grouponId);
                        // 如果时间大于5分钟，就创建本地消息
                        if (endTime - System.currentTimeMillis() > 5 * 60 * 1000L) {
                            LocalReminder reminder = new LocalReminder();
                            // This id matches the one the cancel branch passes to
                            // ReminderScheduler.cancel.
                            reminder.id = "groupon" + grouponId;
                            // 提前5分钟发送通知
                            reminder.triggerInMillis = endTime - 5 * 60 * 1000L;
                            reminder.notificationContent = ResourceStrings.getString(R.string.groupon_notification_content);
                            reminder.notificationTitle = "优选闪拼";
                            reminder.notificationIntentUri = "exampleshop://productDetail?id=" + productId;
                            // The trigger task is GrouponApi.PromotionReminder, given the groupon
                            // id under the key promotionId.
                            reminder.triggerTaskClass = GrouponApi.PromotionReminder.class.getName();
                            reminder.addTriggerTaskArgument("promotionId", grouponId);
                            ReminderScheduler.schedule(reminder);
                        }
                        AppUtils.showToast(R.string.second_kill_reminder_success);
                    }
                }
                // Runs on every path of this case, including the path with notifications disabled.
                notifyCallback(params, callback);
                break;
            }
            // Cent groupon checkout sends grouponId but not sonGrouponId.
            case 14: {
                CheckoutParams checkoutParams = new CheckoutParams();
                checkoutParams.checkoutType = CheckOutActivity.CheckoutType.centGroupon;
                checkoutParams.itemId = params.productId;
                checkoutParams.itemSize = params.itemSize;
                checkoutParams.grouponID = params.grouponId;
                checkoutParams.quantity = params.quantity;
                CartApi.checkout(checkoutParams, new CallbackAdapter<OrderCheckoutInfo>(params, callback));
                break;
            }
            case 13: {
                CheckoutParams checkoutParams = new CheckoutParams();
                checkoutParams.checkoutType = CheckOutActivity.CheckoutType.presale;
                checkoutParams.itemId = params.productId;
                checkoutParams.itemSize = params.itemSize;
                checkoutParams.quantity = params.quantity;
                CartApi.checkout(checkoutParams, new CallbackAdapter<OrderCheckoutInfo>(params, callback));
                break;
            }
            // Callback-only action: no request is made, only prepare and result with null data.
            case 17:
                notifyCallback(params, callback);
                break;
        }
	}

	/**
	 * Gives local actions the same callback order as a network round trip, onPrepare then
	 * onResult, but with null data, so callers must accept a null result.
	 */
	private static void notifyCallback(BuyParams params, BuyCallback callback) {
		if (callback != null) {
			callback.onPrepare();
			callback.onResult(params, null);
		}
	}

	/**
	 * Short form: quantity 1 and no button info, so buyActionType becomes 0, which handleBuyAction
	 * treats as add to cart.
	 */
	public static BuyParams createBuyParams(Context context, String productId, String itemSize, MYProductDetailSaleInfo saleInfo) {
		return createBuyParams(context, productId, itemSize, 1, saleInfo, null);
	}

	/**
	 * A null saleInfo leaves every groupon, seckill and activity field null and grouponEndTime at
	 * 0.
	 */
	public static BuyParams createBuyParams(Context context, String productId, String itemSize, int quantity, MYProductDetailSaleInfo saleInfo, ProductBuyButtonInfo buttonInfo) {
		BuyParams params = new BuyParams();
		params.context = context;
		params.productId = productId;
		params.itemSize = itemSize;
		params.quantity = quantity;
		if (saleInfo != null) {
			// Cent products take grouponId from centInfo and keep grouponEndTime at 0, so the
			// 5-minute check in action 16 would see an end time in the past and schedule nothing.
			if (saleInfo.isCentProduct()) {
				params.grouponId = saleInfo.centInfo != null ? saleInfo.centInfo.groupon_id : null;
			} else {
				params.grouponId = saleInfo.grouponInfo != null ? saleInfo.grouponInfo.groupon_id : null;
				params.grouponEndTime = saleInfo.grouponInfo != null ? saleInfo.grouponInfo.groupon_end_time : 0;
			}
			// Seckill fields are read whatever kind of product this is.
			params.promotionId = saleInfo.secondKillInfo != null ? saleInfo.secondKillInfo.promotion_id : null;
			params.secondKillStartTime = saleInfo.secondKillInfo != null ? saleInfo.secondKillInfo.start_time : null;
			if (saleInfo.saleInfo != null) {
				params.activityId = saleInfo.saleInfo.activityId;
			}
		}

		params.buyButtonInfo = buttonInfo;
		// Without button info, the action code falls back to 0, the add-to-cart case.
		params.buyActionType = buttonInfo != null ? buttonInfo.buyActionType : 0;
		return params;
	}

	/**
	 * Called with the OrderCheckoutInfo returned for a checkout code; it changes info.content in
	 * place before handing it to the checkout screen.
	 */
	public static void startCheckout(Activity context, BuyParams params, OrderCheckoutInfo info) {
		// Stays null for codes with no case below, such as 0 or 16, and is then passed to
		// openCheckout as null.
		CheckOutActivity.CheckoutType checkoutType = null;
		int actionType = params.buyActionType;
		switch (actionType) {
			case 1:
				checkoutType = CheckOutActivity.CheckoutType.GroupOnProduct;
				break;
			case 2:
				checkoutType = CheckOutActivity.CheckoutType.GrouponFree;
				break;
			case 3:
				checkoutType = CheckOutActivity.CheckoutType.seckill;
				break;
			case 4:
				checkoutType = CheckOutActivity.CheckoutType.mibean;
				break;
			case 8:
				// Non-fresher buy now maps to Product here; handleBuyAction sent the matching
				// request through getDirectCheckout.
				checkoutType = params.isFresher ? CheckOutActivity.CheckoutType.Fresher : CheckOutActivity.CheckoutType.Product;
				break;
			case 9:
				checkoutType = CheckOutActivity.CheckoutType.Toppick;
				break;
			case 13:
				checkoutType = CheckOutActivity.CheckoutType.presale;
				break;
			case 14:
				checkoutType = CheckOutActivity.CheckoutType.centGroupon;
				break;
		}
		// A null content skips everything, including both analytics events and the screen launch.
		if (info.content != null) {
			// Only code 8 (buy now) is marked as a direct checkout.
			info.content.isDirectCheckout = actionType == 8;
			info.content.mProductID = params.productId;
			info.content.mProductSize = params.itemSize;
			info.content.promotionId = params.promotionId;
			// Groupon info is attached when either id is present; a seckill params object with
			// both ids null leaves content.grouponInfo as it was.
			if (params.grouponId != null || params.sonGrouponId != null) {
				MYGrouponInfo grouponInfo = new MYGrouponInfo();
				grouponInfo.groupon_id = params.grouponId;
				grouponInfo.sonGrouponId = params.sonGrouponId;
				info.content.grouponInfo = grouponInfo;
			}
			// Both events fire just before the checkout screen opens.
			EventTracker.onEventCheckoutClick();
			EventTracker.onEventBuyNowClick(params.productId);
			ActivityLauncher.openCheckout(context, info.content, checkoutType);
		}
	}

}
