/*
 * Recommendation section row with title, subtitle, type and style strings, its recommendation
 * modules and a more URL. It extends ToppickItemBase directly, so it lacks the hasVideo-style
 * flags of ProductDetailBaseData.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.ProductRecommendModule;
import com.mia.miababy.module.toppick.detail.data.ToppickItemBase;

import java.util.ArrayList;

/**
 * 商品搭配推荐模块
 */
public final class ProductRecommendData extends ToppickItemBase {

    public String title;

    public String subtitle;

    public String type;

    public String style;

    public ArrayList<ProductRecommendModule> recommendModules;

    public String moreUrl;
}
