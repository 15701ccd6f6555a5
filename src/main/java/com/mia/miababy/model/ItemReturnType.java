package com.mia.miababy.model;

import java.util.ArrayList;

/**
 *     itemreturninfo.type = change 表示换货申请 refund 仅退款 return 退货申请
 *     itemreturninfo.is_support=0 表示该商品不可退货
 */
public class ItemReturnType extends MYData {
	/**
	 * Holds "refund", "change" or "return", as the class comment gives.
	 */
	public String type;
	public String notice;
	public String type_name; //推荐类型名称
	public int is_support;

	public ArrayList<ReturnReasonInfo> return_reason;

	/**
	 * Only "change" gives 换货. "refund", "return", any other value and null all give 退款.
	 */
	public String getTypeReason(){
		if("refund".equals(type))
			return "退款";
		else if("change".equals(type)){
			return "换货";
		}else
 			return "退款";
	}
}
