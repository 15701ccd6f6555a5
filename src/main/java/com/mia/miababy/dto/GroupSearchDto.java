/*
 * Holds product search items and a total count; getItems returns the item list, or null when
 * content is missing, and total has no accessor.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class GroupSearchDto extends BaseDTO {

    private static class Wrapper {
        public int total;
        public ArrayList<MYProductInfo> items;
    }

    public Wrapper content;

    public ArrayList<MYProductInfo> getItems() {
        return this.content != null ? this.content.items : null;
    }
}
