/*
 * Text banner whose type string chooses which of two tag labels is shown beside it.
 */
package com.mia.miababy.model;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;

/**
 * 导购文本Banner
 */
public class TextBannerInfo extends MYData {
    public String refer_id;
    public String type;
    public String text;
    public String text_desc;
    public String url;

    /**
     * Only the exact string "topic" gets the topic tag; any other value, null included, gets the
     * knowledge tag.
     */
    public String getMarkText() {
        if ("topic".equals(type)) {
            return ResourceStrings.getString(R.string.sns_reputation_topic_tag);
        } else {
            return ResourceStrings.getString(R.string.sns_reputation_knowledge_tag);
        }
    }
}
