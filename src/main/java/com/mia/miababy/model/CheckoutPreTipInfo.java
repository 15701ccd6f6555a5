/*
 * Checkout notices: a payer tip, plus the return-protocol text and its detail link.
 */
package com.mia.miababy.model;

public class CheckoutPreTipInfo extends MYData {
    /**
     * 提示
     */
    public String payer_tip;

    /**
     * 退货协议文案
     */
    public String protocol_tip;

    /**
     * 退货协议链接
     */
    public String protocol_detail_link;
}
