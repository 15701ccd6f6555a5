/*
 * Product detail row holding only the product title text.
 */
package com.mia.miababy.module.product.detail.data;

/**
 * 商品标题详情数据
 */
public final class ProductTitleData extends ProductDetailBaseData {

	public String title;
	
}
