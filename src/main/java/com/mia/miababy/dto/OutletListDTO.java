/*
 * Response for an outlet listing: the MYOutlet list, a total, recommendation info, a divider image
 * and a switch that controls whether recommended products are shown.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.OutletRecommendInfo;

import java.util.ArrayList;

public class OutletListDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public OutletList content;

    public static class OutletList {
        public ArrayList<MYOutlet> outlets_infos;

        //1打开   0关闭
        public int guesslike_switch;

        public OutletRecommendInfo rec_info;

        public MYImage divide_pic;

        public int total;

        /**
         * Only the value 1 counts as on; 0 or any other value reads as off.
         */
        public boolean isRecommendProductOpened(){
            return this.guesslike_switch == 1;
        }
    }
}
