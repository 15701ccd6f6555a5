/*
 * BaseDTO subclass whose content holds a title, a subtitle, the RankTwoCategoryInfo list and share
 * info as a GrouponShareLinkInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponShareLinkInfo;
import com.mia.miababy.model.RankTwoCategoryInfo;

import java.util.ArrayList;

public class RankTwoCategoryDto extends BaseDTO {

    public class Content {
        public String title; // 标题
        public String subtitle; // 副标题
        public ArrayList<RankTwoCategoryInfo> two_categories;
        public GrouponShareLinkInfo share_info; //分享信息
    }

    public Content content;
}
