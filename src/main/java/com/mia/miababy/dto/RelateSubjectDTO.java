/*
 * Carries related subjects for a post; updateData passes each non-null subject to
 * DataCache.getOrCache, then replaces the list with the one DataCache.getOrCacheList returns.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

/**
 * 帖子代购商品相关帖子
 */
public class RelateSubjectDTO extends BaseDTO {

    public Content content;

    public class Content {
        public String sample_id;
        public ArrayList<MYSubject> relate_subjects;
    }

    @Override
    public void updateData() {
        // Does nothing when content or its list is null; null entries are skipped in the loop.
        if(this.content!=null && this.content.relate_subjects!=null){
            for (MYSubject subject : content.relate_subjects) {
                if(subject!=null){
                    DataCache.getOrCache(subject);
                }
            }
            content.relate_subjects = DataCache.getOrCacheList(content.relate_subjects);
        }

    }
}
