/*
 * Help-buy records: the users who supported a group, the group's int status, a title and share
 * data, all public fields under content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.GrouponSupportUserInfo;

import java.util.ArrayList;

/**
 * 帮拼记录的dto
 */
public class GrouponSupportUserListDto extends BaseDTO {
    public Content content;

    public class Content {
        public int groupon_status;
        public GrouponDetailShareInfo share_info;
        public ArrayList<GrouponSupportUserInfo> supported_user_list;
        public String title;
    }
}
