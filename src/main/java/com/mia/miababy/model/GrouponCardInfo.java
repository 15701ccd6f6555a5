/*
 * Holds one group-buy card, which is either a product or a guide card.
 */
package com.mia.miababy.model;

public class GrouponCardInfo extends MYData {
	
	public static final int PRODUCT = 1;   // 商品
	public static final int RECOMMEND = 2; // 引导卡片

	/**
	 * PRODUCT means groupon_card is the content to read; RECOMMEND means groupon_recommend_card
	 * is.
	 */
	public int type;
	public GrouponProductInfo groupon_card;
	public GrouponRecommendCardInfo groupon_recommend_card;

}
