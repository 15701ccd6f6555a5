/*
 * Content holds items, a list of MYProductInfo products.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class PlusExperienceProductListDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<MYProductInfo> items;
    }
}
