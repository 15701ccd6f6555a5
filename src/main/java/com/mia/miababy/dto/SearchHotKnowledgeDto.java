/*
 * Carries a list of knowledge subjects; updateData sends each non-null one to DataCache.getOrCache
 * and then replaces knowledge_list with the result of DataCache.getOrCacheList.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class SearchHotKnowledgeDto extends BaseDTO{

    public Content content;

    public class Content{
        public ArrayList<MYSubject> knowledge_list;
    }

    @Override
    public void updateData() {
        // No-op when content or knowledge_list is null; null entries are skipped in the loop.
        if(this.content!=null && this.content.knowledge_list!=null){
            for (MYSubject kolObj : this.content.knowledge_list) {
                if(kolObj!=null){
                    DataCache.getOrCache(kolObj);
                }
            }
            this.content.knowledge_list = DataCache.getOrCacheList(this.content.knowledge_list);
        }
    }

}
