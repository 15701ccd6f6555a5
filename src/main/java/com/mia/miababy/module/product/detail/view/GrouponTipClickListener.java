/*
 * Click listener that opens a groupon tip dialog, filled from the tip view's grouponData,
 * sourceTag and theme.
 */
package com.mia.miababy.module.product.detail.view;

import android.view.View;

final class GrouponTipClickListener implements View.OnClickListener {
    final ItemGrouponTipView tipView;

    GrouponTipClickListener(ItemGrouponTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public final void onClick(View evt) {
        // A fresh dialog is built on every click, so nothing from an earlier showing carries over.
        GrouponTipDialog dialog = new GrouponTipDialog(tipView.getContext());
        dialog.showTips(tipView.grouponData, tipView.sourceTag, tipView.theme);
    }
}
