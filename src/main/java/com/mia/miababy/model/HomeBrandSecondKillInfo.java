/*
 * Brand second-kill card data: names, end date number, link and product list.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class HomeBrandSecondKillInfo extends MYData{
    public String name;
    public String short_name;
    public String end_date_num;
    public String url;
    public ArrayList<MYProductInfo> item_list;
}
