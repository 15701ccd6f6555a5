/*
 * Holds one category entry of a boutique response: ids, name, picture and more-flag.
 */
package com.mia.miababy.model;

public class BoutiqueCategoryItem extends MYData {

	private static final long serialVersionUID = 1L;

    public String category_id;
    public String parent_id;
    public String category_name;
    public String category_pic;
    public int isMore;
}
