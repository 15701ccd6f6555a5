/*
 * Saves a preview page's image on long press. The view's tag holds the URL that
 * PreviewPagerAdapter set, and it goes to a new random .png file. The permission request only
 * happens when the view's context is an Activity; otherwise the save is tried anyway. Returning
 * false leaves the long press unconsumed.
 */
package com.mia.miababy.module.sns.publish.media;

import android.app.Activity;
import android.view.View;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.utils.PermissionUtils;

final class PreviewLongClickListener implements View.OnLongClickListener {

    final PreviewPagerAdapter owner;

    PreviewLongClickListener(PreviewPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (v.getContext() instanceof Activity && !PermissionUtils.hasStoragePermission()) {
            PermissionUtils.requestStoragePermission((Activity) v.getContext());
            return false;
        }
        BitmapUtils.saveToFile((String) v.getTag(), FileUtils.newRandomDownloadFile(".png"), new PreviewSaveCallback(this));
        return false;
    }


}
