/*
 * Response wrapper for one suit, where Content pairs a KidClothesSuitInfo record with a list of
 * KidClothesProductInfo items.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.KidClothesProductInfo;
import com.mia.miababy.model.KidClothesSuitInfo;

import java.util.ArrayList;

public class KidClothesSuitDetailDTO extends BaseDTO {
    public Content content;

    public class Content {
        public KidClothesSuitInfo children_spu_info;
        public ArrayList<KidClothesProductInfo> items;
    }

}
