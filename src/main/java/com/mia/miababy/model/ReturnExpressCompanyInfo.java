/*
 * One courier company for a return: its name and id.
 */
package com.mia.miababy.model;

/**
 * 退货物流及其物流公司信息
 */
public class ReturnExpressCompanyInfo extends MYData {
    private static final long serialVersionUID = 1L;
    
    public String express_company_name;
    public String express_company_id;
}
