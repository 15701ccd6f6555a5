/*
 * A promotion with its spend total and its red-packet buying cap, each with tip text.
 */
package com.mia.miababy.model;

/**
 * 大促活动
 */
public class RedbagPromotionInfo extends MYData {

	public String promotion_id;
	public String content;

	// 在此大促活动上购买的商品总价
	public float max_buy;
	public String max_buy_tips;

    // 从此大促上面领取的红包，他一共能买多少钱的产品
	public float self_max_buy;
	public String self_max_buy_tips;
}
