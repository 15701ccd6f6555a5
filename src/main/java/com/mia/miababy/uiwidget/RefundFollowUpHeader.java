/*
 * Shows the summary header of a refund: status, refundable amount, refund number, original order
 * number and application time. The constructor inflates the layout and looks up the text views.
 * setData stores a RefundInfo and fills each view with a label string followed by the value.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.RefundInfo;
import com.mia.miababy.utils.PriceFormatter;

public class RefundFollowUpHeader extends FrameLayout {

	private TextView mRefundStatic;
	private TextView mRefundMoney;
	private TextView mRefundId;
	private TextView mOrderId;
	private TextView mRefundTime;
	private RefundInfo mRefundInfo;
	
	public RefundFollowUpHeader(Context context) {
		super(context);
		init(context);
	}

	private void findViews(){
		mRefundStatic = (TextView) findViewById(R.id.refund_static);
		mRefundMoney = (TextView) findViewById(R.id.refund_money);
		mRefundId = (TextView) findViewById(R.id.refund_id);
		mOrderId = (TextView) findViewById(R.id.order_id);
		mRefundTime = (TextView) findViewById(R.id.refund_time);
	}
	
	private void init(Context context){
		// The layout must be inflated before findViews runs, or every lookup returns null.
		LayoutInflater.from(context).inflate(R.layout.refund_follow_up_header, this);
		findViews();
	}
	
	private void refreshView(){
		mRefundStatic.setText(getResources().getString(R.string.refund_static) + mRefundInfo.status);
		// The amount line is the refundable label, a "¥" sign, then the formatted money.
		mRefundMoney.setText(getResources().getString(R.string.refundable) + "¥" + PriceFormatter.format(mRefundInfo.money));
		mRefundId.setText(getResources().getString(R.string.refund_id) + mRefundInfo.refund_order);
		mOrderId.setText(getResources().getString(R.string.order_id) + mRefundInfo.original_order);
		mRefundTime.setText(getResources().getString(R.string.refund_time) + mRefundInfo.application_time);
	}
	
	public void setData(RefundInfo refundInfo){
		// Passing null makes refreshView throw when it reads the fields.
		mRefundInfo = refundInfo;
		refreshView();
	}

}
