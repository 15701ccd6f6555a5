/*
 * One session's launch and pages (written as "activities"); addPage creates the list on first use.
 */
package com.mia.analytics.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class STSession {
    public STLaunch launch;

    @SerializedName("activities")
    public List<STPage> pages;

    public String id;

    public void addPage(STPage page) {
        if(pages == null) {
            pages = new ArrayList<>();
        }

        pages.add(page);
    }
}
