/*
 * Holds a hot-sale tab's name and id.
 */
package com.mia.miababy.model;

public class GrouponHotSaleTab {

    public String tab_name;
    public String tab_id;

}
