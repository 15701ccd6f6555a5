/*
 * Response body for one category's product items in a brand shop, plus a link for loading more.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BrandShopPackageProductInfo;

import java.util.ArrayList;

public class BrandShopCategoryItemListDTO extends BaseDTO {

    public Content content;

    public class Content {
        public ArrayList<BrandShopPackageProductInfo> items;
        public String moreUrl;
    }
}
