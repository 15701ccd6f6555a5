/*
 * Response for a shop's product list page, with the server's total item count alongside the items.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYShopItemInfo;

import java.util.ArrayList;

public class CShopProductListDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public Content content;

    public class Content {
        public ArrayList<MYShopItemInfo> shop_items;
        public int total;
    }

}
