/*
 * Response whose content lists BrandShopCategoryInfo entries under category.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BrandShopCategoryInfo;

import java.util.ArrayList;

public class BrandShopCategoryDTO extends BaseDTO {

    public Content content;

    public class Content{
        public ArrayList<BrandShopCategoryInfo> category;
    }
}
