/*
 * Price filter option: either the whole range, flagged by isAll, or an int pair of min and max
 * bounds.
 */
package com.mia.miababy.model;

/**
 * 品牌更多 头部价格筛选数据 数据
 */
public class PriceConditionModel extends MYData {
    private static final long serialVersionUID = 1L;

    public boolean isAll;

    public int min_price;
    public int max_price;
    public boolean isAll(){
        return this.isAll;
    }
    /**
     * Sets only isAll; min_price and max_price stay 0 until they are assigned.
     */
    public PriceConditionModel(boolean isAll){
        this.isAll = isAll;
    }
    /**
     * Leaves isAll false and both bounds at 0.
     */
    public PriceConditionModel(){
        super();
    }
}
