/*
 * Carries the parenting index page under content: user details, counts, the current baby and age
 * setting, and several lists. The updateData override from BaseDTO sends the daily_knowledge
 * subjects through DataCache one by one, then replaces the list with DataCache's list result.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BannerInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.StoryInfo;
import com.mia.miababy.model.TipsInfo;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class ParentingIndexDto extends BaseDTO {
    public ParentingIndexInfo content;

    public class ParentingIndexInfo {
        public String nickname;
        public int user_status;
        public String avatar;
        public int same_age_num;
        public int story_baby_num;
        public BabyInfo current_baby_info;
        public int current_age_set;
        public ArrayList<MYBannerInfo> navigation_icon_list;
        public ArrayList<BannerInfo> topic_list;
        public ArrayList<MYSubject> daily_knowledge;
        public ArrayList<BabyInfo> baby_list;
        public ArrayList<MYUser> age_user_recommend;
        public ArrayList<TipsInfo> tips_list;
        public ArrayList<StoryInfo> story_recomm;
    }

    @Override
    public void updateData() {
        // Does nothing when content or daily_knowledge is null.
        if (this.content != null && this.content.daily_knowledge != null) {
            for (MYSubject myDiarySubject : this.content.daily_knowledge) {
                // Null entries are skipped rather than passed to DataCache.getOrCache.
                if (myDiarySubject != null) {
                    DataCache.getOrCache(myDiarySubject);
                }
            }
            // The field is overwritten with whatever list DataCache.getOrCacheList returns for it.
            this.content.daily_knowledge = DataCache.getOrCacheList(this.content.daily_knowledge);
        }
    }
}
