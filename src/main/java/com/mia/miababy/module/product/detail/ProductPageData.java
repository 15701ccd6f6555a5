package com.mia.miababy.module.product.detail;

import com.mia.miababy.api.ProductApi;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.RecommendProductContent;

import java.util.ArrayList;

/** What the detail page (image detail, attributes, FAQ) of the product page shows. */
public final class ProductPageData {
    public ProductApi.ProductType productType;
    public String productId;
    public ArrayList<MYImage> detailPicList;
    public MYBannerInfo certifiedGuarantee;
    public String faqUrl;
    public boolean isSingleSku;
    public boolean noShopInfo;
    public boolean isGroupon;
    public RecommendProductContent.RecommendType recommendType;
}
