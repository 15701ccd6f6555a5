/*
 * Content holds condition_list, whose PlusConditionInfo entries add only a name to what MYData
 * provides.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public class PlusConditionListDTO extends BaseDTO {
    public PlusConditionList content;

    public class PlusConditionList extends MYData{
        public ArrayList<PlusConditionInfo> condition_list;
    }

    public class  PlusConditionInfo extends MYData{
        public String name;
    }
}
