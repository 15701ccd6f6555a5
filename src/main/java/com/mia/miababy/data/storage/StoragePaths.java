package com.mia.miababy.data.storage;

import com.mia.commons.AppContext;

import java.io.File;

/**
 * Where the app keeps the files it makes itself.
 */
public final class StoragePaths {

    /** The voice clip being recorded for an act-cute: one file, each recording replaces it. */
    public static String getRecordFilePath() {
        File dir = new File(AppContext.getContext().getFilesDir(), "record");
        dir.mkdirs();
        return new File(dir, "actcute_record.m4a").getAbsolutePath();
    }
}
