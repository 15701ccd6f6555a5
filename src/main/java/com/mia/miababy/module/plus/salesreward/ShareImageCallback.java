/*
 * Finishes preparing PlusRewardShareView after its image has loaded and reports the result to the
 * share callback.
 */
package com.mia.miababy.module.plus.salesreward;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.dto.PlusSaleRewardDTO;

final class ShareImageCallback implements ImageHelper.Callback {

    final PlusSaleRewardDTO.PlusSaleRewardInfo info;
    final PlusRewardShareView.ShareCallback callback;
    final PlusRewardShareView view;

    ShareImageCallback(PlusRewardShareView view, PlusSaleRewardDTO.PlusSaleRewardInfo info, PlusRewardShareView.ShareCallback callback) {
        this.view = view;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Shows the share icon in the view's header, then hands the path from getShareImagePath to
        // onSaved.
        ImageHelper.display(info.share_info.icon, view.mHeader);
        callback.onSaved(view.getShareImagePath());
    }

    @Override
    public final void onFailure() {
        // A failed image load is reported through onFailed, with no path.
        callback.onFailed();
    }
}
