/*
 * Holds a shopping cart response and derives counts, emptiness checks and comma-separated id lists
 * from it. The id methods walk row_infos, then each store's item_group, then each group's items,
 * skipping null lists at every level. getAllItemId also appends invalid_item, while the two
 * selected-id methods read only the valid rows.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class ShoppingCartInfoContent extends MYData {
	private static final long serialVersionUID = 5120340345375321019L;
	public int official_total;
	public ArrayList<CartCheckoutInfo> checkout;
	public CartAddPriceBuyTotalInfo add_price_buy;
	public ArrayList<MYCartRow> invalid_item;
	public ArrayList<MYCartStoreItem> row_infos;

	public ArrayList<MYCartMessage> cart_msgs;

	public MYCartThriftInfo total_thrift;

	public CartTotalInfo cart_total;
	public MiaVipTipInfo vip_pro_tip;

	/**
	 * True only when total_thrift exists and its price text is non-empty.
	 */
	public boolean isShowThrift() {
		return total_thrift != null && !TextUtils.isEmpty(total_thrift.total_thrift_price);
	}

	/**
	 * Copies official_total into the count and sets the international count to 0.
	 */
	public MYCartCount getMYCartCount(){
		MYCartCount count = new MYCartCount();
		count.official_count = this.official_total;
		count.international_count = 0;
		return count;
	}

	public boolean isRowInfosNotEmpty(){
		return row_infos != null && row_infos.size() > 0;
	}

	/**
	 * An empty cart has official_total 0, no invalid items and no store rows, and gives false; any
	 * one of the three gives true.
	 */
	public boolean hasProductInCart(){
		if (this.official_total > 0 || (this.invalid_item != null && this.invalid_item.size() > 0)) {
			return true;
		}

		if (isRowInfosNotEmpty()) {
			return true;
		}

		return false;
	}
	
	/**
	 * Joins the item_id of every valid row, then every invalid row, with bare commas and keeps
	 * duplicates. Valid rows 11 and 12 plus invalid 30 give "11,12,30"; with no rows the result is
	 * "".
	 */
	public String getAllItemId() {
		StringBuilder ids = new StringBuilder();
		
		if(row_infos != null && row_infos.size() > 0) {
			for (MYCartStoreItem storeItem : row_infos) {
				if(storeItem.item_group != null) {
					for (MYCartItemGroup item : storeItem.item_group) {
						if(item.items != null) {
							for (MYCartRow row : item.items) {
								// An empty builder marks the first id, which gets no leading
								// comma.
								if(TextUtils.isEmpty(ids)){
									ids.append(row.item_id);
								}
								else{
									ids.append(",").append(row.item_id);
								}
							}
						}
					}
				}
			}
		}
		
		if(invalid_item != null && invalid_item.size() > 0) {
			for (MYCartRow row : invalid_item) {
				if(TextUtils.isEmpty(ids)){
					ids.append(row.item_id);
				}
				else{
					ids.append(",").append(row.item_id);
				}
			}
		}
		
		return ids.toString();
	}


	
	/**
	 * Keeps item_id only for selected rows with is_gift equal to 0. Invalid rows are never
	 * included.
	 */
	public String getSelectedItemId(){
		StringBuilder ids = new StringBuilder();
		if(row_infos != null) {
			for (MYCartStoreItem storeItem : row_infos) {
				if(storeItem.item_group != null) {
					for (MYCartItemGroup item : storeItem.item_group) {
						if(item.items != null) {
							for (MYCartRow row : item.items) {
								if(row.is_gift == 0 && row.isSelected()) {
									if(TextUtils.isEmpty(ids)){
										ids.append(row.item_id);
									}else{
										ids.append(",").append(row.item_id);
									}
								}
							}
						}
					}
				}
			}
		}
		
		return ids.toString();
	}
	
	
	/**
	 * Same walk, but it joins row.id instead of item_id and keeps selected gift rows too.
	 */
	public String getSelectedSkuId(){
		StringBuilder ids = new StringBuilder();
		if(row_infos != null) {
			for (MYCartStoreItem storeItem : row_infos) {
				if(storeItem.item_group != null) {
					for (MYCartItemGroup item : storeItem.item_group) {
						if(item.items != null) {
							for (MYCartRow row : item.items) {
								if(row.isSelected()) {
									if(TextUtils.isEmpty(ids)){
										ids.append(row.id);
									}else{
										ids.append(",").append(row.id);
									}
								}
							}
						}
					}
				}
			}
		}
		
		return ids.toString();
	}
}
