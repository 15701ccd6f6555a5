/*
 * The red packet block at checkout: a flag for showing the module, the id, text and note of the
 * packet used, and the used packet object.
 */
package com.mia.miababy.model;

public class CheckoutRedbagInfo extends MYData {

    /**
     * 该字段控制是否显示红包使用模块
     */
    public boolean redbag_use_flag;

    /**
     * 使用的红包ID
     */
    public String redbag_id;

    /**
     * 使用的红包抵扣金额
     */
    public String redbag_text;

    /**
     * 红包说明，如:最高可省10元
     */
    public String redbag_spec;

    /**
     * 使用的红包数据
     */
    public MyRedBag usedRedBag;

}
