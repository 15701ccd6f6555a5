/*
 * Stores analytics data as JSON files under mia_analytics in the app's private files directory.
 * Each event is its own file in events/, and each session is a directory in sessions/ holding a
 * .launch file and page_<n> files. The load methods parse these back through JsonUtils, with
 * sessions in directory-name order and pages in number order, and the delete methods remove the
 * files behind objects loaded that way. getOrCreateMiaId keeps one random id in private and
 * external storage and restores either copy from the other. The directory helpers create missing
 * folders every time they are called.
 */
package com.mia.analytics.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mia.analytics.api.Analytics;
import com.mia.analytics.model.STEvent;
import com.mia.analytics.model.STLaunch;
import com.mia.analytics.model.STPage;
import com.mia.analytics.model.STSession;
import com.mia.analytics.core.SessionConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class EventStorage {

    private static FilenameFilter pageNameFilter = new PageFileFilter();

    private static File baseDir() {
        Context context = Analytics.getContext();
        if(context == null) return null;
        return new File(context.getFilesDir(), "mia_analytics");
    }

    private static File sessionsDir() {
        // ${store_base}/sessions/
        File dir = new File(baseDir(), "sessions");
        dir.mkdirs();
        return dir;
    }

    private static File eventsDir() {
        // ${store_base}/events/
        File dir = new File(baseDir(), "events");
        dir.mkdirs();
        return dir;
    }

    private static File sessionDir(String sessionId) {
        // ${store_base}/sessions/${session_id}
        File dir = new File(sessionsDir(), sessionId);
        dir.mkdirs();
        return dir;
    }

    // ${sessions_dir}/${session_id}/.launch
    public static File launchFile(String sessionId) {
        return new File(sessionDir(sessionId), ".launch");
    }

    // ${sessions_dir}/${session_id}/page_num
    public static File pageFile(String sessionId, long pageNum) {
        // Names take the form page_<num>, e.g. page_7, which PageFileFilter matches and
        // SessionFileComparator parses.
        return new File(sessionDir(sessionId), "page_" + pageNum);
    }

    public static File newEventFile(String tag) {
        // ${events_dir}/${timestamp+-+tag}
        File dir = eventsDir();
        // The name is the current millis, a dash and the tag, e.g. <millis>-click.
        return new File(dir, System.currentTimeMillis() + "-" + tag);
    }

    public static int countEvents() {
        return eventsDir().list().length;
    }

    public static int countPages() {
        // Sums page_<n> files over session directories only, skipping plain files and any
        // directory that can't be listed.
        File[] files = sessionsDir().listFiles();
        if(files == null) return 0;

        int sum = 0;
        for (File sessionDir : files) {
            if (sessionDir.isDirectory()) {
                String[] names = sessionDir.list(pageNameFilter);
                sum += names != null? names.length : 0;
            }
        }
        return sum;
    }

    public static List<STEvent> loadEvents() {
        File[] files = eventsDir().listFiles();

        // Returns null rather than an empty list when the directory can't be listed; loadSessions
        // returns an empty list in that case instead.
        if(files == null) return null;

        List<STEvent> events = new ArrayList<>();
        for(File file : files) {
            STEvent event = null;
            if (file.isFile() && file.exists()) {
                event = JsonUtils.fromJson(readFile(file), STEvent.class);
            }

            // Unreadable or empty files are skipped but left on disk, since only loaded events
            // carry the _filename that deleteEvent needs.
            if(event != null) {
                event._filename = file.getName();
                events.add(event);
            }
        }
        return events;
    }

    public static List<STSession> loadSessions() {
        File[] files = sessionsDir().listFiles();
        List<STSession> sessions = new ArrayList<>();

        if(files == null) return sessions;

        // sorted by directory name
        Arrays.sort(files);

        for(File file : files) {
            STSession session = loadSession(file);
            if(session != null) sessions.add(session);
        }

        return sessions;
    }

    private static STSession loadSession(File sessionDir) {
        if(!sessionDir.isDirectory()) return null;

        // A missing or unparsable .launch file gives a null launch; the session is still returned
        // with whichever pages load.
        STLaunch launch = JsonUtils.fromJson(readFile(new File(sessionDir, ".launch")), STLaunch.class);

        File[] files = sessionDir.listFiles(pageNameFilter);
        STSession session = new STSession();
        session.launch = launch;
        // The directory name is the session id, which deleteSession compares with the current one.
        session.id = sessionDir.getName();

        if(files != null && files.length > 0) {
            // sorted by page number
            Arrays.sort(files, new SessionFileComparator());

            for (File file : files) {
                STPage page;
                page = JsonUtils.fromJson(readFile(file), STPage.class);
                if(page != null)
                    session.addPage(page);
            }
        }

        return session;
    }

    private static String readFile(File file) {
        if(file == null || !file.exists() || !file.isFile())
            return null;

        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = null;
            // readLine drops line breaks, so the lines are joined; if reading fails midway, the
            // text read so far is returned.
            while((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception e) {}
        }

        return builder.toString();
    }

    public static void deleteEvent(STEvent event) {
        if(event == null) return;

        // _filename must be set, as loadEvents does; it names a file in events/.
        File file = new File(eventsDir(), event._filename);
        deleteFile(file);
    }

    public static void deleteSession(STSession session) {
        if(session == null) return;


        if(session.pages != null) {
            for (STPage page : session.pages) {
                // Page files are found from each page's own session_id and page_num fields, not
                // from session.id.
                deleteFile(pageFile(page.session_id, page.page_num));
            }
        }

        if (session.launch != null) {
            File launchFile = launchFile(session.launch.session_id);
            deleteFile(launchFile);
        }

        // The current session's directory is kept. Any other directory is passed to File.delete,
        // which removes a directory only when it is already empty.
        if(!session.id.equals(SessionConfig.getSessionId())) {
            File dir = sessionDir(session.id);
            deleteFile(dir);
        }
    }

    private static void deleteFile(File file) {
        if(file == null || !file.exists()) return;
        // The result of delete is ignored, so a file that stays is loaded again next time.
        file.delete();
    }

    public static String getOrCreateMiaId() {
        File dir = baseDir();
        dir.mkdirs();

        File idFile = new File(dir, "mia_id");
        File miaIdSdFile = new File(Environment.getExternalStorageDirectory(), ".mia_analytics");
        // STUploadHeader and AppInfo call this only after hasStoragePermission returns true.
        miaIdSdFile.mkdirs();
        miaIdSdFile = new File(miaIdSdFile, "mia_id");

        // The private copy wins. When it has an id, the external copy is rewritten if it differs;
        // otherwise the external id is copied back. When both are empty, a new random UUID is
        // written to both.
        String id = readFile(idFile);
        if(TextUtils.isEmpty(id)) {
            id = readFile(miaIdSdFile);

            if(TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                writeFile(idFile, id);
                writeFile(miaIdSdFile, id);
            } else {
                writeFile(idFile, id);
            }
        } else {
            String sdId = readFile(miaIdSdFile);
            if(!id.equals(sdId)) {
                writeFile(miaIdSdFile, id);
            }
        }
        return id;
    }

    private static void writeFile(File file, String txt) {
        BufferedWriter writer = null;
        try {
            // FileWriter replaces any existing content, so the file holds exactly txt; failures
            // are printed and ignored.
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(txt);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                writer.close();
            } catch (Exception e) {}
        }
    }

    /**
     * 是否允许SDK读写外存
     * 目前条件是 6.0以下 或 6.0及以上但用户主动允许的情况
     */
    public static boolean hasStoragePermission() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return true;
        } else {
            int permissionStorage = ContextCompat.checkSelfPermission(Analytics.getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionStorage == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;
    }

}
