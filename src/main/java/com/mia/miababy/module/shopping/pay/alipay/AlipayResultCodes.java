package com.mia.miababy.module.shopping.pay.alipay;

import java.util.HashMap;
import java.util.Map;

/**
 * The Alipay SDK's failure result statuses (resultStatus of PayTask.pay) with the message the pay
 * screen shows for each; 9000 (success) and 6001 (cancelled by the user) are handled apart.
 */
public final class AlipayResultCodes {

	public static final Map<String, String> ERROR_MESSAGES = new HashMap<String, String>();

	static {
		ERROR_MESSAGES.put("4000", "订单支付失败");
		ERROR_MESSAGES.put("5000", "重复请求");
		ERROR_MESSAGES.put("6002", "网络连接出错");
		ERROR_MESSAGES.put("6004", "支付结果未知，请查询订单列表中订单的支付状态");
		ERROR_MESSAGES.put("8000", "正在处理中，支付结果未知，请查询订单列表中订单的支付状态");
	}
}
