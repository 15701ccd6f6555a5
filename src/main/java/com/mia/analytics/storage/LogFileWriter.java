/*
 * Serializes launch, page and event records to JSON, writing each record to its own file chosen by
 * EventStorage. Failures are printed, not thrown, so callers carry on when a write fails.
 */
package com.mia.analytics.storage;

import com.mia.analytics.core.SessionConfig;
import com.mia.analytics.model.STEvent;
import com.mia.analytics.model.STLaunch;
import com.mia.analytics.model.STPage;
import com.mia.analytics.utils.EventStorage;
import com.mia.analytics.utils.JsonUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

/**
 * 记录用户行为到文件系统中。日志以Json格式存储。
 */
public final class LogFileWriter {

    public static void saveLaunch(STLaunch launch){
        writeJson(EventStorage.launchFile(launch.session_id), launch);
    }

    public static void savePage(STPage stPage){
        // The file is keyed by the current session id from SessionConfig together with the page's
        // own page number.
        writeJson(EventStorage.pageFile(SessionConfig.getSessionId(), stPage.page_num), stPage);
    }

    public static void saveEvent(STEvent stEvent) {
        writeJson(EventStorage.newEventFile(stEvent.eventId), stEvent);
    }

    /**
     * FileWriter opens without append, so an existing file at that path is replaced.
     */
    private static void writeJson(File file,Object obj){

        BufferedWriter writer = null;

        try {
            String json = JsonUtils.toJson(obj);
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(json);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                writer.close();
            } catch (Exception e1) { }
        }
    }
}
