/*
 * A recommended product list with its title; Gson reads productInfos from the items key. It also
 * carries children spus, list and experiment ids, the source sku, nested recommend modules, and
 * mixed product or brand entries. RecommendType names the scenes a recommendation can come from,
 * such as cart, home or product detail.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
* 产品实体
**/
public class RecommendProductContent extends MYData {

	public String title;
	@SerializedName("items")
	public ArrayList<MYProductInfo>	productInfos;
	public ArrayList<KidClothesSpu> children_spus;

	public String recs_id;
	public String exp_id;
	public String ruuid;
	public ArrayList<ProductRecommendModule> recommend_module;
	public String sku;
	public ArrayList<RecommendInfo> recomments;

	public static enum RecommendType {

		// 购物车
		cart,
		// 首页
		home,
		// 商品详情
		item,
		// 收银台
		payment,
		// 售罄后为你推荐
		sellout,
		// 拼团
		itemgroupon,
		// 商品详情页的相似单品推荐
		itemsimilar,
		// MIA精选
		pick,
		// 秒杀页的整点秒杀为你推荐以及预告为你推荐
		seckill,
        // 品牌馆推荐
        brand,
        // 儿童馆推荐
        children,
        // 儿童馆单品推荐
        children_spu_list,
        // 儿童馆推荐详情推荐
        children_spu_info,
        // 手工课推荐
        craft,
        // 超级工厂推荐
        superFactory,
        // 内衣推荐
        health,
	}
}
