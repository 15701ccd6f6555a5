/*
 * After a successful invite code entry in PlusInvitedCodeDialog, reloads the shop fragment's data.
 */
package com.mia.miababy.module.plus.shop;

final class ReloadListener implements PlusInvitedCodeDialog.OnInvitedSuccessListener {
    final PlusShopFragment fragment;

    ReloadListener(PlusShopFragment shopFragment) {
        fragment = shopFragment;
    }

    @Override
    public void onInvited() {
        fragment.reloadData();
    }
}
