/*
 * One ranking entry: icon, sale, name, user id, invite text and an int number.
 */
package com.mia.miababy.model;

public class PlusWeekRankListItem extends MYData {
    public String icon;
    public String sale;
    public String name;
    public String user_id;
    public String invite;
    public int number;
}
