package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYCentInfo;

/** The one-cent groupon block of the product detail page (ProductCentInfoView). */
public final class CentItem extends ToppickItemBase {
    public MYCentInfo centInfo;
}
