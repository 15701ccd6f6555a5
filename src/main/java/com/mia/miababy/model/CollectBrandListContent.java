/*
 * One list of collected brands, with a total count and a type that are both nullable Integers.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CollectBrandListContent extends MYData {
    private static final long serialVersionUID = -6409731661635507836L;

    public Integer total;
    public Integer c_type;

    /**
     * 品牌列表信息
     */
    public ArrayList<MYBrand> collections;
}
