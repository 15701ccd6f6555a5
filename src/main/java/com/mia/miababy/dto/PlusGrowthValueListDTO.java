/*
 * Content holds current and historical growth as floats, an introduction URL, a list of
 * PlusGrowthValueInfo records and a list of PlusGrowthValueType types.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusGrowthValueInfo;
import com.mia.miababy.model.PlusGrowthValueType;

import java.util.ArrayList;

public class PlusGrowthValueListDTO extends BaseDTO {
    public Content content;

    public class Content {
        public float currentGrowth;
        public float historyGrowth;
        public String introduceUrl;
        public ArrayList<PlusGrowthValueInfo> growthList;
        public ArrayList<PlusGrowthValueType>  growthType;
    }
}
