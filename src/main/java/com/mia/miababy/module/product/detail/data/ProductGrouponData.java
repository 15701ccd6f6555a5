/*
 * Product detail row for the groupon section: the groupon module model, its title and a theme
 * style for display.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYGrouponModularInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

/**
 * 商品团购模块数据
 */

public final class ProductGrouponData extends ProductDetailBaseData {

	public MYGrouponModularInfo grouponModule;

	/** 团购模块标题 */
	public String grouponTitle;
	/** 团购toppick数据 */
	public ThemeStyle toppickInfo;
}
