package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * The brand-shop list page: its tabs (one a shop navigation) and what sharing the page sends.
 */
public class BrandShopNavigationListInfo extends MYData {
    private static final long serialVersionUID = 1L;

    public BrandShopListShareInfo share_info;
    public ArrayList<BrandShopNavigationInfo> shops;
}
