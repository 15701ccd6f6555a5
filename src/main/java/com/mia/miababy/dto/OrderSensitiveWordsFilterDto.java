/*
 * Groups red bag sharing data under one content object, mixing plain strings with a list of
 * MyRedBagShareInfo and a UserWeichatInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.model.UserWeichatInfo;

import java.util.ArrayList;

public class OrderSensitiveWordsFilterDto extends BaseDTO {

    public OrderContent content;

    public static class OrderContent {
        public String share_url;
        public String redbag_contet;//红包内容
        public String redbag_role;//规则
        public String plus_share_rule;//回归活动规则
        public ArrayList<MyRedBagShareInfo> share_info_list;  //默认分享语
        public UserWeichatInfo user_wx_info; //微信头像
    }

}
