/*
 * Response DTO whose content wraps the skin ranking list in its ranking_items field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.RankListItemInfo;

import java.util.ArrayList;

public class SkinRankDTO extends BaseDTO {

    public SkinRankInfo content;

    public class SkinRankInfo extends MYData {
        public ArrayList<RankListItemInfo> ranking_items;
    }
}
