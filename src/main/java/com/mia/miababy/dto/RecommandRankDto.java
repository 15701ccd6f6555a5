/*
 * BaseDTO subclass whose content groups a GrouponShareLinkInfo with two ranking lists of different
 * element types, RecRankItemInfo and RankListItemInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponShareLinkInfo;
import com.mia.miababy.model.RankListItemInfo;
import com.mia.miababy.model.RecRankItemInfo;

import java.util.ArrayList;

public class RecommandRankDto extends BaseDTO {

    public class Content {
        public GrouponShareLinkInfo share_info;
        public ArrayList<RecRankItemInfo> rec_rankings; // 推荐榜单
        public ArrayList<RankListItemInfo> ranking_items; // 全部榜单
    }

    public Content content;
}
