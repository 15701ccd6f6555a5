/*
 * Holds a titled list of OwnerBrandAnchorInfo entries; clearDirtyData prunes in place every entry
 * whose items list is null or empty.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OwnerBrandAnchorInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class OwnerBrandAnchorDTO extends BaseDTO {

    public Content content;

    public class Content {
        public String title;
        public ArrayList<OwnerBrandAnchorInfo> lists;
    }

    public void clearDirtyData() {
        if (content.lists != null && !content.lists.isEmpty()) {
            // Removing through the iterator avoids a ConcurrentModificationException during the
            // walk; content itself must be non-null before calling.
            Iterator<OwnerBrandAnchorInfo> iterator = content.lists.iterator();
            while (iterator.hasNext()) {
                OwnerBrandAnchorInfo info = iterator.next();
                if (info.items == null || info.items.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

}
