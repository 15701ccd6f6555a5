/*
 * Ignores upload progress reports; it serves as the progress handler in ImageUploadApi's upload
 * options.
 */
package com.mia.miababy.api;

import com.qiniu.android.storage.UpProgressHandler;

final class NoopProgressHandler implements UpProgressHandler {
    @Override
    public void progress(String key, double percent) {
    }
}
