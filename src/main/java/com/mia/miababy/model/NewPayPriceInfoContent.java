/*
 * Carries the payment page data: available pay methods, order and server times, price, countdown,
 * bonded-goods flag and split-order text. getNoWechatList filters WeChat entries out of payinfo by
 * asking each entry's getPayMethod.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.shopping.pay.newpay.NewPayMethodView;

import java.util.ArrayList;
import java.util.Iterator;

public class NewPayPriceInfoContent extends MYData {

    private static final long serialVersionUID = -494473040555746205L;

    /**
     * "is_default_alipay":0//ios默认支付宝
     * "pay_wxact_desc":微信分享信息文案
     */
    public ArrayList<NewPayMethodDetail> payinfo;
    public String expire_time;
    public long order_time;
    public long server_time;//当前时间
    /**
     * 支付成功后的，url, 可能为空
     */
    public String pay_success_url;
    /**
     * 支付金额描述，随机立减文案
     */
    public String pay_desc;
    public Double pay_price;
    public String pay_wxact_desc;
    /**
     * 是否支付宝拉起状态
     */
    public int is_default_alipay;

    /**
     * 支付倒计时
     * 单位:秒
     */
    public int pay_countdown_time;

    /*
        是否是保税商品
     */
    public boolean baoshui;
    /**
     * 要展示到支付界面上的即时拆单信息
     */
    public String split_info;

    /*
       区分SEB和INT，=1为SEB
     */
    public String seType;

    /**
     * 商品分配模式
     * 0:未设置; 1:无缝切换; 2:即时分配; 3:预先分配
     */
    public int from_type;

    public ArrayList<NewPayMethodDetail> getNoWechatList() {
        if (payinfo != null && payinfo.size() > 0) {
            // Removal goes through the iterator, which avoids the ConcurrentModificationException
            // that calling list.remove inside a for-each loop would raise.
            Iterator<NewPayMethodDetail> payMethodDetailIterator = payinfo.iterator();
            while (payMethodDetailIterator.hasNext()) {
                NewPayMethodDetail next = payMethodDetailIterator.next();
                if (next.getPayMethod() == NewPayMethodView.NewPayMethod.WeChat) {
                    // This changes payinfo itself, so the WeChat entries are gone for every later
                    // reader. For example, [WeChat, AliPayApp] becomes [AliPayApp].
                    payMethodDetailIterator.remove();
                }
            }
        }
        // Returns the same list object, or payinfo unchanged when it is null or empty.
        return payinfo;
    }
}
