/*
 * Handles a click on an outlet item by opening the outlet view's appUrl through ActivityLauncher.
 * A null or empty appUrl makes the click do nothing. The view is reached through the adapter
 * reference given at construction.
 */
package com.mia.miababy.module.plus.home;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class PlusOutletClickListener implements View.OnClickListener {

    final PlusOutletView.OutletAdapter outletViewHolder;

    PlusOutletClickListener(PlusOutletView.OutletAdapter outletViewHolder) {
        this.outletViewHolder = outletViewHolder;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(this.outletViewHolder.outletView.appUrl)) {
            ActivityLauncher.openUrl(this.outletViewHolder.outletView.getContext(), this.outletViewHolder.outletView.appUrl);
        }
    }

}
