/*
 * Product detail row carrying an attribute list and a single attribute, with no logic.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYAttribute;

import java.util.ArrayList;

/**
 * 商品属性列表数据
 */
public final class ProductAttributeData extends ProductDetailBaseData {

	public ArrayList<MYAttribute> attributeList;
	public MYAttribute attribute;
}
