/*
 * Holds one growth value record with its user, order and item details, using integer codes for the
 * type and the source.
 */
package com.mia.miababy.model;

public class PlusGrowthValueInfo extends MYData {

	/**
	 * The values 1 to 3 match the codes noted on growthSource.
	 */
	public static final int BUY = 1;
	public static final int CANNCEL = 2;
	public static final int RETURN_GOODS = 3;

	public int growthType;
	public String nickname;
	public String salePrice;//成交用户订单中商品的实际售卖价格
	public String growthValue;
	public String createTime;
	public String itemImage;//成交商品主图
	public String growthTypeName;
	public String orderCode; //订单号
	public String itemName ;
	public int growthSource;//1-购物,2-成长值退回,3-退货
}
