/*
 * One ranking menu tab, held as an id plus a display name.
 */
package com.mia.miababy.model;

public class RankMenuInfo extends MYData {
    public String menu_id;
    public String menu_name;
}
