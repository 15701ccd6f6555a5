/*
 * A list of collected stores with a nullable Integer total and type, in the same shape as the
 * brand and product lists.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CollectStoreListContent extends MYData {
    private static final long serialVersionUID = -6409731661635507836L;

    public Integer total;
    public Integer c_type;

    /**
     * 商铺列表信息
     */
    public ArrayList<MYStoreInfo> collections;
}
