/*
 * Row view for one order on the pay result page. It inflates its own layout, and bind fills the
 * order number, delivery text and item count from a delivery record. The order-number wording
 * depends on whether the order has sub-orders, and setBottomLineWidth moves the divider line.
 */
package com.mia.miababy.module.shopping.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYOrderDeliveryInfo;

public class SubOrderInfo extends RelativeLayout {

	Context context;
	private TextView orderNumberView,senderView, productNumberView;
	private View bottomLine;
	MYPayActivity.PayType payType;
	MYOrderDeliveryInfo deliveryInfo;

	public SubOrderInfo(Context context, MYPayActivity.PayType payType) {
		super(context);
		this.context = context;
		this.payType = payType;
		
		// Inflating with this as root attaches the layout's views as children of this
		// RelativeLayout.
		View rootView = LayoutInflater.from(this.context).inflate(R.layout.suborder_info, this);
		orderNumberView = (TextView) rootView.findViewById(R.id.sub_order_number_textView);
		senderView = (TextView) rootView.findViewById(R.id.sender_textView);
		bottomLine = rootView.findViewById(R.id.bottom_line);
		productNumberView = (TextView) rootView.findViewById(R.id.order_product_number_textView);
		// The whole row is clickable through an OrderCodeCopyListener built with this view.
		rootView.setOnClickListener(new OrderCodeCopyListener(this));
	}

	public final void bind(MYOrderDeliveryInfo deliveryInfo, boolean hasSubOrder) {
		// A null record returns early and leaves any earlier binding on screen.
		if (deliveryInfo == null) {
			return;
		}
	    this.deliveryInfo = deliveryInfo;
		String orderCodeName = context.getString(R.string.shopping_pay_supervisor_order_number);
		// Both strings are format patterns that take the order code.
		if (hasSubOrder) {
			orderCodeName = context.getString(R.string.shopping_pay_sub_order_number);
		}
		orderNumberView.setText(String.format(orderCodeName, deliveryInfo.order_code));
		
		if (TextUtils.isEmpty(deliveryInfo.delivery_info)) {
		    senderView.setVisibility(View.GONE);
		} else {
		    senderView.setText(deliveryInfo.delivery_info);
		}
		
		// A count of zero or less hides the count line, so a reused row does not keep a count from
		// an earlier bind.
		if (deliveryInfo.item_count > 0) {
			productNumberView.setVisibility(View.VISIBLE);
			productNumberView.setText(String.format(context.getString(R.string.shopping_pay_sub_order_product_num), deliveryInfo.item_count));	
		} else {
			productNumberView.setVisibility(View.GONE);
		}
	}
	
	public void setBottomLineWidth(int width) {
		// Despite the method name, the value becomes the line's left margin in pixels. The cast
		// needs the line's layout params to be RelativeLayout.LayoutParams.
		LayoutParams param = (LayoutParams) bottomLine.getLayoutParams();
		param.leftMargin = width;
		bottomLine.setLayoutParams(param);
	}

}
