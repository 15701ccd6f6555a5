/*
 * Kids' clothing channel classifications and children SPU list, along with recs_id, exp_id, ruuid
 * and sku strings, all as public fields of content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.KidClothesClassification;
import com.mia.miababy.model.KidClothesSpu;

import java.util.ArrayList;

/**
 * 童装频道的分类和主打商品列表
 */
public class KidClothesChannelClassificationSpuDTO extends BaseDTO {
    public Content content;

    public class Content {
        public String recs_id;
        public String exp_id;
        public String ruuid;

        public String sku;
        public ArrayList<KidClothesClassification> classifications;
        public ArrayList<KidClothesSpu> children_spu_list;
    }
}
