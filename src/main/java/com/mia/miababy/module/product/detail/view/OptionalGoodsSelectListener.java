package com.mia.miababy.module.product.detail.view;

import com.mia.miababy.model.MYProductTypeUrlInfo;

/** Another of the product's optional goods (same product, other kind) was chosen on the gallery page. */
public interface OptionalGoodsSelectListener {
    void selectOptionalGoods(String productId, MYProductTypeUrlInfo optionalGoodsInfo);
}
