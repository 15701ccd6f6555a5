/*
 * Response type for outlet listings, whose content holds a divider image, a total, a list of
 * MYOutlet and an OutletRecommendInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.OutletRecommendInfo;

import java.util.ArrayList;

public class Outlets extends BaseDTO {
    private static final long serialVersionUID = 1L;
    /**
     * Static and with no superclass, so it needs no Outlets instance to be created.
     */
    public static class OutletsContent {
    	public MYImage divide_pic; //分界线样式
    	public int total; //总数
    	public ArrayList<MYOutlet> outlets_infos; //特卖信息
        public OutletRecommendInfo rec_info;
    }

    public Outlets.OutletsContent content;
}
