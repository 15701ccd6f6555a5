/*
 * After-sales record for a refund, return or exchange. It holds status texts, amounts, express and
 * return change lists, certificates, items, schedule and refund detail. Three predicates derive
 * display state from lock_info and the status_name text.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class MYOrderStatusInfo extends MYData {

	private static final long serialVersionUID = 9181010769692509927L;
	public String order_code;
	
	public String return_id;
	
	public String return_type; //退款类型：refund退款  return退货   exchange换货

	public String return_type_name;
	
	public String status_name;

	public String schedule_tip;

	public int status;

    public String insure_code;
	
	public String desp_reason;
	
	/**
	 * Boxed, so it is null when the JSON omits it.
	 */
	public Long return_quantity;
	
	public String express_company;
	
	public String change_sheet_code;
	
	public String change_order_code;

	public String sheet_code;

	public String reason;
	
	public String return_money;

    public FreightInsuranceInfo freight_insurance;
	
	public int is_show_change;

	public String return_money_str;
	
	public int location; // 1:用户 2:客服
	
	public String notice;
	
	public String created;
	
	public String current_pre_notice;

	public String current_end_notice;

	public MYReturnLockInfo lock_info; //判断是否冻结
	
	public int can_cancel; // 是否可以取消售后  1:可以  0:不可以

	public String fail_reason;
	
	public List<MYExpress_item> express_change_list;	

	public ArrayList<MYExpress_item> returns_change_list;

    public ArrayList<RefundApplyPicInfo> certificates;
	
	public List<MYOrderProductInfo> item_infos;

    public int is_show_bind_alipay;

    public int is_bind_alipay;

	public String bind_alipay_words;

	public long current_time;

    public ReturnCurrentStatus return_current_status; // 快递悟空寄件状态
	
	public ReturnAddress return_address; // 寄件地址

	public ArrayList<ReturnStatusSchedule> return_status_schedule;

	public RefundDetail refund_detail;

	public ChangeExpressInfo change_express;

    public int display_urge_refund;

	public int display_fill_sheet;
	
	/**
	 * A null lock_info means not locked; otherwise the result comes from lock_info.isLock().
	 */
	public boolean isLock(){
		return lock_info != null && lock_info.isLock();
	}
	
	/**
	 * True when locked, or when status_name exactly matches either literal; a null status_name
	 * matches neither.
	 */
	public boolean isRed() {
		if(isLock() || "已取消".equalsIgnoreCase(status_name) || "冻结中".equalsIgnoreCase(status_name)) {
			return true;
		}
		
		return false;
	}

	/**
	 * return_type matches "refund" in any letter case, but status_name must match its literal
	 * exactly.
	 */
	public boolean isRefundTypeAndInProcess() {
		return "refund".equalsIgnoreCase(return_type) && "处理中".equals(status_name);
	}
	
}
