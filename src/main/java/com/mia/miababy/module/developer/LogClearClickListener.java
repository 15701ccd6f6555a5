/*
 * Confirm handler for the delete-log dialog. It removes the files directly inside the tag's log
 * directory, sets the item's count to 0, and refreshes DeveloperLogActivity's list through its
 * adapter field.
 */
package com.mia.miababy.module.developer;

import android.content.DialogInterface;

import com.mia.miababy.module.developer.model.DeveloperLogInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.log.Logger;

import java.io.File;

final class LogClearClickListener implements DialogInterface.OnClickListener {
    final DeveloperLogActivity logActivity;
    final DeveloperLogInfo logItem;

    LogClearClickListener(DeveloperLogActivity activity, DeveloperLogInfo logInfo) {
        logActivity = activity;
        logItem = logInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final File directory = Logger.getLogDirectory(logItem.tag);
        if (directory != null) {
            // listFiles returns null when the path is not a readable directory, so that case
            // deletes nothing.
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
        AppUtils.showToast("清除成功");
        // The row is updated in place rather than reloaded, so a notifyDataSetChanged is enough to
        // redraw it.
        logItem.count = 0;
        logActivity.adapter.notifyDataSetChanged();
    }
}
