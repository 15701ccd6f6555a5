package com.mia.miababy.module.wishlist.list;

import android.view.View;

/**
 * The author's avatar on a wish-list card opens the author's page.
 */
final class AvatarClickListener implements View.OnClickListener {
    final MYWishlistContentView view;

    AvatarClickListener(MYWishlistContentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openUserPage();
    }
}
