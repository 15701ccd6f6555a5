/*
 * List row for one service order. It shows the order's status, code, time, first product,
 * consumption code and amount, and offers cancel and pay buttons. setData stores the order, and
 * refreshView rebuilds every view from it. The pay button counts down the time left to pay, and
 * PayButton drives that countdown through onTick and onCountDownFinished. Taps on the head or the
 * product open the order details, the pay button starts payment, and cancel and pay are also
 * reported to an optional listener.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.mia.commons.util.UiUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.activity.MYPayActivity;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.model.MYOrderDeliveryInfo;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.util.TimeFormatter;

import java.util.ArrayList;

public class ServiceOrderListItemView extends FrameLayout implements View.OnClickListener, PayButton.OnCountDownListener {
    
	private ServiceOrderInfo mOrderInfo;

	private TextView mOrderStateText;
	private TextView mOrderCodeText;
	private TextView mOrderTimeText;
	private TextView mOrderProductNameText;
	private TextView mConsumptionCodeText;
	private TextView mTotalAmountText;
	
	private View mFistView;
	private View mVirtualCode;
	private View mOrderHead;
	private View mOrderProductContent;
	private View mCancelOrderButton;
	private PayButton mOrderPayButton;
	
	/**
	 * 7,200,000 ms, which is two hours: the window after order_time in which payment is offered.
	 */
	private static final long HOUR = 2 * 60 * 60 * 1000;
	
	private ServiceOrderListItemChangeListener mListener;
	
	public interface ServiceOrderListItemChangeListener{
	    void onCancel(String orderCode);
	    void onPay();
	}

	public ServiceOrderListItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_mia_service_order_list, this);
		findViews();
		setListener();
	}

	private void findViews() {
	    mOrderHead = (View) findViewById(R.id.order_head);
		mOrderStateText = (TextView) findViewById(R.id.item_service_order_state);
		mOrderCodeText = (TextView) findViewById(R.id.item_service_order_code);
		mOrderTimeText = (TextView) findViewById(R.id.item_service_order_time);
		mOrderProductNameText = (TextView) findViewById(R.id.item_service_order_product_name);
		mConsumptionCodeText = (TextView) findViewById(R.id.item_service_order_consumption_code);
		mTotalAmountText = (TextView) findViewById(R.id.item_service_order_total_amount);
		mCancelOrderButton = findViewById(R.id.item_service_order_cancel);
		mOrderPayButton = (PayButton) findViewById(R.id.item_service_order_pay);
		mOrderPayButton.setOnCountDownListener(this);
		mOrderProductContent = findViewById(R.id.item_service_order_product);
		mVirtualCode = findViewById(R.id.item_service_order_virtual);
		mFistView =  findViewById(R.id.item_service_order_list_item_head);
	}
	
	/**
	 * Enabled buttons get white text and disabled ones 30% alpha black, so the text colour always
	 * matches the enabled state.
	 */
	private void setEnableColor(boolean enable) {
		mOrderPayButton.setEnabled(enable);
		
		mOrderPayButton.setTextColor(UiUtils.getColor(enable ? R.color.white : R.color.black_30alpha));
	}

	private void setListener() {
		mOrderPayButton.setOnClickListener(this);
		mCancelOrderButton.setOnClickListener(this);
		mOrderProductContent.setOnClickListener(this);
		mOrderHead.setOnClickListener(this);
	}

	/**
	 * Stops any countdown left from earlier data and resets the button to an enabled "pay now"
	 * state before checking order_time.
	 */
	private void setPayButton() {
		mOrderPayButton.stopCountDown();
		setEnableColor(true);
		mOrderPayButton.setText(R.string.pay_now);
		
		long orderTime = TimeFormatter.parseTime(mOrderInfo.order_time);
		// When order_time does not parse to a positive value, the button stays enabled with no
		// countdown.
		if(orderTime <= 0) {
			return ;
		}
		long escapeTime = System.currentTimeMillis() - orderTime;
		
		// Time left is HOUR minus the time since the order. For example, an order placed 30
		// minutes ago gives 7,200,000 - 1,800,000 = 5,400,000 ms, which starts a 90-minute
		// countdown. An order placed three hours ago gives a negative value, and the button is
		// disabled.
		long time = -escapeTime + HOUR;
		
        // An order time in the future leaves more than HOUR, which also disables the button.
        if(time <= HOUR && time > 0){
        	MYRemainTime remainTime = TimeFormatter.getRemainTime(time);
        	String buttText = ResourceStrings.getString(R.string.remain_minute, remainTime.hour, remainTime.minute, remainTime.second);
        	mOrderPayButton.setText(buttText);
            mOrderPayButton.startCountDownTimer(time);
        }else{
        	setEnableColor(false);
        }
	}
	
	/**
	 * Builds a CheckOutResult with the total price, the super order code, the order time and a
	 * single delivery entry for this order_code, then opens payment as a virtual service.
	 */
	private void startPayActivity() {
	    CheckOutResult result = new CheckOutResult();
	    result.pay_price = this.mOrderInfo.orderAllPayPic;
	    result.superior_code = this.mOrderInfo.super_order_code;
	    result.mOrderCreateTime = this.mOrderInfo.order_time;
	    
	    ArrayList<MYOrderDeliveryInfo> infos = new ArrayList<MYOrderDeliveryInfo>();
	    MYOrderDeliveryInfo info = new MYOrderDeliveryInfo();
	    info.order_code = this.mOrderInfo.order_code;
	    infos.add(info);
	    result.send_with_delivery = infos;
	    
	    ActivityNavigator.startPay(this.getContext(), result,  false, MYPayActivity.PayType.VirtualService);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The head and the product area both open the details for order_code.
		case R.id.order_head:
		case R.id.item_service_order_product:
			ActivityNavigator.openOrderDetail(getContext(), mOrderInfo.order_code);
			break;
		case R.id.item_service_order_cancel:
		    if (mListener!=null) {
		        // Cancel reports super_order_code, not order_code.
		        mListener.onCancel(mOrderInfo.super_order_code);
		    }
			break;
		case R.id.item_service_order_pay:
			// Payment is started before the listener is told.
			startPayActivity();
			if (mListener!=null) {
                mListener.onPay();
            }
			break;
		default:
			break;
		}
	}
	
	public void setItemChangeListener(ServiceOrderListItemChangeListener listener){
	    mListener = listener;
	}

	@Override
	public void onCountDownFinished() {
		mOrderPayButton.setText(R.string.pay_now);
		setEnableColor(false);
	}

	@Override
    public void onTick(MYRemainTime time) {
		String buttText = ResourceStrings.getString(R.string.remain_minute, time.hour, time.minute, time.second);
    	mOrderPayButton.setText(buttText);
    	// Each tick re-enables the button, so it stays usable while time remains.
    	setEnableColor(true);
    }

	/**
	 * Does nothing when no order is bound. isFirstItem shows the list head only above the first
	 * row.
	 */
	public void refreshView(boolean isFirstItem) {
		if (mOrderInfo != null) {
			updateOrderStyle();

			mFistView.setVisibility(isFirstItem ? View.VISIBLE : View.GONE);
			// An empty status_name falls back to the wait-return string.
			mOrderStateText.setText(TextUtils.isEmpty(mOrderInfo.status_name) ? ResourceStrings.getString(R.string.mia_order_wait_return): mOrderInfo.status_name);
			if(mOrderInfo.isShowSuperOrderCode) {
				mOrderCodeText.setText(mOrderInfo.super_order_code);
			} else {
				mOrderCodeText.setText(mOrderInfo.order_code);
			}
			mOrderTimeText.setText(mOrderInfo.order_time);

			// Only the first item is used. When the list is null or empty, the product and
			// virtual-code views are not changed.
			if(mOrderInfo.item_infos != null && mOrderInfo.item_infos.size() > 0) {
				ServiceOrderItem itemInfo = mOrderInfo.item_infos.get(0);
				
				mOrderProductContent.setVisibility(View.VISIBLE);
				mOrderProductNameText.setText(itemInfo.name);
				if(TextUtils.isEmpty(mOrderInfo.virtual_code)) {
					mVirtualCode.setVisibility(View.GONE);
				} else {
					mVirtualCode.setVisibility(View.VISIBLE);
					mConsumptionCodeText.setText(mOrderInfo.virtual_code);
				}

			}
			
			// Paid orders show pay_price and unpaid ones show orderAllPayPic, both in the same
			// resource string.
			if (mOrderInfo.isPay()) {
			    String realPayAmount = ResourceStrings.getString(R.string.real_pay_amount,  "", PriceFormatter.format(mOrderInfo.pay_price));
	            mTotalAmountText.setText(realPayAmount);
            } else {
                String payAmount = ResourceStrings.getString(R.string.real_pay_amount,  "", PriceFormatter.format(mOrderInfo.orderAllPayPic));
	            mTotalAmountText.setText(payAmount);
            }
			

			mCancelOrderButton.setVisibility(mOrderInfo.isShowCancel() ? View.VISIBLE : View.GONE);
			mOrderPayButton.setVisibility(mOrderInfo.isShowPay() ? View.VISIBLE : View.GONE);
			
			// When the pay button is hidden, its countdown is still stopped so a timer from
			// earlier data does not keep ticking.
			if(mOrderInfo.isShowPay()) {
				setPayButton();
			} else {
				mOrderPayButton.stopCountDown();
			}
		}

	}

	private void updateOrderStyle() {
		// Cancelled orders and status "7" get a grey background with white text; every other order
		// gets green with light black text.
		if (mOrderInfo.isCancle() || "7".equals(mOrderInfo.status)) {
			mOrderStateText.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
			mOrderStateText.setTextColor(getContext().getResources().getColor(R.color.white));
		} else {
			mOrderStateText.setBackgroundColor(getContext().getResources().getColor(R.color.green));
			mOrderStateText.setTextColor(getContext().getResources().getColor(R.color.black_light));
		}
	}
	
    public void setData(ServiceOrderInfo data, boolean isFirstItem) {
        this.mOrderInfo = data;
        refreshView(isFirstItem);
    }
}
