/*
 * Holds one cash bonus entry: a float amount, a type code, the user's icon and name, the grant
 * time and a sale text.
 */
package com.mia.miababy.model;

public class PlusActiveCashInfo extends MYData {
    public float bonuses_sale;
    public int type;
    public String plus_icon;
    public String grant_time;
    public String plus_nick_name;
    public String sale_text;
}
