/*
 * Response wrapper for channel contents: updateData refreshes each item's pool data, and
 * clearDirtyData prunes items by type.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYChannelContent;

import java.util.ArrayList;
import java.util.Iterator;

public class MYGroupNotesListDTO extends BaseDTO {

    public static class Content {
        public ArrayList<MYChannelContent> content_lists;
    }

    public Content content;


    @Override
    public void updateData() {
        if (content != null && content.content_lists != null) {
            for (MYChannelContent contents : content.content_lists) {
                contents.updatePoolData();
            }
        }
    }

    public void clearDirtyData() {
        if (content != null && content.content_lists != null) {
            // An explicit iterator is used because removing inside a for-each loop over an
            // ArrayList throws ConcurrentModificationException.
            final Iterator<MYChannelContent> iterator = this.content.content_lists.iterator();
            while(iterator.hasNext()){
                final MYChannelContent next = iterator.next();
                // Keeps subject, doozer and link items and removes the rest, including items with
                // a null type, so a list of subject, link and one other type shrinks to two.
                if (!(next.type == MYChannelContent.ContentType.subject || next.type == MYChannelContent.ContentType.doozer || next.type == MYChannelContent.ContentType.link)){
                    iterator.remove();
                }
            }
        }
    }
}
