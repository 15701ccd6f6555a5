/*
 * Channel feed entry whose type says whether it carries a subject, a user or a link.
 */
package com.mia.miababy.model;

import com.mia.miababy.utils.DataCache;

public class MYChannelContent extends MYData {

    public int is_opearation; // 1:加
    public ContentType type; // subject、doozer 或 link
    public MYSubject subject;
    public MYUser doozer; // 达人
    public MYGroupLinkInfo link;

    /**
     * Refreshes the subject's own pooled data before swapping the subject for the instance
     * DataCache.getOrCache returns; doozer and link are left as parsed.
     */
    @Override
    public void updatePoolData() {
        if (subject == null) return;
        subject.updatePoolData();
        subject = DataCache.getOrCache(subject);
    }

    public static enum ContentType {subject, doozer, link}
}
