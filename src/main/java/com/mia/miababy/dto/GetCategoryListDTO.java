/*
 * Wraps a list of coupon category items in a static Content that extends MYData without overriding
 * any of its methods.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CouponCategoryItem;
import com.mia.miababy.model.MYData;

import java.util.List;

public class GetCategoryListDTO extends BaseDTO {

    public static class Content extends MYData {
        public List<CouponCategoryItem> category_list;
    }

    public Content content;
}
