package com.mia.miababy.utils;

import java.io.File;

public final class AudioUtils {

    /** A recording can be sent when its file holds something. */
    public static boolean isValidAudioFile(File file) {
        return file.isFile() && file.length() > 0;
    }
}
