/*
 * Named group of selectable tags; the JSON keys dimension and tag_info map to name and tags.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToppickReportLabelGroup extends MYData {
    @SerializedName("dimension")
    public String name;
    @SerializedName("tag_info")
    public List<MYTagInfo> tags;

    /**
     * Returns true at the first selected tag; null or empty tags give false.
     */
    public boolean isAtLeastOneTagSelected() {
        if (tags != null) {
            for (MYTagInfo tag :tags) {
                if(tag.isSelected)return true;
            }
        }

        return false;
    }
}
