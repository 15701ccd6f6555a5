/*
 * Invoice settings at checkout, with nullable Boolean flags that two methods read.
 */
package com.mia.miababy.model;

/**
 * 发票信息类
 */
public class CheckoutInvoiceInfo extends MYData {
    /**
     * 是否能开发票 1表示可以 0表示不可以
     */
    public Boolean may_invoice;

    /**
     * 发票描述
     */
    public Boolean show_invoice_desc;

    /**
     * 发票抬头
     */
    public String invoiceTitle;

    /**
     * A null value gives false, so a missing may_invoice hides the invoice option without failing
     * on unboxing.
     */
    public boolean showInvoice() {
        return may_invoice != null && may_invoice;
    }

    public boolean showInvoiceDescription() {
        return show_invoice_desc != null && show_invoice_desc;
    }
}
