/*
 * Holds the payment price data for an order and can drop WeChat from its list of payment methods.
 * Each PayMethodDetail maps its own paytype to a method, and the filter checks that result.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.shopping.pay.PayMethodView;

import java.util.ArrayList;
import java.util.Iterator;

public class OrderPayPriceInfoContent extends MYData {
	private static final long serialVersionUID = -494473040555746205L;

	public Double pay_price;
	public boolean baoshui;
	public int from_type;
	public String expire_time;
	public String pay_desc;
	public String pay_wxact_desc;//支付包含营销活动描述
	public String split_info;

    public ArrayList<PayMethodDetail> payinfo;
	public long server_time;
	public long order_time;
	public int pay_countdown_time;

    public ArrayList<PayMethodDetail> getNoWechatList() {
        // Removal goes through the iterator, so the list can shrink during the loop. This edits
        // payinfo itself, so later reads of the field also lack WeChat; a null list comes back as
        // null.
        if (this.payinfo != null && this.payinfo.size() > 0) {
            for (Iterator<PayMethodDetail> iterator = this.payinfo.iterator(); iterator.hasNext();) {
                PayMethodDetail item = iterator.next();
                if (item.getPayMethod() == PayMethodView.PayMethod.WeChat) {
                    iterator.remove();
                }
            }
        }
        return this.payinfo;
    }

}
