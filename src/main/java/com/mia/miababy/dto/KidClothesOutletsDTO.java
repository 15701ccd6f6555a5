/*
 * Store list for the kids' clothing channel, held in oulets_info_list under content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYOutlet;

import java.util.ArrayList;

/**
 * 童装频道的门店数据
 */
public class KidClothesOutletsDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<MYOutlet> oulets_info_list;
    }
}
