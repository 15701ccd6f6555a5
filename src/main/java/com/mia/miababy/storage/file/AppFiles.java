package com.mia.miababy.storage.file;

import com.mia.commons.AppContext;

import java.io.File;

/**
 * Files the app writes for itself.
 */
public final class AppFiles {

    /**
     * A new, empty place for a picture the app makes, in its external (else internal) pictures
     * cache; null when none can be made.
     */
    public static File createImageFile() {
        File base = AppContext.getContext().getExternalCacheDir();
        if (base == null) {
            base = AppContext.getContext().getCacheDir();
        }
        File dir = new File(base, "pictures");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
