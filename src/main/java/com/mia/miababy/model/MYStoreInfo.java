/*
 * Store header data: name, URLs, logo, sign images, product and collection counts, and whether the
 * current user collected the store. store_type is package-private and is exposed through
 * isGrouponStore, which checks for the value 4.
 */
package com.mia.miababy.model;

public class MYStoreInfo extends MYData {
	public int collection_num;
    public boolean collection_by_me;
    public String store_url;
    public String store_name;
    public int items_num;
    public String business_url;
    public String logo_url;
    public MYImage logo;
    public String buy_sign;
    public MYImage shop_sign;
    public int is_valid_store;
    public String license_detail_url;
	int store_type;

	// 是否拼团店铺
	public boolean isGrouponStore() {
		return this.store_type == 4;
	}
}
