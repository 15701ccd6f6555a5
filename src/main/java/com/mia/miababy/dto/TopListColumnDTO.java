/*
 * Response DTO whose content gathers four lists for a ranking column page: gather tabs, recommend
 * tabs, ample entries and share contents.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.TopListColumnAmpleData;
import com.mia.miababy.model.TopListColumnGatherTabData;
import com.mia.miababy.model.TopListColumnRecommendTabData;

import java.util.ArrayList;

public class TopListColumnDTO extends BaseDTO {

    public TopListColumn content;

    public class TopListColumn extends MYData {
        public ArrayList<TopListColumnGatherTabData> gather_list;
        public ArrayList<TopListColumnRecommendTabData> recommend_tab;
        public ArrayList<TopListColumnAmpleData> ample_list;
        /**
         * A list here, unlike the single share_info object in TopListBigRankDTO, so the response
         * must send an array.
         */
        public ArrayList<MYShareContent> share_info;
    }
}
