/*
 * Response wrapper whose Content lists MYGroupExpertInfo profiles under user_profile_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYGroupExpertInfo;

import java.util.ArrayList;

/**
 * 每日达人数据
 */
public class MYGroupExpertListDTO extends BaseDTO {
    public class Content {
        public ArrayList<MYGroupExpertInfo> user_profile_list;
    }

    public Content content;

}
