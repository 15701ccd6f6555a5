package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.OrderAddressModel;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.OrderButtonInfo;

/**
 * Footer row of an order in the order list: the item count and amount paid, then one action button
 * per show_button_info entry (the pay button counts down the time left to pay).
 */
public final class OrderInfosHolder {

	/** What the footer's actions tell the list they did to an order. */
	public interface OrderInfosCallback {
		void onOrderCancelled(MYOrderInfos orderInfos);

		/** status 5: goods received; 9: delivery delayed. */
		void onOrderStatusChanged(MYOrderInfos orderInfos, int status);

		void onAddressSelected(String orderCode, boolean isFatherOrder, OrderAddressModel address);

		/** After an alert about the order was confirmed. */
		void onConfirmDismissed();
	}

	public interface OnInfoPickedListener {
	}

	private Activity activity;
	private LinearLayout view;
	private TextView summaryText;
	private LinearLayout buttonLayout;
	private MYOrderInfos orderInfos;
	private OrderInfosCallback callback;

	public OrderInfosHolder(Activity activity) {
		this.activity = activity;
		int padding = UiUtils.dpToPx(10.0F);
		view = new LinearLayout(activity);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setPadding(padding, padding, padding, padding);
		summaryText = new TextView(activity);
		summaryText.setGravity(Gravity.RIGHT);
		view.addView(summaryText);
		buttonLayout = new LinearLayout(activity);
		buttonLayout.setGravity(Gravity.RIGHT);
		buttonLayout.setPadding(0, padding, 0, 0);
		view.addView(buttonLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public View getView() {
		return view;
	}

	public void bindData(Object data) {
		orderInfos = (MYOrderInfos) data;
		summaryText.setText("共" + orderInfos.order_item_num + "件商品 实付：¥" + orderInfos.pay_all_price);
		buttonLayout.removeAllViews();
		if (orderInfos.buttonInfos == null) {
			buttonLayout.setVisibility(View.GONE);
			return;
		}
		buttonLayout.setVisibility(orderInfos.buttonInfos.isEmpty() ? View.GONE : View.VISIBLE);
		for (OrderButtonInfo info : orderInfos.buttonInfos) {
			View button;
			if (info.isPayButton()) {
				MiaOrderPayTextView payButton = new MiaOrderPayTextView(activity);
				payButton.setButtonInfo(info);
				payButton.setBottomOrderInfo(orderInfos);
				payButton.setBottomOrderListener(callback);
				button = payButton;
			} else {
				MiaOrderTextView textButton = new MiaOrderTextView(activity);
				textButton.setButtonInfo(info);
				textButton.setBottomOrderInfo(orderInfos);
				textButton.setBottomOrderListener(callback);
				button = textButton;
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = UiUtils.dpToPx(10.0F);
			buttonLayout.addView(button, params);
		}
	}

	public void setCallback(OrderInfosCallback callback) {
		this.callback = callback;
		for (int i = 0; i < buttonLayout.getChildCount(); i++) {
			View button = buttonLayout.getChildAt(i);
			if (button instanceof MiaOrderTextView) {
				((MiaOrderTextView) button).setBottomOrderListener(callback);
			} else {
				((MiaOrderPayTextView) button).setBottomOrderListener(callback);
			}
		}
	}
}
