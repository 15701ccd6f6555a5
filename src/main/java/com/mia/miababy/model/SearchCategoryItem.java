/*
 * Search category with a numeric id and a title; a plain class that does not extend MYData.
 */
package com.mia.miababy.model;

public class SearchCategoryItem {
    public int id;
    public String title;
}
