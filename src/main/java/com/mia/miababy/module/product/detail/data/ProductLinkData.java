/*
 * Product detail row pairing a link label with its target URL.
 */
package com.mia.miababy.module.product.detail.data;

/**
 *  商品的链接地址数据
 */
public final class ProductLinkData extends ProductDetailBaseData {

	public String linkText;
	public String linkUrl;
	
}
