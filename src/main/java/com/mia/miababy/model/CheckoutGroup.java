package com.mia.miababy.model;

/**
 * 自定义的类，用于结算页的单个商品的列表展示
 */
public class CheckoutGroup extends MYData {
    /**
     * 显示在标题上的商品来自哪里
     */
    public String storeName;

    /**
     * 是不是第一个商品，如果不是第一个，要把分割线显示出来
     */
    public boolean isFirst;
}
