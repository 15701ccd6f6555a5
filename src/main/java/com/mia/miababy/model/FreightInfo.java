package com.mia.miababy.model;

/**
 * insure_code is present only after the insurance application succeeds.
 */
public class FreightInfo extends MYData {
	public String freight_insurance_status_name;//状态 新增了 付款失败（已退款）
	public String insure_code; //申请保价成功后才会返回
	public String order_code;

}
