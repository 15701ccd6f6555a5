/*
 * Holds only a title for a ranking subcategory.
 */
package com.mia.miababy.model;

public class RankTwoCategoryInfo extends MYData {
    public String title;
}
