/*
 * Product detail row holding one image plus the base page flags.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYImage;

/**
 * 商品图片数据
 */
public final class ProductImageData extends ProductDetailBaseData {

	public MYImage image;
}
