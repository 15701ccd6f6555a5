/*
 * Holds finance-page data: an amount, an address, button titles, share info, top and bottom texts
 * and a show switch.
 */
package com.mia.miababy.model;

public class FinanceInfo extends MYData {
    public String money;
    public String url;
    public String button_title;
    public MYFinanceShareInfo share_info;
    public String top_desc;
    public String bottom_desc;
    public int money_switch_show;
    public String share_button_title;
}
