/*
 * Gson-mapped product type with its default url, sorting the int type into groupon-like and
 * seckill kinds.
 */
package com.mia.miababy.model;

/*
 * "item_type" : {
			"type":"2",
			"url":"miyabaobei://productdetail?{\"item_id\":\"1417913387\",\"item_type\":\"2\",\"group_id\":\"89\"}"
        }
 */
public class MYProductTypeUrlInfo extends MYData{
	public static final int SECONDKILL = 3;
	public static final int PRE_SALE = 13;
	public static final int MIBEAN = 5;
	public int type;	//商品类型
	public String url;	//默认URL
	
    public boolean isGrouponProduct(){
    	// Six codes count as groupon: 2, 6, 7, 8, 10 and 11. Every other code, seckill 3 included,
    	// returns false.
    	switch (this.type) {
		case 2:  //团购
		case 6:  //幸会
		case 7:  //清仓
		case 8:  //试用
		case 10: //豹师抢单
		case 11: //助力拼团
			return true;
		default:
			return false;
		}
    }

    public boolean isSecondKillProduct(){
    	// Seckill is code 3 here, unlike sku_type 1 in MYProductInfo.
    	return this.type == MYProductTypeUrlInfo.SECONDKILL;
    }
}
