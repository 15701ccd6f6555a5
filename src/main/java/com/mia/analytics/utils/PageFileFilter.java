/*
 * Accepts only names of the form page_<digits>, e.g. page_12, so .launch and any other files are
 * skipped.
 */
package com.mia.analytics.utils;

import java.io.File;
import java.io.FilenameFilter;

final class PageFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.matches("^page_\\d+$");
    }
}
