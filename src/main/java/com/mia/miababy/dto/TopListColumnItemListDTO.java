/*
 * Response DTO whose content wraps the recommend entries for a ranking column in
 * rank_recommend_info_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TopListRecommendData;

import java.util.ArrayList;

public class TopListColumnItemListDTO extends BaseDTO {

    public TopListColumnItemListContent content;

    public class TopListColumnItemListContent {
        public ArrayList<TopListRecommendData> rank_recommend_info_list;
    }
}
