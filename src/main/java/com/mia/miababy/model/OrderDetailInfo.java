/*
 * Holds the order detail response and answers a few display questions from it: whether bottom
 * buttons, a customer-service entry or a notice area apply, and what the order code is. Each check
 * guards against nulls, so a partly filled response gives false or an empty string instead of
 * throwing.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class OrderDetailInfo extends MYData {
	private static final long serialVersionUID = -2309809964864268884L;
	public MYOrder order_info;
	public String customer_service_url;
	public String im_id_app;
	public FreightInsuranceInfo freight_insurance;
	public String customer_id;
	public String invoice_title;
	public MiBeanInfoAndNotice mibean;
	public String delivery_information;
	public int customer_type;
	public String logistics_instructions;
	public String overflow_customer_id;
	public String pre_education;
	public ArrayList<MYOrderLogisticsInfo> express_simple_info;
	public InvoiceInfo invoiceInfo;

	public class MiBeanInfoAndNotice extends MYData{
		public String mibean_content;
		public String sale_word;
	}

	public boolean isShowBottomButton(){
		// False when order_info is null, when its button list is null, or when that list is empty.
		return this.order_info != null && this.order_info.buttonInfos != null && !this.order_info.buttonInfos.isEmpty();
	}

	public boolean isShowCustomer() {
		return !TextUtils.isEmpty(customer_service_url);
	}

	public String getOrderCode(){
		return this.order_info != null ? this.order_info.order_code : "";
	}

	public boolean isHaveNotice() {
		// True if any one of the three is present; mibean only has to be non-null, and its text
		// fields may still be empty.
		return mibean != null || !TextUtils.isEmpty(logistics_instructions) || !TextUtils.isEmpty(invoice_title);
	}
}
