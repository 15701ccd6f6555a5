package com.mia.miababy.module.account.edit;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

/**
 * The user's avatar as a bitmap, for CompleteUserIndoActivity's blurred header; a failed load
 * leaves the header as it is.
 */
final class AvatarLoadListener implements ImageHelper.Callback {
    final CompleteUserIndoActivity activity;

    AvatarLoadListener(CompleteUserIndoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        activity.onAvatarLoaded(bitmap);
    }

    @Override
    public final void onFailure() {
    }
}
