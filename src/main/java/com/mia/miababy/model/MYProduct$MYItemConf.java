package com.mia.miababy.model;

/**
 * Holds a reference to its enclosing MYProduct and must be constructed with one.
 */
public class MYProduct$MYItemConf{
    final MYProduct product;

    public int is_wish;
    public String customer_id;
    public String customer_url;
    public int is_customer;
    public int is_store;
    /**
     * Flag fields use 1 for on; MYProduct compares is_wish, is_customer and customer_type against
     * 1.
     */
    public int customer_type; //客服类型 普通客服为0 ,小能客服为1

    public MYProduct$MYItemConf(MYProduct product) {
        super();
        this.product = product;
    }

}
