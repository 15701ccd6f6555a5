/*
 * One store's section of the cart, holding its item groups and store-level flags. Its helpers
 * report whether anything is selected and join the row ids or item ids of every row in every group
 * into comma-separated strings.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class MYCartStoreItem extends MYData {

    private static final long serialVersionUID = -6694186358228107082L;
    public int is_special = 0;
	public String store_name;
	public int check_all; // 是否全部选中
    public int is_free; // 是否是赠品
    public Float taxes_price; // 免税金额
    public int free_show; // 1:免费不可选；
	public String store_id;
	public String target_url;
	public String store_url;
	public int select_disable; // 是否禁选选中：”1“
	public int is_valid_store; // 该商家所有商品已全部失效
	public int is_show_coupon;
	public ArrayList<MYCartItemGroup> item_group; // 商品列表

	public boolean isGiftProduct() {
	    return this.is_free == 1;
    }

	public boolean haveSelectedProduct() {
		// A check_all of 1 answers true without scanning. Otherwise item_group is iterated
		// directly, so it must be non-null, and groups with null or empty items are skipped.
		if (this.check_all == 1) return true;
		
		for (MYCartItemGroup cItemGroup : this.item_group) {
            if(null != cItemGroup.items && cItemGroup.items.size() > 0) {
                for (MYCartRow cartRow : cItemGroup.items) {
                    if (cartRow.isSelected()) return true;
                }   
            }
		}
		return false;
	}
	
	/**
	 * Joins each row's inherited id with commas and skips groups whose items are null, so ids "1"
	 * and "2" give "1,2" and no groups give "". Emptiness of the builder decides whether a comma
	 * is needed, so an empty first id adds nothing and the next id gets no leading comma.
	 */
	public String getRawidsFromCart() {
		StringBuilder sb = new StringBuilder();
		if(this.item_group == null) return sb.toString();
		for(MYCartItemGroup cItemGroup : this.item_group) {
			if(cItemGroup.items == null) continue;
			for(MYCartRow cartRow : cItemGroup.items) {
				if (TextUtils.isEmpty(sb)) {
					sb.append(cartRow.id);
				} else {
					sb.append(",");
					sb.append(cartRow.id);
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * Same joining as getRawidsFromCart, but over item_id instead of the row id.
	 */
	public String getItemIdsFromCart() {
		StringBuilder sb = new StringBuilder();
		if(this.item_group == null) return sb.toString();
		for(MYCartItemGroup cItemGroup : this.item_group) {
			if(cItemGroup.items == null) continue;
			for(MYCartRow cartRow : cItemGroup.items) {
				if (TextUtils.isEmpty(sb)) {
					sb.append(cartRow.item_id);
				} else {
					sb.append(",");
					sb.append(cartRow.item_id);
				}
			}
		}
		return sb.toString();
	}
}
