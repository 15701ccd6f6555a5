package com.mia.miababy.module.wishlist.list;

import android.view.View;

/**
 * The author's name on a wish-list card opens the author's page.
 */
final class UserNameClickListener implements View.OnClickListener {
    final MYWishlistContentView view;

    UserNameClickListener(MYWishlistContentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openUserPage();
    }
}
