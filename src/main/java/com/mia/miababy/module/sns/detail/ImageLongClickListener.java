/*
 * Saves a long-pressed image. Without storage permission it only requests it. Otherwise it takes
 * the URL from the view's tag and downloads it to a new random .png file, with results reported by
 * SaveImageCallback.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.utils.PermissionUtils;

final class ImageLongClickListener implements View.OnLongClickListener {
    final SubjectDetailActivity.SubjectAdapter adapter;

    ImageLongClickListener(SubjectDetailActivity.SubjectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(final View view) {
        if (!PermissionUtils.hasStoragePermission()) {
            PermissionUtils.requestStoragePermission(adapter.activity);
            return false;
        }
        String url = (String) view.getTag();
        BitmapUtils.saveToFile(url, FileUtils.newRandomDownloadFile(".png"), new SaveImageCallback(this));
        // Both branches return false, so the long press is left unconsumed and other long-click
        // handling on the view still runs.
        return false;
    }
}
