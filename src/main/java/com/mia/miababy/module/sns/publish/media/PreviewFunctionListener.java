/*
 * Handles the two buttons of the preview's function bar. Both first check storage permission; if
 * it is missing they request it and return, so the user has to tap again. The QR-code button opens
 * the product share dialog when the activity's bgColor is transparent, and the share-data dialog
 * otherwise. The download button saves the current pager image to a new random .jpg file.
 */
package com.mia.miababy.module.sns.publish.media;

import android.graphics.Color;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.PermissionUtils;

final class PreviewFunctionListener implements MYProductImageFunctionButton.OnFunctionClickListener {

    final ImagePreviewActivity activity;

    PreviewFunctionListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQrcodeClick() {
        if (!PermissionUtils.hasStoragePermission()) {
            PermissionUtils.requestStoragePermission(this.activity);
            return;
        }

        if (this.activity.bgColor == Color.TRANSPARENT) {
            ImagePreviewActivity.showProductShareDialog(this.activity);
        } else {
            ImagePreviewActivity.showShareDataDialog(this.activity);
        }
    }

    @Override
    public final void onDownloadClick() {
        if (!PermissionUtils.hasStoragePermission()) {
            PermissionUtils.requestStoragePermission(this.activity);
            return;
        }

        // The images list is indexed by the pager's current item, so it must line up one-to-one
        // with the pager pages.
        MYImage image = this.activity.images.get(this.activity.viewPager.getCurrentItem());
        if (image != null) {
            BitmapUtils.saveToFile(image.getUrl(), FileUtils.newRandomDownloadFile(".jpg"), new PreviewSaveResultCallback(this));
        }
    }

}
