/*
 * Response wrapper whose static Content lists MiBeanCouponCategory entries under categorys.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MiBeanCouponCategory;

import java.util.ArrayList;

public class MiBeanCouponCategoryDTO extends BaseDTO {
    public Content content;

    public static class Content {
        public ArrayList<MiBeanCouponCategory> categorys;
    }
}
