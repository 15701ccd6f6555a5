/*
 * Carries a product's reputation summary (counts, score, tags, poster, recommended banners) and a
 * list of review subjects in koubei_info. updateData first has each subject call updatePoolData,
 * then replaces koubei_info with the list that DataCache.getOrCacheList returns.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYTagInfo;
import com.mia.miababy.model.PosterInfo;
import com.mia.miababy.model.TextBannerInfo;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class ReputationDto extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ReputationWrapper content;

    public static class ReputationWrapper {
        public String sample_id;
        public String title;
        public String url;
        public int total_count;
        public String feedback_rate;
        public float total_score;
        public String recom_count;
        public ArrayList<MYTagInfo> tag_list;
        public ArrayList<MYSubject> koubei_info;
        public PosterInfo poster_info;
        public ArrayList<TextBannerInfo> miagroup_recommend;
    }

    @Override
    public void updateData() {
        // Skipped when content or koubei_info is null; entries are dereferenced without a null
        // check, so every element must be non-null.
        if(this.content!=null && this.content.koubei_info!=null){
            for (MYSubject subject : this.content.koubei_info) {
                subject.updatePoolData();
            }
            this.content.koubei_info = DataCache.getOrCacheList(this.content.koubei_info);
        }
    }
}
