/*
 * Handles the end of the image upload for a material post. When the upload returns at least one
 * image, it stores the images on the shared upload params and submits the post text with those
 * images and the cover image. On failure it hides the progress loader and shows an upload-failed
 * toast.
 */
package com.mia.miababy.module.plus.material;

import com.mia.miababy.R;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ImageUploadHelper;

import java.util.ArrayList;

final class ImageSelectCallback implements ImageUploadHelper.UploadCallback {
    final PlusMaterialPublishActivity activity;
    final PublishApi.MaterialParams uploadParams;

    ImageSelectCallback(PlusMaterialPublishActivity activity, PublishApi.MaterialParams uploadParams) {
        this.activity = activity;
        this.uploadParams = uploadParams;
    }

    @Override
    public void onSuccess(ArrayList<MYImage> imagesInfo) {
        // A null or empty result submits nothing, and this callback does not hide the loader in
        // that case.
        if (imagesInfo != null && imagesInfo.size() > 0) {
            uploadParams.imageInfos = imagesInfo;
            PlusMaterialPublishActivity.submitMaterial(activity, String.valueOf(activity.contentEdit.getText()), imagesInfo, uploadParams.coverImage);
        }
    }

    @Override
    public void onFailure() {
        activity.dismissProgressLoading();
        AppUtils.showToast(R.string.sns_reputation_upload_failed);
    }
}
