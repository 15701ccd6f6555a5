package com.mia.miababy.model;

/**
 * 儿童套装型号具体信息
 *
 */
public class KidClothesSpu extends MYData {
    
    /**
     * 商品信息model id
     */
    public String model_id;
    /**
     * 套装支持子品类总数
     */
    public String children_spu_id;
    /**
     * 模特图
     */
    public MYImage image;
    /**
     * 商品价格
     */
    public String sale_price;
}
