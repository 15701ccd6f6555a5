/*
 * A tracked action that Gson writes under the annotated names. createEvent stamps it with the
 * session id and the current time, and uses the event id as its tag as well. _filename is
 * transient, so it stays out of the JSON and only records which stored file the event was loaded
 * from.
 */
package com.mia.analytics.model;

import com.google.gson.annotations.SerializedName;
import com.mia.analytics.core.SessionConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class STEvent {
    @SerializedName("oprt_type")
    public String eventId;

    public String tag;

    public Date time;

    @SerializedName("oprt_param_id")
    public Map<String, Object> eventParam;

    @SerializedName("page_type")
    public String pageName;

    @SerializedName("param_id")
    public Map<String, Object> pageParam;

    public String session_id;


    /**
     * Joins the path with "|" between items and stores it under the "path" key, so ["Home","Cart"]
     * becomes "Home|Cart"; a null path leaves the parameters untouched.
     */
    public void setPageStackTrace(List<String> path) {
        if(path == null ) return;

        if(eventParam == null) eventParam = new HashMap<>();

        StringBuilder buffer = new StringBuilder();
        boolean isFirst = true;
        for(String s : path) {
            if(!isFirst) buffer.append("|");
            else isFirst = false;
            buffer.append(s);
        }
        eventParam.put("path", buffer.toString());
    }

    public static STEvent createEvent(String eventId, Map<String, Object> params) {
        STEvent event = new STEvent();
        event.session_id = SessionConfig.getSessionId();
        event.time = new Date();
        event.eventId = eventId;
        event.tag = eventId;
        event.eventParam = params;

        return event;
    }

    public transient String _filename;
}
