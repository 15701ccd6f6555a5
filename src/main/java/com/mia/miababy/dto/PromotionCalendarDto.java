/*
 * BaseDTO subclass whose content pairs a list of PromotionCalendarInfo entries with one
 * MYNewShareAppletInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYNewShareAppletInfo;
import com.mia.miababy.model.PromotionCalendarInfo;

import java.util.ArrayList;

public class PromotionCalendarDto extends BaseDTO {

    public class Content {
        public ArrayList<PromotionCalendarInfo> promotion_calendar;
        public MYNewShareAppletInfo applet_info;
    }

    public Content content;
}
