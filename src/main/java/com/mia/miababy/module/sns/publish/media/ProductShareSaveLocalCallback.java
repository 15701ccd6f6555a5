/*
 * Shows a toast with the saved image path filled into the share_plus_save_local string resource.
 */
package com.mia.miababy.module.sns.publish.media;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

final class ProductShareSaveLocalCallback implements ProductSharePagerItem.OnPathListener {

    final ProductImageShareDialog owner;

    ProductShareSaveLocalCallback(ProductImageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onPath(String path) {
        AppUtils.showToast(owner.getContext().getString(R.string.share_plus_save_local, path));
    }

}
