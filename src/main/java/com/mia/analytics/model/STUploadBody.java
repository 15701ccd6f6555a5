/*
 * Batches events, pages (written as "activities") and launches for one upload; the constructor
 * creates launch and pages but not event.
 */
package com.mia.analytics.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class STUploadBody {
    public List<STEvent> event;

    @SerializedName("activities")
    public List<STPage> pages;

    public List<STLaunch> launch;

    public STUploadBody() {
        launch = new ArrayList<>();
        pages = new ArrayList<>();
    }

    public void addPages(List<STPage> pageList) {
        if(pageList != null && !pageList.isEmpty()) pages.addAll(pageList);
    }

    public boolean isEmpty() {
        // A null event list counts as empty, since event is the only list left uncreated.
        return (event == null || event.isEmpty()) && pages.isEmpty() && launch.isEmpty();
    }
}
