/*
 * Data for the invite-new-users group-buy page: sale and notice strings, share entries, the
 * scrolling notice list with its speed, and a banner, all under content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponNoticeInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYShareContent;

import java.util.ArrayList;

public class GrouponInviteNewDTO extends BaseDTO {

    public GrouponInviteNewInfo content;

    public class GrouponInviteNewInfo {
        public String sale_str;
        public String notice_str;
        public ArrayList<MYShareContent> share_info;
        public ArrayList<GrouponNoticeInfo> notice_list;
        public MYBannerInfo banner_url;
        public int speed;//滚动速度
    }
}
