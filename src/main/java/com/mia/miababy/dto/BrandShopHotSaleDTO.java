/*
 * Response for a brand shop's hot-sale page, holding three product lists, each paired with its own
 * title field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BrandShopPackageProductInfo;

import java.util.ArrayList;

public class BrandShopHotSaleDTO extends BaseDTO {

    public Content content;

    public class Content {
        public String proTitle;
        public ArrayList<BrandShopPackageProductInfo> proItem;
        public String sproTitle;
        public ArrayList<BrandShopPackageProductInfo> sproItem;
        public String saleTitle;
        /**
         * These items belong with saleTitle, as proItem goes with proTitle and sproItem with
         * sproTitle.
         */
        public ArrayList<BrandShopPackageProductInfo> items;
    }
}
