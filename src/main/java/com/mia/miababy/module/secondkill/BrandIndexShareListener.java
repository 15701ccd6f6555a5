package com.mia.miababy.module.secondkill;

import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.uiwidget.ShareDialog;

/**
 * Holds the share content captured when the dialog was built, so later changes on the fragment
 * don't affect this dialog.
 */
final class BrandIndexShareListener implements ShareDialog.OnShareClickListener {
    final SecondKillBrandIndexFragment fragment;
    final MYShareContent content;

    BrandIndexShareListener(SecondKillBrandIndexFragment fragment, MYShareContent content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public final void onShareToWechatClick() {
        ShareHelper.shareContentMoments(this.content, false);
    }

    @Override
    public final void onShareToMomentsClick() {
        ShareHelper.shareContentMoments(this.content, true);
    }
}
