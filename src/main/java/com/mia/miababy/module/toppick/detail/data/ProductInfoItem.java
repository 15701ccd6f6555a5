package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYCountyInfo;

/**
 * Detail list item for the product's name and price. The price is left to another row (groupon,
 * second kill, brand sale, special-theme, Suning, presale or one-cent price rows) when that row is
 * in the list, and to the discount row when there is a discount.
 */
public final class ProductInfoItem extends ToppickItemBase {

    public String name;
    public String itemFullName;
    public String nameAdded;
    public boolean hideNameAdded;
    public String salePrice;
    public String markPrice;
    public String superFactoryName;
    public String postTaxMarkPlus;
    public String promotionText;
    public String chooseText;
    public String preSaleText;
    public MYCountyInfo countyInfo;
    public boolean isGroupon;
    public boolean isDepositPreSale;
    public boolean isCentProduct;
    public boolean isBrandSale;
    public boolean isSuningActivity;
    public boolean isSpecialTheme;
    public boolean priceHidden;
    public boolean isNewGoodsPreSale;
    public boolean isSecondKillStarted;
    public TitleSubtitleData plusRights;
    public String commissionText;
    public String commissionDesc;

    /** Another price row of the list shows the price. */
    public boolean shouldHidePrice() {
        return isGroupon || isSecondKillStarted || isBrandSale || isSpecialTheme || isSuningActivity
                || isDepositPreSale || isNewGoodsPreSale || isCentProduct;
    }

    /** The price row that shows the price carries the discount tag too. */
    public boolean hasPriceTag() {
        return shouldHidePrice();
    }
}
