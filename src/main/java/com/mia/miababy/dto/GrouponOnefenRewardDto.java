/*
 * Reward data for one-fen group buys: two user info lists, firstList and secondList, and one
 * product info object, all public fields under content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponOnefenRewardProductInfo;
import com.mia.miababy.model.GrouponOnfenRewardUserInfo;

import java.util.ArrayList;

public class GrouponOnefenRewardDto extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<GrouponOnfenRewardUserInfo> firstList;
        public ArrayList<GrouponOnfenRewardUserInfo> secondList;
        public GrouponOnefenRewardProductInfo grouponInfo;
    }
}
