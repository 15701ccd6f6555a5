/*
 * Once the activity's picture has been fetched as a bitmap, sizes the drawee to the bitmap's shape
 * and then shows the picture in it.
 */
package com.mia.miababy.module.plus.salesreward;

import android.graphics.Bitmap;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;

final class SaleRewardImageCallback implements ImageHelper.Callback {

    final PlusSaleRewardActivity.RewardAdapter owner;
    final SimpleDraweeView imageView;

    SaleRewardImageCallback(PlusSaleRewardActivity.RewardAdapter owner, SimpleDraweeView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // For example, a 750 by 375 bitmap gives a ratio of 2.0, so the view is half as tall as it
        // is wide.
        imageView.setAspectRatio(((float) bitmap.getWidth()) / bitmap.getHeight());
        ImageHelper.display(owner.activity.rewardInfo.content.pic, imageView);
    }

    @Override
    public final void onFailure() {
    }
}
