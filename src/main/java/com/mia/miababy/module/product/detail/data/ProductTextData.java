/*
 * Product detail row holding one text; hasText returns false when that text is null or empty.
 */
package com.mia.miababy.module.product.detail.data;

import android.text.TextUtils;

/**
 * 商品文字信息数据
 */
public final class ProductTextData extends ProductDetailBaseData {

	public String text;

    public final boolean hasText() {
        return !TextUtils.isEmpty(this.text);
    }
}
