package com.mia.miababy.model;

/**
 * 自定义的发票类的参数格式
 */
public class CheckoutReceiptParams {
    /**
     * 1:不开发票 2:普通发票 3:增票
     */
    public int invoice_type;

    /**
     * 普通发票需要的
     */
    public String dst_email;

    /**
     * 0表示个人抬头  1标识抬头
     */
    public int invoice_title_type;

    /**
     * 个人抬头
     */
    public String invoice_title_person;

    /**
     * 公司抬头的企业名称
     */
    public String invoice_title_company;

    /**
     * 公司抬头的统一社会信用代码（信用卡）
     */
    public String invoice_credit_code;
}
