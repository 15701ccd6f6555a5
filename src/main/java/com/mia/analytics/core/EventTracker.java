package com.mia.analytics.core;

import com.mia.analytics.model.STEvent;
import com.mia.analytics.model.STPage;
import com.mia.analytics.storage.LogFileWriter;
import com.mia.analytics.upload.UploadScheduler;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each event is written to storage at once; the uploader sends it with the next upload, or at once
 * when asked.
 */
public final class EventTracker {

    private static final Set<String> ignoredEvents = new HashSet<>();

    public static synchronized void onEvent(String eventId, Map<String, Object> params, boolean immediateUpload) {
        if (ignoredEvents.contains(eventId)) return;

        STEvent event = STEvent.createEvent(eventId, params);
        STPage page = PageTracker.currentPage();
        if (page != null) {
            event.pageName = page.pageName;
            event.pageParam = page.pageParam;
        }
        LogFileWriter.saveEvent(event);

        UploadScheduler.startUpload(immediateUpload);
    }

    public static synchronized void setIgnoredEvents(List<String> events) {
        ignoredEvents.clear();
        if (events != null) ignoredEvents.addAll(events);
    }

    public static void flush() {
        UploadScheduler.startUpload(true);
    }
}
