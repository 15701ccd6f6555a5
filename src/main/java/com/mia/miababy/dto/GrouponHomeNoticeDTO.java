/*
 * Carries the rolling group-buy purchase notices and an int interval, both under content without
 * helpers.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponNoticeInfo;

import java.util.ArrayList;

public class GrouponHomeNoticeDTO extends BaseDTO {

    public Content content;
    public class Content {

        public ArrayList<GrouponNoticeInfo> groupon_buy_notice_list;

        public int interval;

    }
}
