/*
 * List row for one refund. setData stores a ServiceOrderRefundInfo, and refreshViews fills in the
 * status, refund number, application date, product name and consumption code. A tap on the row's
 * root view opens the details of the original order.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.ServiceOrderRefundInfo;
import com.mia.miababy.util.ActivityNavigator;

public class ServiceOrderRefundListItemView extends FrameLayout implements View.OnClickListener {
    
	private ServiceOrderRefundInfo mRefundInfo;
	private TextView mOrderStateText;
	private TextView mOrderCodeText;
	private TextView mOrderTimeText;
	private TextView mOrderProductNameText;
	private TextView mConsumptionCodeText;
	private TextView mRefundCode;
	
	private View mOrderHead;
	private View mOrderProductContent;
	private View mBottomView;
	private View mRootView;

	public ServiceOrderRefundListItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_mia_service_refund_list, this);
		findViews();
		setListener();
	}
	private void findViews() {
	    mOrderHead = findViewById(R.id.order_head);
		mOrderStateText = (TextView) findViewById(R.id.item_service_order_state);
		mOrderCodeText = (TextView) findViewById(R.id.item_service_order_code);
		mOrderTimeText = (TextView) findViewById(R.id.item_service_order_time);
		mOrderProductNameText = (TextView) findViewById(R.id.item_service_order_product_name);
		mConsumptionCodeText = (TextView) findViewById(R.id.item_service_order_consumption_code);
		mBottomView = findViewById(R.id.item_service_order_bottom);
		mOrderProductContent = findViewById(R.id.item_service_order_product);
		mRefundCode = (TextView) findViewById(R.id.item_service_order_refund_code);
		mRootView = findViewById(R.id.item_service_order_frist_view);
		mRootView.setOnClickListener(this);
	}
	
	private void setListener() {
	    
	}
	/**
	 * Runs only when mRefundCode was found in the layout. The bound refund info must be non-null.
	 */
	private void refreshViews(){
		if (mRefundCode!=null) {
			mOrderStateText.setText(mRefundInfo.status_name);
    		// The refund-code label is fixed text from a resource; the refund number itself goes
    		// into mOrderCodeText.
    		mRefundCode.setText(ResourceStrings.getString(R.string.mia_service_order_code_tag_refund));
    		mOrderCodeText.setText(mRefundInfo.refund_order);
    		String time = mRefundInfo.application_time;
    		if (!TextUtils.isEmpty(time)) {
    			// Only the part before the first space is shown, so a date followed by a time
    			// shows just the date; text with no space is shown whole.
    			String[] times = time.split(" ");
    			mOrderTimeText.setText(times[0]);
    		}
    		mOrderProductNameText.setText(mRefundInfo.name);
    		mConsumptionCodeText.setText(mRefundInfo.virtual_code);
		}
	}
	@Override
	public void onClick(View v) {
	    //refund_order 为退单编号，original_order 为原订单编号
	    ActivityNavigator.openOrderDetail(getContext(),mRefundInfo.original_order);
	}
	
	public void setData(ServiceOrderRefundInfo data){
		this.mRefundInfo = data;
		refreshViews();
	}
	
}
