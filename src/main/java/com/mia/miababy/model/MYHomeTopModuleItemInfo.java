/*
 * Holds one item of a timed promotion. promotion_id and tab_status are transient and set in code
 * rather than parsed; isActivityStart reads a tab_status of 1 as started.
 */
package com.mia.miababy.model;

public class MYHomeTopModuleItemInfo extends MYData {

	public String pic;
	public String title;
	public String item_id;
	public float market_price;
	public float active_price;
	public int stock;
	public String buy_word;
	public String item_size;
    public String wap_url;
	public transient String promotion_id;
	public transient int tab_status;

    public boolean isActivityStart(){
        return this.tab_status == 1;
    }

}
