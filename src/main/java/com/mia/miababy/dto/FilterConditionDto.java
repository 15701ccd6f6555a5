/*
 * Carries filter options as three lists, for price conditions, brands and properties, inside a
 * static FilterConditionWrapper; no method here processes them.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.FilterProperty;
import com.mia.miababy.model.ItemBrandInfo;
import com.mia.miababy.model.PriceConditionModel;

import java.util.ArrayList;

public class FilterConditionDto extends BaseDTO {

    private static final long serialVersionUID = 1L;

    /**
     * No field is initialised, so each list stays null unless it is set.
     */
    public static class FilterConditionWrapper {
        public ArrayList<PriceConditionModel> price_condition;
        public ArrayList<ItemBrandInfo> brand_condition;
        public ArrayList<FilterProperty> property_condition;
    }

    public FilterConditionWrapper content;

}
