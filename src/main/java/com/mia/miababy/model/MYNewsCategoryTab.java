/*
 * Holds one news category tab: its title, category key, news count and an is_current flag.
 */
package com.mia.miababy.model;

public class MYNewsCategoryTab extends MYData {
    public String tab_title;
    public String category;
    public int news_count;
    public int is_current;
}
