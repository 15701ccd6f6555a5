package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The express list starts empty rather than null, unless the JSON sets it to null.
 */
public class FreightInsuranceContent extends MYData {

    public String status_name;//运费险 待理赔 已理赔 已退款 等信息
    public String ensure_content;//我们将为货物...
    public String  payments_content;//理赔标准...
    public List<MYExpress_item> express_change_list=new ArrayList<MYExpress_item>();//快递行程
    public String compensation_content;//补偿文案
    public String  rule_url;//规则链接
    /**
     * Defaults to 0 when the key is missing.
     */
    public int is_bind_alipay = 0;

}
