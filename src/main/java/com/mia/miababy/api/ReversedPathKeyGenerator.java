/*
 * Builds the resume-record key from the upload key, then "_._", then the file's absolute path
 * reversed; for example, key abc and /a/b.mp4 give abc_._4pm.b/a/.
 */
package com.mia.miababy.api;

import com.qiniu.android.storage.KeyGenerator;

import java.io.File;

final class ReversedPathKeyGenerator implements KeyGenerator{

    @Override
    public final String gen(String key, File file) {
        StringBuffer filePath = new StringBuffer(file.getAbsolutePath());
        return key + "_._"+ filePath.reverse();
    }
}
