/*
 * Finishes a share once the share image is saved or fails. Both paths first close the activity's
 * progress dialog. The image file is then shared with or without a watermark, or a
 * download-failure toast is shown.
 */
package com.mia.miababy.module.plus.salesreward;

import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.utils.AppUtils;

final class ShareResultCallback implements PlusRewardShareView.ShareCallback {

    final boolean watermark;
    final PlusSaleRewardActivity activity;

    ShareResultCallback(PlusSaleRewardActivity activity, boolean watermark) {
        this.activity = activity;
        this.watermark = watermark;
    }

    @Override
    public final void onSaved(String imagePath) {
        activity.dismissProgressLoading();
        ShareHelper.shareImageFileDefault(imagePath, "", watermark);
    }

    @Override
    public final void onFailed() {
        activity.dismissProgressLoading();
        AppUtils.showToast(R.string.sns_share_download_failed);
    }
}
