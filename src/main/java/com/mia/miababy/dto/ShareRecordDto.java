/*
 * Response DTO whose content carries a total count and a list of coupon share records.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.ShareRecordContent;

import java.util.ArrayList;

public class ShareRecordDto extends BaseDTO {
    public ShareRecordListInfo content;
    public static class ShareRecordListInfo extends MYData{
        public int total;
        public ArrayList<ShareRecordContent> CouponShareRecordList;
    }
}
