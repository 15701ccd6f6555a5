/*
 * Holds customer-service routing data: the main and overflow group IDs, a service page address, a
 * membership type and an IM ID.
 */
package com.mia.miababy.model;

public class CustomerServiceInfo extends MYData {
	public String customer_id;
	public String overflow_customer_id;//权益组咨询
	public String customer_service_url;
	public int customer_type;  // 是否是plus会员 1-是,0-否
	public String im_id_app;//IM
}
