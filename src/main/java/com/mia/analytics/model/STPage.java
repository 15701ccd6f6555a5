/*
 * A screen visit with its name, parameters, sequence number, the previous page's name and
 * parameters, and timing that pause fills in. Both factories stamp the session id and visit time
 * and put a "uuid" into the parameter map.
 */
package com.mia.analytics.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.analytics.storage.PrefStore;
import com.mia.analytics.core.SessionConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class STPage {
    @SerializedName("current_page_type")
    public String pageName;

    public Date visit_time;

    public Date leave_visit_time;

    public float visit_interval;

    @SerializedName("current_param_id")
    public Map<String, Object> pageParam;

    @SerializedName("last_page_type")
    public String prePageName;

    @SerializedName("last_param_id")
    public Map<String, Object> prePageParam;

    public long page_num;
    public String session_id;

    private boolean isImmediatelyUpload;

    public static STPage createPage(String name, STPage previousPage) {
        STPage page = new STPage();
        page.pageName = name;
        page.visit_time = new Date();
        page.session_id = SessionConfig.getSessionId();
        // EventStorage.pageFile names the page's file from this number, and deleteSession finds
        // the file by it.
        page.page_num = PrefStore.nextPageNumber();
        page.prePageName = previousPage == null ? null : previousPage.pageName;
        // The previous page's map is shared, not copied, so later changes to it also show up here.
        page.prePageParam = previousPage == null ? null : previousPage.pageParam;

        page.pageParam = new HashMap<>();
        page.pageParam.put("uuid", UUID.randomUUID().toString());
        return page;
    }

    public static STPage createPage(String name,
                                    STPage oldPage,
                                    STPage previousPage,
                                    boolean isRestored,
                                    String uuid) {

        // When the same object is passed as both the old and the previous page, it is returned
        // unchanged and keeps its original visit time, number and uuid.
        if(oldPage != null && oldPage == previousPage) {
            return oldPage;
        }

        STPage page = new STPage();
        page.pageName = name;
        page.visit_time = new Date();
        page.session_id = SessionConfig.getSessionId();

        // A restored page keeps page_num 0 and null back-links, and draws no number from the
        // counter.
        if(!isRestored) {
            page.page_num = PrefStore.nextPageNumber();
            page.prePageName = previousPage == null ? null : previousPage.pageName;
            page.prePageParam = previousPage == null ? null : previousPage.pageParam;
        }

        // Reusing the old map carries its parameters over, and the uuid put below also overwrites
        // the old page's uuid.
        if(oldPage != null && oldPage.pageParam != null) {
            page.pageParam = oldPage.pageParam;
        } else {
            page.pageParam = new HashMap<>();
        }

        page.pageParam.put("uuid", uuid);
        return page;
    }

    public void addParam(String key, Object value) {
        if(TextUtils.isEmpty(key) || value == null)
            return;

        if(pageParam == null) {
            pageParam = new HashMap<>();
        }

        pageParam.put(key, value);
    }

    public void pause() {
        leave_visit_time = new Date();
        long start = visit_time.getTime();
        long end = leave_visit_time.getTime();
        // Seconds as a float, e.g. 1500 ms gives 1.5; if the clock went backwards the interval is
        // 0. visit_time must already be set.
        visit_interval = end > start ? (end - start) / 1000.0f : 0;
    }

    public void setImmediatelyUpload() {
        isImmediatelyUpload = true;
    }

    public boolean isImmediatelyUpload() {
        return isImmediatelyUpload;
    }
}
