package com.mia.miababy.model;

/**
 * 是否可以开发票接口itemBySkuIdInvoice接口的inovic_desc类型的对象MYuser的一个类信息
 *
 */
public class InvoiceInfo extends MYData {

    /** 发票链接信息，主要是跳转到京东的发票对应的信息 */
    public String invoiceLink;
    /** 发票对应的名称 */
    public String invoiceTitle;

}
