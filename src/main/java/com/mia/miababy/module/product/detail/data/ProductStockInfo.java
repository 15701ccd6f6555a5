package com.mia.miababy.module.product.detail.data;

/**
 * 商品SKU的库存信息
 */
public final class ProductStockInfo {

	/**
	 * skuid
	 */
	public String skuId;

	/**
	 * sku名称
	 */
	public String skuName;

	/**
	 * sku图片
	 */
	public String skuImage;

	/**
	 * 销售量
	 */
	public int sales;

	/**
	 * 库存量
	 */
	public int stock;
}
