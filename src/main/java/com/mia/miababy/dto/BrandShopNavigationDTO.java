/*
 * Response holding a brand shop's navigation entries together with the share information for the
 * list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BrandShopListShareInfo;
import com.mia.miababy.model.BrandShopNavigationInfo;

import java.util.ArrayList;

public class BrandShopNavigationDTO extends BaseDTO {

    public Content content;

    public class Content {
        public ArrayList<BrandShopNavigationInfo> navigationList;
        public BrandShopListShareInfo shareInfo;
    }
}
