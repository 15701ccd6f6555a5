package com.mia.analytics.core;

import com.mia.analytics.model.STLaunch;
import com.mia.analytics.model.STPage;
import com.mia.analytics.storage.LogFileWriter;
import com.mia.analytics.storage.PrefStore;
import com.mia.analytics.upload.UploadScheduler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the page visits of the running app. A visit is found by its refer (the page instance's
 * uuid) and its current name; it is written to storage when the page pauses, and the session's
 * launch record is written with the first paused page.
 */
public final class PageTracker {

    private static final Map<String, STPage> pages = new HashMap<>();
    private static final Set<String> ignoredPages = new HashSet<>();
    private static STPage currentPage;
    ///< 本次会话的启动记录，写入存储前为非null
    private static STLaunch launch;

    private static STPage findPage(String name, String refer) {
        STPage page = pages.get(refer);
        return page != null && name.equals(page.pageName) ? page : null;
    }

    /**
     * Resuming the page that was current last keeps the same visit; any other resume starts a new
     * visit linked to the previous page. A resume after the session timeout starts a new session.
     */
    public static synchronized void onPageResume(String name, boolean startNewPage, String refer) {
        if (ignoredPages.contains(name)) return;

        if (SessionConfig.startSessionIfNeeded()) {
            launch = STLaunch.createLaunch();
            PrefStore.setLaunchTime(launch.time.getTime());
            currentPage = null;
        }

        STPage oldPage = startNewPage ? null : findPage(name, refer);
        STPage page = STPage.createPage(name, oldPage, currentPage, false, refer);
        pages.put(refer, page);
        currentPage = page;

        UploadScheduler.startUpload(false);
    }

    public static void onPageStart(String name, String refer) {
        onPageResume(name, true, refer);
    }

    /**
     * Closes the visit, stores it, and lets the uploads stop after the session timeout.
     */
    public static synchronized void onPagePause(String name, String refer) {
        STPage page = findPage(name, refer);
        if (page == null) return;

        page.pause();
        saveLaunch();
        LogFileWriter.savePage(page);
        PrefStore.setLastPauseTime(System.currentTimeMillis());

        UploadScheduler.startUpload(page.isImmediatelyUpload());
        UploadScheduler.scheduleStop();
    }

    public static synchronized void renamePage(String oldPageName, String newPageName, String refer) {
        STPage page = findPage(oldPageName, refer);
        if (page != null) page.pageName = newPageName;
    }

    public static synchronized void addPageParam(String pageName, String key, Object value, String refer) {
        STPage page = findPage(pageName, refer);
        if (page != null) page.addParam(key, value);
    }

    public static synchronized void setPageProperty(String key, String value) {
        if (currentPage != null) currentPage.addParam(key, value);
    }

    /**
     * Whether the session's first page was opened from a push. Only a launch not yet stored takes
     * it.
     */
    public static synchronized void setLogEnabled(boolean fromPush) {
        if (launch != null) launch.setLaunchFromPush(fromPush);
    }

    /**
     * The channel the session was opened from. Only a launch not yet stored takes it.
     */
    public static synchronized void setSessionTag(String sessionTag) {
        if (launch != null) launch.setLaunchChannel(sessionTag, sessionTag);
    }

    public static synchronized void setIgnoredPages(List<String> names) {
        ignoredPages.clear();
        if (names != null) ignoredPages.addAll(names);
    }

    /**
     * Stores a pending launch and uploads what storage holds.
     */
    public static synchronized void flush() {
        saveLaunch();
        UploadScheduler.startUpload(true);
    }

    static synchronized STPage currentPage() {
        return currentPage;
    }

    private static void saveLaunch() {
        if (launch == null) return;
        LogFileWriter.saveLaunch(launch);
        launch = null;
    }
}
