/*
 * Carries the invoice description flag, which arrives as a String rather than a boolean.
 */
package com.mia.miababy.model;

/**
 * 是否可以开发票接口itemBySkuIdInvoice接口的inovic_desc类型的对象MYuser的一个类信息的一个内容
 *
 */
public class InvoiceDescriptionContent extends MYData {

    private static final long serialVersionUID = 2556822208894114359L;
    /** 如果为true，同时显示 “不开发票”选择项，如果为false则不显示“不开发票”的选择项 */
    public String show_invoice_desc;

}
