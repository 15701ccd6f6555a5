/*
 * BaseDTO subclass whose updateData routes the MYSubject topic list through DataCache.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class PublishTopicListDTO extends BaseDTO {

    public class Content {
        public ArrayList<MYSubject> topic_list;
    }

    public Content content;

    @Override
    public void updateData() {
        // Nothing happens when content or topic_list is null, and null entries are skipped in the
        // per-item pass.
        if (content != null && content.topic_list != null) {
            for (MYSubject subject : content.topic_list) {
                if (subject != null) {
                    DataCache.getOrCache(subject);
                }
            }
            // The field then points at the list that getOrCacheList returns.
            content.topic_list = DataCache.getOrCacheList(content.topic_list);
        }
    }
}
