/*
 * Holds a food category row: its icon, its name, three status text and description pairs, and
 * flags that control the row's shape.
 */
package com.mia.miababy.model;

public class FoodCategoryInfo extends MYData {

    public String ico_url;
    public String name;
    public String suit_status1_text;
    public String suit_status1_desc;
    public String suit_status2_text;
    public String suit_status2_desc;
    public String suit_status3_text;
    public String suit_status3_desc;
    /**
     * The three shape flags are set on the client rather than by a serialized name, and they let
     * the list decide how each row's edges look.
     */
    public boolean isTopShape;
    public boolean isBottomShape;
    public boolean isFullShape;
}
