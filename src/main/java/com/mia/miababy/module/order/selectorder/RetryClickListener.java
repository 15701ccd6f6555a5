/*
 * Click handler that reloads the share info of SelectForShareOrderActivity by calling
 * loadShareInfo with true.
 */
package com.mia.miababy.module.order.selectorder;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final SelectForShareOrderActivity activity;

    RetryClickListener(SelectForShareOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.loadShareInfo(true);
    }
}
