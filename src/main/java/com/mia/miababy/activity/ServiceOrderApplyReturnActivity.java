/*
 * Lets a user request a return for a service order. onCreate reads the order code and loads the
 * apply data, then showApplyData adds one product view per item and one selectable view per return
 * reason. Each reason toggle calls onReasonItemChange, which joins the selected reason names and
 * makes the submit button usable only when at least one is chosen. Submitting posts the order code
 * with the joined reasons, and showReturnSuccess then replaces the form with the refund result.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.ServiceOrderApplyReturnDTO;
import com.mia.miababy.dto.ServiceOrderRefundDTO;
import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.model.ServiceOrderReturnResean;
import com.mia.miababy.model.ServiceSubmitReturnInfo;
import com.mia.miababy.uiwidget.ServiceOrderApplyReturnProductItemView;
import com.mia.miababy.uiwidget.ServiceOrderApplyReturnReasonsItemView;
import com.mia.miababy.uiwidget.ServiceOrderApplyReturnSuccessView;

import java.util.HashMap;
import java.util.Map;

public class ServiceOrderApplyReturnActivity extends BaseActivity implements View.OnClickListener, ServiceOrderApplyReturnReasonsItemView.ReasonsImteViewChangeListener{

	private String orderCode;
	CommonHeader returnHeader;
	PageLoadingView loadingView;
	private View contentView;
	LinearLayout returnContainer;
	TextView submitButton;
	private LinearLayout productContainer;
	private LinearLayout reasonContainer;
	private ServiceOrderApplyReturnDTO applyData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_order_apply_return_activity);

		orderCode = this.getIntent().getStringExtra("orderCode");

		returnHeader = (CommonHeader) this.findViewById(R.id.header);
		loadingView = (PageLoadingView) this.findViewById(R.id.applyReturnLoadingView);
		contentView = this.findViewById(R.id.detailContainer);
		loadingView.setContentView(contentView);

		returnContainer = (LinearLayout) this.findViewById(R.id.returnContainer);
		submitButton = (TextView) this.findViewById(R.id.submitButton);
		productContainer = (LinearLayout) this.findViewById(R.id.productContainer);
		reasonContainer = (LinearLayout) this.findViewById(R.id.reasonContainer);
		this.initHeader();
		submitButton.setOnClickListener(this);
		// Here the selected state means disabled. onClick submits only when the button is not
		// selected, and onReasonItemChange selects it whenever no reason is chosen.
		submitButton.setSelected(true); // 初始为不可点击状态
		loadingView.showLoading();
		this.loadApplyData();
	}

	private void loadApplyData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("order_code", orderCode);
		ReturnProductApi.request("http://api.shop.example/v_order/apply_return/", ServiceOrderApplyReturnDTO.class, new ReturnApplyCallback(this), params);
	}

	@Override
	public final void initHeader() {
		returnHeader.getTitleTextView().setText(getString(R.string.service_order_apply_return_title));
	}

	public final void showApplyData(ServiceOrderApplyReturnDTO applyData) {
		// Kept because recordChannel later reads the reasons' selection flags from this same
		// object.
		this.applyData = applyData;
		// Content is shown before validation, so a response without items still replaces the
		// spinner.
		loadingView.showContent();
		if (applyData.content == null || applyData.content.item_infos == null) {
			return;
		}
		for (ServiceOrderItem item : applyData.content.item_infos) {
			// Copies the order-level pay price into each item so its product view can show it.
			item.orderPayPic = applyData.content.pay_price;
			ServiceOrderApplyReturnProductItemView productView = new ServiceOrderApplyReturnProductItemView(this);
			productView.setData(item);
			productContainer.addView(productView);
		}

		for (ServiceOrderReturnResean reason : applyData.content.reason) {
			ServiceOrderApplyReturnReasonsItemView reasonsItemView = new ServiceOrderApplyReturnReasonsItemView(this);
			reasonsItemView.setData(reason);
			// Each reason view reports toggles back to onReasonItemChange.
			reasonsItemView.setOnChangeListener(this);
			reasonContainer.addView(reasonsItemView);
		}
	}

	// 提交成功后替换为退款结果页
	static void showReturnSuccess(ServiceOrderApplyReturnActivity activity, ServiceOrderRefundDTO refund) {
		ServiceOrderApplyReturnSuccessView successView = new ServiceOrderApplyReturnSuccessView(activity);
		successView.setData(refund);
		activity.returnContainer.removeAllViews();
		activity.returnContainer.addView(successView);
		activity.submitButton.setVisibility(View.GONE);
		activity.returnHeader.getTitleTextView().setText(activity.getString(R.string.service_order_apply_return_success));
	}

	@Override
	public void onClick(View v) {
		// Proceeds only when at least one reason is selected, because the button stays selected
		// (disabled) while the joined reason string is empty.
		if (!submitButton.isSelected()) {
			ServiceSubmitReturnInfo returnInfo = new ServiceSubmitReturnInfo();
			returnInfo.reason = this.recordChannel();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("order_code", orderCode);
			params.put("return_info", returnInfo);
			ReturnProductApi.request("http://api.shop.example/v_order/submit_apply_return/", ServiceOrderRefundDTO.class, new ReturnSubmitCallback(this), params);
		}
	}

	@Override
	public void onReasonItemChange() {
		String reason = this.recordChannel();
		submitButton.setSelected(TextUtils.isEmpty(reason));
	}

	/**
	 * Joins the selected reasons' names with commas in list order. Selecting A and C out of A, B
	 * and C gives "A,C"; no selection, or no reasons at all, gives an empty string.
	 */
	private String recordChannel() {
		StringBuilder reasonStringBuilder = new StringBuilder();
		int selectedNum = 0;
		
		if (applyData.content != null && applyData.content.reason != null && !applyData.content.reason.isEmpty()) {
			for (int i = 0;i < applyData.content.reason.size();i++) {
				ServiceOrderReturnResean reason = applyData.content.reason.get(i);
				if (reason.isSelected) {
					selectedNum++;
					// The comma goes before every name except the first, so there is never a
					// leading or trailing separator.
					if (selectedNum > 1) {
						reasonStringBuilder.append(",");
					}
					reasonStringBuilder.append(reason.reason_name);
				}
			}
		}
		return reasonStringBuilder.toString();
	}
}
