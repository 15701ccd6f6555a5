/*
 * Carries hot knowledge subjects, category labels and a subject list; updateData runs subject_list
 * and then hot_knowledge through DataCache and leaves category_labels untouched.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class SearchKnowledgeDto extends BaseDTO{

    public Content content;

    public class Content{
        public ArrayList<MYSubject> hot_knowledge;
        public ArrayList<MYLabel> category_labels;
        public ArrayList<MYSubject> subject_list;
    }

    @Override
    public void updateData() {
        // Everything below depends on subject_list: if it is null, hot_knowledge is left
        // unprocessed as well.
        if(this.content!=null && this.content.subject_list!=null){
            for (MYSubject kolObj : this.content.subject_list) {
                if(kolObj!=null){
                    DataCache.getOrCache(kolObj);
                }
            }
            this.content.subject_list = DataCache.getOrCacheList(this.content.subject_list);

            // Returning here keeps the loop from iterating a null hot_knowledge after subject_list
            // has already been replaced.
            if(this.content.hot_knowledge==null){
                return;
            }
            for (MYSubject kolObj : this.content.hot_knowledge) {
                if(kolObj!=null){
                    DataCache.getOrCache(kolObj);
                }
            }
            this.content.hot_knowledge = DataCache.getOrCacheList(this.content.hot_knowledge);
        }
    }

}
