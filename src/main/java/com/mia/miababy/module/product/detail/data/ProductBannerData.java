/*
 * Product detail row holding one banner plus the base page flags.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYBannerInfo;

/**
 * 商品Banner数据
 */
public final class ProductBannerData extends ProductDetailBaseData {
	public MYBannerInfo banner;
}
