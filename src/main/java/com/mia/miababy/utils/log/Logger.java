/*
 * Appends timestamped text to per-mode log files, but only for modes whose flag is set in
 * MiaLogCache. Files live in a subdirectory named after mode and roll over each hour. Calls must
 * come from a single background thread.
 */
package com.mia.miababy.utils.log;

import com.mia.miababy.cache.MiaLogCache;
import com.mia.miababy.filestore.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 本地打印log。
 * 应当确保是在异步线程执行。
 * 按小时自动创建文件，
 * 存储到以 mode 命名的目录中。
 * */
public final class Logger {

    public interface Tag {

        String MIA_PUSH = "";
        String HTTP = "http";
        String LOGIN_SUCCESS_RECEIVER = "login_success_receiver";
        String MIA_RONG_CLOUD = "mia_rongcloud";

    }

    /**
     * 非线程安全，应当确保单线程调用此方法。
     * */
    public static void writeLog(String mode, String text) {
        if (MiaLogCache.isFlagSet(mode)) {
            File dir = getLogDirectory(mode);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
            // The name pattern is "yyyy-MM-dd HH" plus .txt, so every entry written within the
            // same hour lands in one file.
            String fileName = simpleDateFormat.format(new Date(System.currentTimeMillis())) + ".txt";
            File file = new File(dir, fileName);

            try {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                String timeText = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                // The file is opened in append mode. Each entry is a "[[time]]" line with seconds
                // precision followed by the text on its own line.
                FileWriter writer = new FileWriter(file, true);
                writer.write("[[time]]" + timeText);
                writer.write("\n");
                writer.write(text);
                writer.write("\n");
                writer.flush();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns null when the base directory is unavailable. Otherwise it creates the mode
     * subdirectory if needed and returns it.
     */
    public static File getLogDirectory(String mode) {
        File dir = FileUtils.getDownloadSubDir("");
        if (dir == null) {
            return null;
        }
        dir = new File(dir, mode);
        dir.mkdirs();
        return dir;
    }

}
