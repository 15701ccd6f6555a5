/*
 * Confirmation view shown after a return request is submitted. setData stores a
 * ServiceOrderRefundDTO, and refreshViews fills in the status, return number, original order
 * number, application time, a fixed description, the first product's name, the paid amount and the
 * reason. Each value is inserted into its own formatted string resource.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.dto.ServiceOrderRefundDTO;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceRefundInfo;
import com.mia.miababy.utils.PriceFormatter;

/**
 * 提交退货申请成功后的视图
 *
 */
public class ServiceOrderApplyReturnSuccessView extends FrameLayout{
    
	private CommonHeader mHeadView;
	private TextView  mReturnStatu;
	private TextView  mReturnCode;
	private TextView  mOrderCode;
	private TextView  mOrderTime;
	private TextView  mReturnDesc;
	private TextView  mProductName;
	private TextView  mPayPic;
	private TextView  mReturnReason;
	private ServiceOrderRefundDTO mData;
	public ServiceOrderApplyReturnSuccessView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_mia_service_order_apply_split,this);
		assignViews();
	}
	
	private void assignViews(){
		mHeadView = (CommonHeader) findViewById(R.id.apply_return_success_head);
		mReturnStatu = (TextView) findViewById(R.id.apply_return_success_statu);
		mReturnCode = (TextView) findViewById(R.id.apply_return_success_code);
		mOrderCode = (TextView) findViewById(R.id.apply_return_success_original_order);
		mOrderTime = (TextView) findViewById(R.id.apply_return_success_time);
		mReturnDesc = (TextView) findViewById(R.id.apply_return_success_desc);
		mProductName = (TextView) findViewById(R.id.apply_return_success_product_name);
		mPayPic = (TextView) findViewById(R.id.apply_return_success_pay_pic);
		mReturnReason = (TextView) findViewById(R.id.apply_return_success_reason);
	}
	
	/**
	 * Expects setData to have stored a non-null DTO. If content, order_info or return_info is
	 * missing, no view is touched and the layout keeps its defaults.
	 */
	private void refreshViews(){
		if (mData.content!=null&&mData.content.order_info!=null&&
				mData.content.return_info!=null) {
			// The status, codes, time and reason come from return_info, while the product and the
			// price come from order_info.
			ServiceRefundInfo return_info = mData.content.return_info;
			ServiceOrderInfo  order_info = mData.content.order_info;
			mReturnStatu.setText(ResourceStrings.getString(R.string.mia_service_order_return_product_statu, return_info.status_name));
			mReturnCode.setText(ResourceStrings.getString(R.string.mia_service_order_return_code, return_info.refund_order));
			mOrderCode.setText(ResourceStrings.getString(R.string.mia_service_order_original_order_code, return_info.original_order));
			mOrderTime.setText(ResourceStrings.getString(R.string.mia_service_apply_return_success_time_tag, return_info.application_time));
			mReturnDesc.setText(ResourceStrings.getString(R.string.mia_service_apply_return_success_desc));
			// Only the first item's name is shown, so an order with several items displays one
			// name; with no items the name row is removed.
			if (order_info.item_infos!=null&&order_info.item_infos.size()>0) {
				mProductName.setVisibility(View.VISIBLE);
				mProductName.setText(order_info.item_infos.get(0).name);
			}else{
				mProductName.setVisibility(View.GONE);
			}
			// pay_price is formatted and converted to text before it is placed in the money
			// resource string.
			mPayPic.setText(ResourceStrings.getString(R.string.mia_service_order_return_product_money, ""+PriceFormatter.format(order_info.pay_price)));
			mReturnReason.setText(ResourceStrings.getString(R.string.mia_service_apply_return_product_reason, return_info.reason));
		}
	}
	
	 public void setData(ServiceOrderRefundDTO data){
		 mData = data;
		 refreshViews();
	 }
	
}
