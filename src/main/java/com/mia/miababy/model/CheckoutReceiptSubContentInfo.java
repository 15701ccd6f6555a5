package com.mia.miababy.model;

/**
 * 发票详情的子条目
 */
public class CheckoutReceiptSubContentInfo extends MYData {
    /**
     * 0表示个人抬头  1标识抬头
     */
    public int title_type;

    /**
     * 个人抬头
     */
    public String invoice_title_person;

    /**
     * 单位抬头
     */
    public String invoice_title_company;

    /**
     * 用户邮箱
     */
    public String dst_email;

    /**
     * 单位抬头需要显示的纳税人识别号
     */
    public String uniform_social_credit_code;
}
