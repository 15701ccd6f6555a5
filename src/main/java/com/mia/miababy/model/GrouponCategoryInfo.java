/*
 * Holds a second-level group-buy category: its icon, name and id.
 */
package com.mia.miababy.model;

public class GrouponCategoryInfo extends MYData {

    public String second_category_icon;
    public String second_category_name;
    public String category_id;

}
