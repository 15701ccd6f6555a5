/*
 * Response wrapper whose Content carries two option lists, age_piecewise and sex, plus a single
 * default_info record of type KidClothesDefaultInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.KidClothesAgeInfo;
import com.mia.miababy.model.KidClothesDefaultInfo;
import com.mia.miababy.model.KidClothesSexInfo;

import java.util.ArrayList;

public class KidInfoDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<KidClothesAgeInfo> age_piecewise;
        public ArrayList<KidClothesSexInfo> sex;
        public KidClothesDefaultInfo default_info;
    }

}
