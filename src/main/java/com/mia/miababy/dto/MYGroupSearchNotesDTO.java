/*
 * Response of a note search, where Gson maps JSON keys onto the renamed Content fields; updateData
 * then refreshes each result note and swaps the list for the cached one.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBISearchInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYCategoryQueryItem;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.NotesBrand;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class MYGroupSearchNotesDTO extends BaseDTO {

    public static class Content {
        @SerializedName("keyword_banner")
        public MYBannerInfo bannerInfo;
        public ArrayList<MYSubject> search_notes;
        @SerializedName("rs")
        public MYCategoryQueryItem queryItem;
        @SerializedName("brand_condition")
        public ArrayList<NotesBrand> brandCondition;
        @SerializedName("desc")
        public String description;
        public MYBISearchInfo search_info;
        @SerializedName("filter_rank")
        public String[] filterRank;
        /**
         * Nothing happens when content or search_notes is null.
         */
        public int total;
    }

    public Content content;

    @Override
    public void updateData() {
        if (content != null && content.search_notes != null) {
            for (MYSubject detail : content.search_notes) {
                detail.updatePoolData();
            }
            // This runs after every note's updatePoolData, and the list returned by
            // DataCache.getOrCacheList replaces the parsed one, so later readers see that list.
            content.search_notes = DataCache.getOrCacheList(content.search_notes);
        }
    }
}
