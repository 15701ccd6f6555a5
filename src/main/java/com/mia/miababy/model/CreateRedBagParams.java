/*
 * Collects the request parameters for creating a red bag: promotion, type, count, receiver type,
 * price and remark.
 */
package com.mia.miababy.model;

public class CreateRedBagParams extends MYData {
    public String promotionId;

    public int redbagType;

    public int redbagCount;

    public int useUserType;

    public int forceOrder;

    public float redbagPrice;

    public String remark;
}
