package com.mia.miababy.model;

/**
 * 更改物流
 */
public class ChangeExpressInfo extends MYData {

    /**
     * 新快递单号
     */
    public String sheet_code;

    /**
     * 新快递公司
     */
    public String express_company;
}
