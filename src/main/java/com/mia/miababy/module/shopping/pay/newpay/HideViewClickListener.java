/*
 * "More" click handler: hands activity.methodCount to updateMethodVisibility, then hides the
 * load-more row.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {

    final NewPayActivity activity;

    HideViewClickListener(NewPayActivity newPayActivity) {
        super();
        this.activity = newPayActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.updateMethodVisibility(activity.methodCount);
        activity.loadMoreLayout.setVisibility(View.GONE);
    }
}
