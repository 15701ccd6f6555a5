/*
 * Wraps one brand extension info object as a detail-page list item.
 */
package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYProductDetailBrandExtendInfo;

public final class BrandExtendData extends ToppickItemBase {

    public MYProductDetailBrandExtendInfo brandExtendInfo;
}
