/*
 * Handles taps on one inspector avatar in a product row, opening that user's space with the MYUser
 * taken from the avatar's tag.
 */
package com.mia.miababy.module.toppick.home;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;

final class InspectorClickListener implements View.OnClickListener {
    final BetaProductItemView productView;
    final SimpleDraweeView avatar;

    InspectorClickListener(BetaProductItemView productView, SimpleDraweeView avatar) {
        this.productView = productView;
        this.avatar = avatar;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time because avatars are rebound; the overflow slot has a null tag, so
        // tapping it does nothing.
        MYUser user = (MYUser) this.avatar.getTag();
        if (user != null) {
            ActivityLauncher.openUserSpaceDefault(this.productView.getContext(), user);
        }
    }
}
