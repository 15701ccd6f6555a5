/*
 * Checkout content: income and total pay as strings, a top tip, and the list of package detail
 * items.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CloudCheckoutContentInfo extends MYData {

    /**
     * 总的收入
     */
    public String incomePrice;
    /**
     * 顶部的提示信息
     */
    public String topTip;
    /**
     * 总共需要支付多少
     */
    public String totalPayPrice;

    public ArrayList<CloudCheckoutProuductInfo> packDetails;

}
